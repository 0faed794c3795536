/*
 * Plugin entry point that holds the burn settings shared by the command handler, the combust
 * listener and the repeating watcher task. onEnable loads the settings from the plugin config,
 * registers the command executor and listener with this same instance, then schedules the watcher.
 * onDisable cancels the task and writes the settings back. The listener and watcher read the flags
 * through the getters on every event or run, so toggles take effect at once, while a frequency
 * change needs frequencyChanged to reschedule the task.
 */
package zenvero.burningmobs;

import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public final class BurningMobs extends JavaPlugin {
    private static final Logger LOG = Logger.getLogger("Minecraft");
    /**
     * Scheduler id of the watcher task; a negative value means no task is scheduled. The scheduler
     * returns -1 when scheduling fails, which onEnable reports, and endTask resets it to -1 after
     * cancelling.
     */
    private int taskID = -2;
    //Configuration
    private int updateFrequency = 1000; //How often the thread runs in *ms*.
    private boolean debugMode = false;
    private boolean burnZombie = true;
    private boolean burnSkeleton = true;
    private boolean burnSpider = true;
    private boolean burnCreeper = true;
    private boolean burnEnderman = true;
    private boolean burnPlayer = false;
    
    //-BOILERPLATE-
    //  CONFIGURATION
    public boolean isBurnPlayer() {
        return burnPlayer;
    }
    public void setBurnPlayer(boolean burnPlayer) {
        this.burnPlayer = burnPlayer;
    }
    public boolean isBurnCreeper() {
        return burnCreeper;
    }
    public void setBurnCreeper(boolean burnCreeper) {
        this.burnCreeper = burnCreeper;
    }
    public boolean isBurnEnderman() {
        return burnEnderman;
    }
    public void setBurnEnderman(boolean burnEnderman) {
        this.burnEnderman = burnEnderman;
    }
    public boolean isBurnSkeleton() {
        return burnSkeleton;
    }
    public void setBurnSkeleton(boolean burnSkeleton) {
        this.burnSkeleton = burnSkeleton;
    }
    public boolean isBurnSpider() {
        return burnSpider;
    }
    public void setBurnSpider(boolean burnSpider) {
        this.burnSpider = burnSpider;
    }
    public boolean isBurnZombie() {
        return burnZombie;
    }
    public void setBurnZombie(boolean burnZombie) {
        this.burnZombie = burnZombie;
    }
    
    public boolean isDebugMode() {
        return debugMode;
    }
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
    
    public int getUpdateFrequency() {
        return updateFrequency;
    }
    public void setUpdateFrequency(int updateFrequency) {
        this.updateFrequency = updateFrequency;
    }
    
    /**
     * Logs only while debug mode is on, which the debug command toggles at runtime; the watcher
     * uses it to report caught concurrent-modification errors.
     */
    protected void DEBUG(String msg) {
        if(debugMode)
            LOG.info("[" + this.getDescription().getName() + "] DEBUG: " + msg);
    }
    
    //  /CONFIGURATION
    //-/BOILERPLATE-
    
    @Override
    public void onDisable() {
        // Saving here is the only place the toggles made by commands reach the config file, since
        // the setters change only these fields.
        endTask();
        saveProperties();
        
        LOG.info("[" + this.getDescription().getName() + "] v" + this.getDescription().getVersion() + " stopped successfully!");
    }
    
    @Override
    public void onEnable() {
        // Settings must be loaded before beginTask, because the task period is computed from
        // updateFrequency at scheduling time.
        loadProperties();
        
        // The executor and listener both get this instance, so they read and flip the same flags
        // the watcher uses.
        getCommand("burnmobs").setExecutor(new BurningMobsCommands(this));
        getServer().getPluginManager().registerEvents(new BurningMobsListener(this), this);
        
        beginTask();
        // A negative id means scheduling failed and no burning will happen, yet the plugin still
        // finishes enabling.
        if(taskID < 0)
            LOG.severe("[" + this.getDescription().getName() + "] Failed to start burn task!");
        LOG.info("[" + this.getDescription().getName() + "] v" + this.getDescription().getVersion() + " started successfully!");
    }
    
    //-PROPERTIES-
    protected void loadProperties() {
        // copyDefaults(true) lets the configuration's registered defaults fill keys missing from
        // the user's file, so the reads below get them and saveConfig writes them out.
        getConfig().options().copyDefaults(true);
        updateFrequency = getConfig().getInt("updatefrequency");
        debugMode = getConfig().getBoolean("debugmode");
        burnZombie = getConfig().getBoolean("burnzombie");
        burnSkeleton = getConfig().getBoolean("burnskeleton");
        burnCreeper = getConfig().getBoolean("burncreeper");
        burnSpider = getConfig().getBoolean("burnspider");
        burnEnderman = getConfig().getBoolean("burnenderman");
        burnPlayer = getConfig().getBoolean("burnplayer");
    }
    
    /**
     * Writes each field back under the same key loadProperties reads, so the key names must stay
     * identical in both methods.
     */
    protected void saveProperties() {
        getConfig().set("updatefrequency", updateFrequency);
        getConfig().set("debugmode", debugMode);
        getConfig().set("burnzombie", burnZombie);
        getConfig().set("burnskeleton", burnSkeleton);
        getConfig().set("burncreeper", burnCreeper);
        getConfig().set("burnspider", burnSpider);
        getConfig().set("burnenderman", burnEnderman);
        getConfig().set("burnplayer", burnPlayer);
        saveConfig();
    }
    //  /PROPERTIES
    //-/PROPERTIES-
    //-FREQUENCY CHANGE-
    protected void frequencyChanged() {
        // Order matters: cancelling first keeps the old task from running alongside the new one,
        // and beginTask then reads the already-updated updateFrequency.
        endTask();
        beginTask();
    }
    //  /FREQUENCY CHANGE
    //-/FREQUENCY CHANGE-
    //-TASK CONTROL-
    private void endTask() {
        if(taskID >= 0) {
            //Stop the currently-running burn task.
            getServer().getScheduler().cancelTask(taskID);
            taskID = -1; //Mark the task as no longer running.
        }
    }
    
    /**
     * Integer division converts ms to ticks: 1000 ms gives 1000*20/1000 = 20 ticks and 500 ms
     * gives 10. The same value serves as both the initial delay and the period, and a fresh
     * watcher is created on each call.
     */
    private void beginTask() {
        //Convert the frequency from ms to server ticks (20 per second).
        taskID = getServer().getScheduler().scheduleSyncRepeatingTask(this, new BurningMobsWatcher(this), updateFrequency * 20 / 1000, updateFrequency * 20 / 1000);
    }
    //  /TASK CONTROL
    //-/TASK CONTROL-
}
