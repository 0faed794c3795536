package zenvero.burningmobs;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/**
 * Repeating task that sets fire to the enabled mob types and players standing in daylight in
 * normal worlds.
 */
public final class BurningMobsWatcher implements Runnable {
    private final BurningMobs plugin;

    public BurningMobsWatcher(BurningMobs plugin) {
        this.plugin = plugin;
    }

    @Override
    public void run() {
        try {
            //To prevent CMEs while iterating, we'll copy the world list into a new list and iterate over that instead.
            List<World> worldList = new ArrayList<World>(Bukkit.getWorlds());

            for(World w : worldList) {
                if(shouldBurnWorld(w))
                    burnMobs(w);
            }
        } catch(ConcurrentModificationException ex) {
            plugin.DEBUG("CME occurred: " + ex.toString() + "(" + ex.getMessage() + ")");
        }
    }

    private boolean shouldBurnWorld(World w) {
        //Decide if this World should burn mobs.
        long time = w.getTime();
        // Only clear days in overworld-type worlds count. Daytime means time at or after 22000 or
        // at or before 13800 ticks, which wraps past midnight at 24000.
        return w.getEnvironment().equals(World.Environment.NORMAL) && !w.hasStorm() && (time >= 22000L || time <= 13800L);
    }

    private void burnMobs(World w) {
        if(w == null)
            return;

        List<Entity> entities = new ArrayList<Entity>(w.getLivingEntities());
        //Work on a copy of the living entities so changes to the world's list don't cause a CME while iterating.
        for(Entity e : entities) {
            if(shouldForceBurnEntityType(e.getType())) {
                Location loc = e.getLocation();
                // At or above the highest block in that column means nothing overhead blocks the
                // sky.
                if(loc.getBlockY() >= w.getHighestBlockYAt(loc))
                    e.setFireTicks(Math.max(1, plugin.getUpdateFrequency() * 20 / 1000)); //Keep them on fire until the next check, at least one tick.
            }
        }
    }

    /**
     * Covers the types that do not burn in sunlight naturally; zombie and skeleton are handled by
     * the listener instead.
     */
    private boolean shouldForceBurnEntityType(EntityType type) {
        //The purpose of this method here is to return true if the entity SHOULD BURN and false if it IS SAFE TO ALLOW NON-FORCED BURNING.
        if(type == null)
            return false; //Null value; assumed to not be forced to burn.
        else if(type.equals(EntityType.CREEPER)) {
            return plugin.isBurnCreeper();
        }
        else if(type.equals(EntityType.SPIDER)) {
            return plugin.isBurnSpider();
        }
        else if(type.equals(EntityType.ENDERMAN)) {
            return plugin.isBurnEnderman();
        }
        else if(type.equals(EntityType.PLAYER)) {
            return plugin.isBurnPlayer();
        }

        return false; //Not a selected type; BurningMobsListener handles non-forced burning.
    }
}
