// Stand-in of the Bukkit API's Plugin: what the plug-in hands the server as itself.
package org.bukkit.plugin;

public interface Plugin {
}
