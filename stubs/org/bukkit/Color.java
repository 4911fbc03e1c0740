// Bukkit API stand-in.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int p_rgb){
        rgb = p_rgb;
    }

    public static Color fromRGB(int p_red, int p_green, int p_blue){
        if (((p_red | p_green | p_blue) >> 8) != 0){
            throw new IllegalArgumentException("Colour component outside 0-255");
        }
        return new Color(p_red << 16 | p_green << 8 | p_blue);
    }

    @Override
    public String toString(){
        // Prints r,g,b, for example 255,0,0; Bukkit's Color prints a different form.
        return (rgb >> 16) + "," + (rgb >> 8 & 255) + "," + (rgb & 255);
    }
}
