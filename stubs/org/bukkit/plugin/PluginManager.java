// Stand-in of the Bukkit API's PluginManager, written from the plug-in's calls; console.ConsoleServer is one.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
