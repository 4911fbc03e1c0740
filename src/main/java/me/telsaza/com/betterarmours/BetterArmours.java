/*
 * Plugin entry point. On enable it writes the default config, fills in missing message keys from a
 * bundled copy, and builds one Animation per name in cycles. It then hands these to a ColorChanger
 * that the scheduler runs repeatedly and that the ba command and its tab completer share. On
 * disable it saves the config.
 */
package me.telsaza.com.betterarmours;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class BetterArmours extends JavaPlugin {

    public List<Animation> colorCycles = new ArrayList<Animation>();
    public static ColorChanger colorChanger;

    FileConfiguration config;



    @Override
    public void onEnable() {
        // saveDefaultConfig writes the bundled config.yml only when none exists on disk, so edits
        // survive restarts.
        saveDefaultConfig();
        config = getConfig();
        setupResponces();
        List<String> options = config.getStringList("cycles");
        for (String s : options){
            Animation a = new Animation(s);
            addColors(a,s);
            colorCycles.add(a);
        }
         colorChanger = new ColorChanger(config, this,colorCycles);
        // Runs colorChanger on the main thread, starting at once and repeating every cycle-speed
        // ticks.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, colorChanger, 0, getConfig().getInt("cycle-speed"));

        getCommand("ba").setExecutor(new BACommand(colorChanger));
        getCommand("ba").setTabCompleter(new BATabCompleter(colorChanger));
    }

    @Override
    public void onDisable() {
        config = colorChanger.localConfig;
        saveConfig();
    }


    /**
     * Reads colours from keys s.0, s.1, and so on until the first missing index; a null s falls
     * back to the animation's name. Each entry must list three integers, so rainbow.0 set to
     * [255,0,0] adds red. A wrong length or a value Color.fromRGB rejects adds a fixed fallback
     * colour and logs a warning.
     */
    public void addColors(Animation a, String s){
        if (s == null)
            s = a.name;

        int i;

        for (i = 0;config.contains(s + "." + i); i++){
            List<Integer> its =config.getIntegerList(s + "." + i);
            if (its.size() != 3){
                a.colors.add(Color.fromRGB(160,101,64));
                Bukkit.getLogger().warning("BetterArmours - Error loading \"" + s  + "\". Error in item " + i);
            }
            else{
                try{
                    a.colors.add(Color.fromRGB(its.get(0), its.get(1), its.get(2)));
                }catch (Exception e){
                    a.colors.add(Color.fromRGB(160,101,64));
                    Bukkit.getLogger().warning("BetterArmours - Error loading \"" + s  + "\". Error in item " + i);
                }
            }
        }
        // i stops at the first missing index, so the count includes entries replaced by the
        // fallback colour.
        Bukkit.getLogger().info("BetterArmours - Loaded \"" + s  + "\" with " + i + " colours!");

    }



    /**
     * Fills each listed messages key that is missing from the live config using
     * originalconfig.yml, which is rewritten to the data folder on every start. If loading fails,
     * resourceYAML stays empty and each missing key receives null.
     */
    public void setupResponces(){
        YamlConfiguration resourceYAML = new YamlConfiguration();
        saveResource("originalconfig.yml", true);

        try{
            resourceYAML.load(new File(this.getDataFolder(), "originalconfig.yml"));}
        catch (Exception e){
            Bukkit.getLogger().warning(ChatColor.RED + "Error loading \"originalconfig.yml\"");
        }



        List<String> strings = Arrays.asList("prefix","suffix","sync_permission_suffix","sync_valid","sync_noperms","sync_needperm",
                "reset_permission_suffix","reset_valid","reset_noperms","reset_needperm",
                "set_valid","set_noperms","set_invalid");
        for (String s : strings){
            if(!config.contains("messages." + s)){
                config.set("messages." + s, resourceYAML.getString("messages." + s));
            }
        }

    }
}
