// Stand-in of the Bukkit API's Entity, written from the plug-in's calls; console.SpawnedEntity is one.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
    EntityType getType();
    
    Location getLocation();
    
    void setFireTicks(int ticks);
}
