// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public interface LeatherArmorMeta extends ItemMeta {
    Color getColor();

    void setColor(Color p_color);

    LeatherArmorMeta clone();
}
