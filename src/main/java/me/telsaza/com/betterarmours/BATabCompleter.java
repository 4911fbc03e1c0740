/*
 * Suggests completions for the first argument of the command. It offers sync, reset and each
 * animation name only when the sender passes the same permission rules the command handler uses.
 */
package me.telsaza.com.betterarmours;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class BATabCompleter implements TabCompleter {

    ColorChanger cc;
    public BATabCompleter(ColorChanger p_cc){
        cc = p_cc;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
       // Only the first argument is completed; any later position gets an empty list.
       if (args.length > 1){
           return Collections.emptyList();
       }
       List<String> finalTabCompleter = new ArrayList<>();

        if (sender.hasPermission(cc.localConfig.getString("permission-to-use") + "." + cc.localConfig.getString("messages.sync_permission_suffix")) ||
                cc.localConfig.getString("messages.sync_needperm").equalsIgnoreCase("false")){
            finalTabCompleter.add("sync");
        }
        if (sender.hasPermission(cc.localConfig.getString("permission-to-use") + "." + cc.localConfig.getString("messages.reset_permission_suffix")) ||
                cc.localConfig.getString("messages.reset_needperm").equalsIgnoreCase("false")){
            finalTabCompleter.add("reset");
        }

        // Each animation name is checked against permission-to-use plus the name as stored in
        // animationNames.
        for (String s : cc.animationNames){
            if (sender.hasPermission(cc.localConfig.getString("permission-to-use") + "." + s)){
                finalTabCompleter.add(s);
            }
        }
        return finalTabCompleter;
    }
}
