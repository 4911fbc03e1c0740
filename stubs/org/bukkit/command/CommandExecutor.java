// Bukkit API stand-in.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender p_sender, Command p_command, String p_label, String[] p_args);
}
