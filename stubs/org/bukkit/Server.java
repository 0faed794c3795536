// Stand-in of the Bukkit API's Server, written from the plug-in's calls; console.ConsoleServer is the server.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    List<World> getWorlds();
    
    PluginManager getPluginManager();
    
    BukkitScheduler getScheduler();
}
