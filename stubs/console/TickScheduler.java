// Stand-in of the Bukkit server's scheduler: repeating tasks that run as the console's ticks pass.
package console;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

public class TickScheduler implements BukkitScheduler {
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId;
    private long currentTick;
    
    private static final class Task {
        private final Runnable runnable;
        private final long period;
        private long nextTick;
        
        private Task(Runnable runnable, long period, long nextTick) {
            this.runnable = runnable;
            this.period = period;
            this.nextTick = nextTick;
        }
    }
    
    /** Delays and periods under one tick count as one tick. */
    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        tasks.put(nextId, new Task(task, Math.max(period, 1), currentTick + Math.max(delay, 1)));
        return nextId++;
    }
    
    @Override
    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }
    
    /** Lets the given number of ticks pass, running each task whose tick has come. */
    public void tick(int ticks) {
        for(int i = 0; i < ticks; i++) {
            currentTick++;
            for(Task task : new ArrayList<>(tasks.values())) {
                if(task.nextTick <= currentTick) {
                    task.nextTick += task.period;
                    task.runnable.run();
                }
            }
        }
    }
}
