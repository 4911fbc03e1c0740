// Bukkit API stand-in.
package org.bukkit.command;

import java.util.List;

public final class PluginCommand extends Command {
    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor p_executor){
        executor = p_executor;
    }

    public void setTabCompleter(TabCompleter p_completer){
        completer = p_completer;
    }

    /**
     * Calls the executor directly; Bukkit first checks the command permission and prints usage on
     * false.
     */
    public boolean execute(CommandSender p_sender, String p_label, String[] p_args){
        return executor.onCommand(p_sender, this, p_label, p_args);
    }

    public List<String> tabComplete(CommandSender p_sender, String p_alias, String[] p_args){
        return completer.onTabComplete(p_sender, this, p_alias, p_args);
    }
}
