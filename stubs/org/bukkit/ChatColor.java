// Stand-in of the Bukkit API's ChatColor, written from the plug-in's calls: the three colours it uses.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN('2'), YELLOW('e'), GRAY('7');
    
    private final char code;
    
    ChatColor(char code) {
        this.code = code;
    }
    
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
