// Stand-in for a Minecraft server: runs the plug-in for the console lines the README lists.
package standin;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// Also the console: not a player, with every permission.
public class StandInServer implements Server, BukkitScheduler, CommandSender {
    private record Task(Runnable task, long start, long period) {}

    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long ticks;
    private JavaPlugin plugin;

    public StandInServer(PrintStream p_out){
        out = p_out;
        Bukkit.setServer(this);
    }

    public void load(File p_pluginsFolder) throws Exception {
        Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin)Class.forName((String)yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(p_pluginsFolder, (String)yml.get("name")), commands);
        for (Object name : ((Map<?, ?>)yml.get("commands")).keySet()){
            commands.put(name.toString(), new PluginCommand());
        }
        plugin.onEnable();
    }

    // Runs one console line; false once the server has stopped.
    public boolean line(String p_line){
        String[] w = p_line.split(" ", -1);
        switch (w[0]){
            case "join":
                players.put(w[1], new StandInPlayer(w[1], Arrays.asList(w).subList(2, w.length), new ItemStack[4], out));
                break;
            case "as":
                commands.get(w[2]).execute(players.get(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
                break;
            case "tab":
                out.println(commands.get(w[2]).tabComplete(players.get(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length)));
                break;
            case "tick":
                for (long n = w.length > 1 ? Long.parseLong(w[1]) : 1; n > 0; n--, ticks++){
                    for (Task t : tasks){
                        if (ticks >= t.start && (ticks - t.start) % t.period == 0){
                            t.task.run();
                        }
                    }
                }
                break;
            case "armor":
                String s = w[1] + " wears";
                for (ItemStack i : players.get(w[1]).armour){
                    s += " " + ((LeatherArmorMeta)i.getItemMeta()).getColor();
                }
                out.println(s);
                break;
            case "stop":
                plugin.onDisable();
                return false;
            default:
                commands.get(w[0]).execute(this, w[0], Arrays.copyOfRange(w, 1, w.length));
        }
        return true;
    }

    public void sendMessage(String p_message){
        // Prints § codes unchanged; a real console converts or strips them.
        out.println(p_message);
    }

    public boolean hasPermission(String p_name){
        return true;
    }

    public Collection<? extends Player> getOnlinePlayers(){
        return players.values();
    }

    public BukkitScheduler getScheduler(){
        return this;
    }

    public int scheduleSyncRepeatingTask(Plugin p_plugin, Runnable p_task, long p_delay, long p_period){
        tasks.add(new Task(p_task, ticks + p_delay, p_period));
        return tasks.size();
    }

    // Wears default leather; a name keeps its UUID over restarts.
    private record StandInPlayer(String name, List<String> permissions, ItemStack[] armour, PrintStream out) implements Player, PlayerInventory {
        StandInPlayer {
            Arrays.setAll(armour, i -> new ItemStack(new Leather(Color.fromRGB(160, 101, 64))));
        }

        public UUID getUniqueId(){
            return UUID.nameUUIDFromBytes(name.getBytes());
        }

        public PlayerInventory getInventory(){
            return this;
        }

        public ItemStack[] getArmorContents(){
            return armour;
        }

        public void sendMessage(String p_message){
            // The [name] tag only marks the receiver in the output; a real player gets the bare
            // message.
            out.println("[" + name + "] " + p_message);
        }

        public boolean hasPermission(String p_name){
            // Only exact names listed at join count; Bukkit also grants permissions through
            // defaults, operator status and parent permissions.
            return permissions.contains(p_name);
        }
    }

    private static class Leather implements LeatherArmorMeta {
        Color color;

        Leather(Color p_color){
            color = p_color;
        }

        public Color getColor(){
            return color;
        }

        public void setColor(Color p_color){
            // A null colour is stored as given; Bukkit's leather meta turns null into the default
            // leather colour.
            color = p_color;
        }

        public Leather clone(){
            return new Leather(color);
        }
    }

    public static void main(String[] p_args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.load(new File("target/plugins"));
        Scanner in = new Scanner(System.in);
        // The end of input stops the server too.
        while (server.line(in.hasNextLine() ? in.nextLine() : "stop")){
        }
    }
}
