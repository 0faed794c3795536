// Stand-in of the Bukkit API's static access to the running server.
package org.bukkit;

import java.util.List;

public final class Bukkit {
    private static Server server;
    
    private Bukkit() {
    }
    
    public static void setServer(Server server) {
        Bukkit.server = server;
    }
    
    public static List<World> getWorlds() {
        return server.getWorlds();
    }
}
