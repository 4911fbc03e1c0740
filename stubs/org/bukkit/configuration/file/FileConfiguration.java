// Bukkit API stand-in.
// SnakeYAML does the YAML; map keys are strings, as in Bukkit.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    public Object get(String p_path){
        Object o = root;
        for (String k : p_path.split("\\.")){
            o = o instanceof Map ? ((Map<?, ?>)o).get(k) : null;
        }
        return o;
    }

    public boolean contains(String p_path){
        return get(p_path) != null;
    }

    public boolean isString(String p_path){
        return get(p_path) instanceof String;
    }

    public String getString(String p_path){
        return Objects.toString(get(p_path), null);
    }

    public int getInt(String p_path){
        return get(p_path) instanceof Number n ? n.intValue() : 0;
    }

    public List<String> getStringList(String p_path){
        return list(p_path).stream().map(String::valueOf).toList();
    }

    public List<Integer> getIntegerList(String p_path){
        // String entries such as '5' are dropped; Bukkit parses them into integers.
        return list(p_path).stream().filter(o -> o instanceof Number).map(o -> ((Number)o).intValue()).toList();
    }

    private List<?> list(String p_path){
        return get(p_path) instanceof List<?> l ? l : List.of();
    }

    // Missing sections on the way are made; a null value removes the key.
    public void set(String p_path, Object p_value){
        String[] keys = p_path.split("\\.");
        Map<String, Object> m = root;
        for (int i = 0; i < keys.length - 1; i++){
            // Sections are made even for a null value; Bukkit stops without making them.
            m = (Map<String, Object>)m.compute(keys[i], (k, o) -> o instanceof Map ? o : new LinkedHashMap<>());
        }
        m.compute(keys[keys.length - 1], (k, o) -> p_value);
    }

    public void load(File p_file) throws IOException {
        // A top level that is not a map gives an empty config; Bukkit's YAML load throws.
        root = new Yaml().load(Files.readString(p_file.toPath())) instanceof Map<?, ?> m ? stringKeys(m) : new LinkedHashMap<>();
    }

    public void save(File p_file) throws IOException {
        DumperOptions d = new DumperOptions();
        d.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(p_file.toPath(), new Yaml(d).dump(root));
    }

    private static Map<String, Object> stringKeys(Map<?, ?> p_map){
        Map<String, Object> m = new LinkedHashMap<>();
        p_map.forEach((k, v) -> m.put(k.toString(), v instanceof Map<?, ?> s ? stringKeys(s) : v));
        return m;
    }
}
