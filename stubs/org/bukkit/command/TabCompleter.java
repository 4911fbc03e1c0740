// Bukkit API stand-in.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender p_sender, Command p_command, String p_alias, String[] p_args);
}
