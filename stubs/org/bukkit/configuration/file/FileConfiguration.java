// Stand-in of the Bukkit API's YAML configuration: a config.yml on disk over the plug-in's own defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> defaults;
    private final Map<String, Object> values;
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    
    public FileConfiguration(File file, InputStream defaults) throws IOException {
        this.file = file;
        this.defaults = parse(new String(defaults.readAllBytes(), StandardCharsets.UTF_8));
        this.values = parse(file.exists() ? Files.readString(file.toPath()) : "");
    }
    
    private static Map<String, Object> parse(String yaml) {
        Map<String, Object> map = new Yaml().load(yaml);
        return map == null ? new LinkedHashMap<>() : map;
    }
    
    public FileConfigurationOptions options() {
        return options;
    }
    
    /**
     * A path is looked up as one top-level key, so a dotted path never reaches nested values,
     * unlike Bukkit, which splits paths on dots.
     */
    private Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }
    
    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }
    
    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }
    
    public void set(String path, Object value) {
        values.put(path, value);
    }
    
    public void save() throws IOException {
        Map<String, Object> saved = new LinkedHashMap<>(options.copyDefaults() ? defaults : Map.of());
        saved.putAll(values);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAsMap(saved));
    }
}
