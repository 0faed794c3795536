// Stand-in of the Bukkit API's scheduler, written from the plug-in's calls; console.TickScheduler is one.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    /** Gives the task's id, 0 or more. */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
    
    void cancelTask(int taskId);
}
