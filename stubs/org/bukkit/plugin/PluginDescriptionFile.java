// Stand-in of the Bukkit API's PluginDescriptionFile: the name and version from plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;
    
    public PluginDescriptionFile(Map<String, Object> yaml) {
        this.yaml = yaml;
    }
    
    public String getName() {
        return String.valueOf(yaml.get("name"));
    }
    
    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }
}
