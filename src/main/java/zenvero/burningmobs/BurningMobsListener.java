package zenvero.burningmobs;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;

/**
 * Stops natural sunlight combustion for zombies and skeletons whose burn flags are off.
 */
public final class BurningMobsListener implements Listener {
    private final BurningMobs plugin;
    
    public BurningMobsListener(BurningMobs plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Only zombie and skeleton are checked; other types are never cancelled here.
     */
    private boolean shouldDisableBurnEntityType(EntityType type) {
        //The purpose of this method here is to return true if the entity SHOULD NOT burn and false if it IS SAFE TO BURN.
        if(type == null)
            return false; //Null value; let's not assume and just allow the event to proceed.
        else if(type.equals(EntityType.ZOMBIE)) {
            return !plugin.isBurnZombie();
        }
        else if(type.equals(EntityType.SKELETON)) {
            return !plugin.isBurnSkeleton();
        }
        
        return false; //Not a selected type; BurningMobsWatcher handles these via setFireTicks.
    }
    
    @EventHandler
    public void onEntityCombust(EntityCombustEvent evt) {
        try {
            // Cancelling stops every combustion event for these types, not only sunlight burning.
            if(shouldDisableBurnEntityType(evt.getEntityType()))
                evt.setCancelled(true);
        } catch(NullPointerException ex) {
        } catch(IllegalArgumentException ex) {
        }
    }
}
