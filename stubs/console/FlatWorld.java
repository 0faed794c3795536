// Stand-in of a Bukkit server's world: its environment, time, weather and living entities, on flat
// ground whose highest block is at one height (64) in every column.
package console;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class FlatWorld implements World {
    Environment environment = Environment.NORMAL;
    long time;
    boolean storm;
    final List<SpawnedEntity> entities = new ArrayList<>();
    
    @Override
    public long getTime() {
        return time;
    }
    
    @Override
    public boolean hasStorm() {
        return storm;
    }
    
    @Override
    public Environment getEnvironment() {
        return environment;
    }
    
    @Override
    public List<Entity> getLivingEntities() {
        return List.copyOf(entities);
    }
    
    @Override
    public int getHighestBlockYAt(Location location) {
        // Fixed 64 here; Bukkit reads the actual terrain.
        return 64;
    }
}
