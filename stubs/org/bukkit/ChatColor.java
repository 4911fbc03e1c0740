// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    RED;

    @Override
    public String toString(){
        return "\u00A7c";
    }

    public static String translateAlternateColorCodes(char p_char, String p_text){
        // The code letter keeps its case here; Bukkit also lowercases it.
        return p_text.replaceAll(p_char + "(?=[0-9A-FK-ORXa-fk-orx])", "\u00A7");
    }
}
