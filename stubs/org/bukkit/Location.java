// Stand-in of a Bukkit location: on the stand-in's flat ground only the height counts.
package org.bukkit;

public class Location {
    private final int blockY;
    
    public Location(int blockY) {
        this.blockY = blockY;
    }
    
    public int getBlockY() {
        return blockY;
    }
}
