/*
 * Cycles the leather armour of each online player through the colours of the animation that player
 * chose, one colour per run() call. setPlayer and resetPlayer write the chosen name to the shared
 * config and put the player back at index 0. run reads that name for each online player and finds
 * the Animation with findAnimation. It then dyes the colour at the player's index and advances the
 * index. Name lookup ignores case because animationNames keeps lowercase names in the same order
 * as animations.
 */
package me.telsaza.com.betterarmours;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Dyes leather armour; each player's choice is kept in localConfig under players.<uuid>.
 */
public class ColorChanger implements Runnable {
    public FileConfiguration localConfig;
    /**
     * Parallel to animations, so an index found here by indexOf is the index of the matching
     * Animation.
     */
    public List<String> animationNames = new ArrayList<>();
    List<Animation> animations;
    // Index of each player's next colour.
    Map<UUID, Integer> positions = new HashMap<>();

    public ColorChanger(FileConfiguration p_config, BetterArmours p_plugin, List<Animation> p_animations){
        localConfig = p_config;
        animations = p_animations;
        for (Animation a : animations){
            animationNames.add(a.name.toLowerCase());
        }
    }

    public String sToColor(String p_s){
        // An & before a code letter becomes §, so "&6" turns into "§6".
        return ChatColor.translateAlternateColorCodes('&', localConfig.getString("messages.prefix") + p_s + localConfig.getString("messages.suffix"));
    }

    public boolean setPlayer(Player p_player, String p_name){
        if (findAnimation(p_name) == null){
            return false;
        }
        // The name is stored as typed, such as "RainBow"; findAnimation lowercases it, so it still
        // matches "rainbow".
        localConfig.set("players." + p_player.getUniqueId(), p_name);
        // Restarting at 0 matters because an index left over from a longer cycle could be past the
        // end of the new animation's list.
        positions.put(p_player.getUniqueId(), 0);
        return true;
    }

    // Back to the first colour; p_reset also drops the animation and dyes the default colour.
    public void resetPlayer(Player p_player, boolean p_reset){
        positions.put(p_player.getUniqueId(), 0);
        if (p_reset){
            localConfig.set("players." + p_player.getUniqueId(), null);
            dye(p_player, Color.fromRGB(160,101,64));
        }
    }

    @Override
    public void run() {
        for (Player p : Bukkit.getServer().getOnlinePlayers()){
            Animation a = findAnimation(localConfig.getString("players." + p.getUniqueId()));
            // Empty colour lists are skipped, which also keeps the modulo below from dividing by
            // zero.
            if (a != null && !a.colors.isEmpty()){
                int i = positions.getOrDefault(p.getUniqueId(), 0);
                dye(p, a.colors.get(i));
                // The index wraps: with 3 colours, i=2 gives (2+1)%3=0, so the order is 0,1,2,0.
                positions.put(p.getUniqueId(), (i + 1) % a.colors.size());
            }
        }
    }

    Animation findAnimation(String p_name){
        // A player with no stored choice gives null, which maps to -1 without calling toLowerCase;
        // unknown names also give -1, and so null.
        int i = p_name == null ? -1 : animationNames.indexOf(p_name.toLowerCase());
        return i < 0 ? null : animations.get(i);
    }

    // The meta is a copy, so it is set back on the item.
    void dye(Player p_player, Color p_color){
        // Only leather pieces are dyed; empty slots (null) and other items fail the checks and are
        // left alone.
        for (ItemStack i : p_player.getInventory().getArmorContents()){
            if (i != null && i.getItemMeta() instanceof LeatherArmorMeta m){
                m.setColor(p_color);
                i.setItemMeta(m);
            }
        }
    }
}
