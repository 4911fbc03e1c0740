// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private File dataFolder;
    private FileConfiguration config;
    private Map<String, PluginCommand> commands;

    // Called by the stand-in server before onEnable.
    public final void init(File p_dataFolder, Map<String, PluginCommand> p_commands){
        dataFolder = p_dataFolder;
        commands = p_commands;
    }

    public void onEnable(){
    }

    public void onDisable(){
    }

    public File getDataFolder(){
        return dataFolder;
    }

    public void saveResource(String p_name, boolean p_replace){
        File f = new File(dataFolder, p_name);
        if (!p_replace && f.exists()){
            return;
        }
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/" + p_name)){
            Files.write(f.toPath(), in.readAllBytes());
        }catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig(){
        saveResource("config.yml", false);
    }

    public FileConfiguration getConfig(){
        try{
            // No defaults from the jar's config.yml are attached, and a missing file throws;
            // Bukkit sets those defaults and gives an empty config.
            if (config == null){
                config = new YamlConfiguration();
                config.load(new File(dataFolder, "config.yml"));
            }
            return config;
        }catch (IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig(){
        try{
            getConfig().save(new File(dataFolder, "config.yml"));
        }catch (IOException e){
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String p_name){
        return commands.get(p_name);
    }
}
