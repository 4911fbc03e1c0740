// Bukkit API stand-in.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String p_message);

    boolean hasPermission(String p_name);
}
