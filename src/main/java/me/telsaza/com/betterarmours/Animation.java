/*
 * Holds a named colour animation as an ordered list of colours that the loader fills after
 * construction.
 */
package me.telsaza.com.betterarmours;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;

public class Animation {
    public String name = null;
    public List<Color> colors = new ArrayList<>();

    public Animation(){

    }

    public Animation(String p_name){
        name = p_name;
    }

}
