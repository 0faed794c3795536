// Stand-in of an entity on a Bukkit server: one the console spawned, with its type, height and fire ticks.
package console;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class SpawnedEntity implements Entity {
    private final EntityType type;
    private final Location location;
    private int fireTicks;
    
    public SpawnedEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }
    
    @Override
    public EntityType getType() {
        return type;
    }
    
    @Override
    public Location getLocation() {
        return location;
    }
    
    public int getFireTicks() {
        return fireTicks;
    }
    
    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }
}
