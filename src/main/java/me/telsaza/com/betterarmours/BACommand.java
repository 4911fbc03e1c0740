/*
 * Handles the player command. With no arguments it prints the configured help lines; otherwise it
 * dispatches on the first argument to sync, reset or choosing a named animation on the shared
 * ColorChanger. Every message text, permission node and needperm toggle is read from the changer's
 * localConfig, and the sync and reset needperm values are compared directly, so those keys must
 * exist. Senders that are not players are refused, and every path returns true, so the server
 * never prints its own usage line.
 */
package me.telsaza.com.betterarmours;

import java.text.MessageFormat;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BACommand implements CommandExecutor {

    ColorChanger cc;

    public BACommand(ColorChanger p_cc){
        cc = p_cc;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage(ChatColor.RED + "Only players can use this command!");
            return true;
        }
        Player p = (Player)sender;

        // The help order comes from messages.helporder, and each entry names a key under
        // messages.help. An entry with no string there is logged as a warning and skipped.
        if (args.length == 0){
            List<String> order = cc.localConfig.getStringList("messages.helporder");
            for (String s : order){
                if (cc.localConfig.isString("messages.help." + s)){
                    // Numeric help entries are always shown; named ones depend on permissions
                    try{
                        Integer.parseInt(s);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&',cc.localConfig.getString("messages.help." + s)));
                    }catch(Exception e){

                        // Non-numeric entries arrive here after parseInt throws. The sync and
                        // reset entries are gated like their commands, by the configured
                        // permission suffix or by needperm being false. Any other name needs
                        // permission-to-use plus the lowercased name: with permission-to-use set
                        // to betterarmours, the entry Rainbow checks betterarmours.rainbow.
                        if (s.equalsIgnoreCase("sync") || s.equalsIgnoreCase("reset")){
                            if (sender.hasPermission(cc.localConfig.getString("permission-to-use") + "." + cc.localConfig.getString("messages." + s.toLowerCase() + "_permission_suffix")) ||
                                cc.localConfig.getString("messages." + s.toLowerCase() + "_needperm").equalsIgnoreCase("false")){
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',cc.localConfig.getString("messages.help." + s)));
                            }
                        }else{
                            if (p.hasPermission(cc.localConfig.getString("permission-to-use") + "." + s.toLowerCase())){
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&',cc.localConfig.getString("messages.help." + s)));
                            }
                        }

                    }
                }else{
                    Bukkit.getLogger().warning("BetterArmours - Message \"" + s + "\" Does not exist!");
                }
            }
            return true;
        }

        // Subcommands match case-insensitively, so an animation named sync or reset can never be
        // selected through this command.
        if (args[0].equalsIgnoreCase("sync")){
            if (sender.hasPermission(cc.localConfig.getString("permission-to-use") + "." + cc.localConfig.getString("messages.sync_permission_suffix")) ||
                    cc.localConfig.getString("messages.sync_needperm").equalsIgnoreCase("false")){
                cc.resetPlayer(p, false);
                p.sendMessage(cc.sToColor(cc.localConfig.getString("messages.sync_valid")));
            }else{
                p.sendMessage(cc.sToColor(cc.localConfig.getString("messages.sync_noperms")));
            }
        }else{
            if (args[0].equalsIgnoreCase("reset")){
                if (p.hasPermission(cc.localConfig.getString("permission-to-use") + "." + cc.localConfig.getString("messages.reset_permission_suffix")) ||
                        cc.localConfig.getString("messages.reset_needperm").equalsIgnoreCase("false")){
                    cc.resetPlayer(p, true);
                    p.sendMessage(cc.sToColor(cc.localConfig.getString("messages.reset_valid")));
                }else{
                    p.sendMessage(cc.sToColor(cc.localConfig.getString("messages.reset_noperms")));
                }
            }else{
                // Any other argument is taken as an animation name, lowercased for both the
                // permission check and the lookup. The boolean returned by setPlayer chooses
                // between the valid and invalid messages.
                if (p.hasPermission(cc.localConfig.getString("permission-to-use") + "." + args[0].toLowerCase())){
                    if (cc.setPlayer(p, args[0].toLowerCase())){
                        // MessageFormat replaces {0} with the argument as typed, keeping its case.
                        // For example, a set_valid of Now using {0} with the argument Rainbow
                        // gives Now using Rainbow. Single quotes in the message act as
                        // MessageFormat quoting.
                        p.sendMessage(cc.sToColor(MessageFormat.format(cc.localConfig.getString("messages.set_valid"), args[0])));
                    }else{
                        p.sendMessage(cc.sToColor(MessageFormat.format(cc.localConfig.getString("messages.set_invalid"), args[0])));
                    }
                }else{
                    p.sendMessage(cc.sToColor(MessageFormat.format(cc.localConfig.getString("messages.set_noperms"), args[0])));
                }
            }
        }
        return true;
    }
}
