// Stand-in of the Bukkit API's World, written from the plug-in's calls; console.FlatWorld is the world.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World {
    enum Environment { NORMAL, NETHER }
    
    long getTime();
    
    boolean hasStorm();
    
    Environment getEnvironment();
    
    List<Entity> getLivingEntities();
    
    int getHighestBlockYAt(Location location);
}
