// Bukkit API stand-in.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    private static Server server;

    public static void setServer(Server p_server){
        // Replaces any earlier server; Bukkit throws once one is set.
        server = p_server;
    }

    public static Server getServer(){
        return server;
    }

    public static Logger getLogger(){
        return Logger.getLogger("Minecraft");
    }
}
