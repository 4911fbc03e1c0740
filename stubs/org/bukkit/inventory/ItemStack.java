// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private ItemMeta meta;

    public ItemStack(ItemMeta p_meta){
        meta = p_meta;
    }

    // A copy, as in Bukkit: it counts once set back.
    public ItemMeta getItemMeta(){
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta p_meta){
        meta = p_meta.clone();
        return true;
    }
}
