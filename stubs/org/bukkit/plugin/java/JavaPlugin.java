// Stand-in of the Bukkit API's JavaPlugin: what the stand-in server hands a plug-in that it loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    
    /** Called by the stand-in server before onEnable, with the plug-in's parsed plugin.yml. */
    @SuppressWarnings("unchecked")
    public final void init(Server server, Map<String, Object> pluginYml, File dataFolder) {
        this.server = server;
        this.description = new PluginDescriptionFile(pluginYml);
        this.dataFolder = dataFolder;
        ((Map<String, Map<String, Object>>) pluginYml.getOrDefault("commands", Map.of()))
                .forEach((name, entry) -> commands.put(name.toLowerCase(), new PluginCommand(String.valueOf(entry.get("usage")))));
    }
    
    public void onEnable() {
    }
    
    public void onDisable() {
    }
    
    public Server getServer() {
        return server;
    }
    
    public PluginDescriptionFile getDescription() {
        return description;
    }
    
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }
    
    /** The data folder's config.yml, falling back to the defaults from the plug-in's own config.yml. */
    public FileConfiguration getConfig() {
        if(config == null) {
            // With no config.yml resource this throws, unlike Bukkit, which then loads the data
            // folder's file without defaults.
            try(InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(new File(dataFolder, "config.yml"), defaults);
            } catch(IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        return config;
    }
    
    public void saveConfig() {
        try {
            getConfig().save();
        } catch(IOException ex) {
            // A failed save throws here, unlike Bukkit, which logs the error and carries on.
            throw new UncheckedIOException(ex);
        }
    }
}
