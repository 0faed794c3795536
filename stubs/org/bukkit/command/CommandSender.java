// Stand-in of the Bukkit API's CommandSender, written from the plug-in's calls.
package org.bukkit.command;

public interface CommandSender {
    boolean hasPermission(String name);
    
    void sendMessage(String message);
}
