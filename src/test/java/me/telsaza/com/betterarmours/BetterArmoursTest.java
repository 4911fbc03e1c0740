/*
 * Runs the plug-in end to end by sending console lines to StandInServer and comparing everything
 * it printed. Every start in a test uses the same temporary folder, so a later start reads the
 * config.yml written by an earlier one. Expected text is built from P, which is a message to
 * player p, and from wears(...), which is the line printed by "armor p".
 */
package me.telsaza.com.betterarmours;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class BetterArmoursTest {
    /**
     * "[p] " marks a message sent to player p, and the rest is the prefix in front of each plug-in
     * message, with & codes already turned into §.
     */
    static final String P = "[p] §6[BA] §7";
    @TempDir
    Path dir;

    // Runs the lines on a new stand-in server; returns their output.
    String start(String p_lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer server = new StandInServer(new PrintStream(out));
        // load enables the plug-in, which reads or creates BetterArmours/config.yml under dir.
        server.load(dir.toFile());
        for (String l : p_lines.split("\n")){
            server.line(l);
        }
        return out.toString();
    }

    static String wears(String p_colour){
        // Four armour pieces: wears("1,2,3") gives "p wears 1,2,3 1,2,3 1,2,3 1,2,3\n".
        return "p wears " + (p_colour + " ").repeat(3) + p_colour + "\n";
    }

    Path config(){
        return dir.resolve("BetterArmours/config.yml");
    }

    @Test
    void enableWritesConfigsAndDisableKeepsChoice() throws Exception {
        // stop calls onDisable, which must keep the choice. The second start then reloads it, and
        // one tick dyes fire's first colour, 255,0,0.
        start("join p ba.fire\nas p ba fire\nstop");
        assertTrue(Files.readString(config()).contains("set_valid: Playing {0}."));
        assertEquals(wears("255,0,0"), start("join p\ntick\narmor p"));
    }

    @Test
    void helpShowsPermittedEntriesInOrder() throws Exception {
        assertEquals("[p] §6/ba <name>\n[p] §7/ba sync\n[p] §7/ba fire\n", start("join p ba.fire\nas p ba"));
    }

    @Test
    void chooseChecksPermissionAndName() throws Exception {
        assertEquals(P + "You may not use Fire.\n" + P + "No animation NOPE.\n" + P + "Playing RainBow.\n",
                start("join p ba.rainbow ba.nope\nas p ba Fire\nas p ba NOPE\nas p ba RainBow"));
    }

    @Test
    void cycleDyesArmourAndWraps() throws Exception {
        assertEquals(P + "Playing fire.\n" + wears("255,200,0") + wears("255,0,0"), start("join p ba.fire\nas p ba fire\ntick 5\narmor p\ntick 2\narmor p"));
    }

    @Test
    void syncRestartsAnimation() throws Exception {
        // Sync puts the index back at 0, so the two ticks after it show the same colour as two
        // ticks after choosing fire, whatever the three ticks before did.
        assertEquals(P + "Playing fire.\n" + P + "Synced.\n" + wears("255,0,0"), start("join p ba.fire\nas p ba fire\ntick 3\nas p ba sync\ntick 2\narmor p"));
    }

    @Test
    void resetNeedsPermissionAndDyesDefault() throws Exception {
        // q joins without ba.reset, so the same command is refused for q.
        assertEquals(P + "Playing fire.\n" + P + "Reset.\n" + wears("160,101,64") + "[q] §6[BA] §7You may not reset.\n",
                start("join p ba.fire ba.reset\njoin q\nas p ba fire\ntick\nas p ba reset\ntick 2\narmor p\nas q ba reset"));
    }

    @Test
    void onlyPlayersMayRunCommands() throws Exception {
        // A line without "as" runs as the console, which is not a Player.
        assertEquals("§cOnly players can use this command!\n", start("ba sync"));
    }

    @Test
    void tabOffersWhatPlayerMayRun() throws Exception {
        // The trailing space leaves an empty last argument, as typing does. After a full name
        // there is nothing more to offer, so the second list is empty.
        assertEquals("[sync, fire]\n[]\n", start("join p ba.fire\ntab p ba \ntab p ba fire "));
    }

    // Bad colours get the fallback, a gap ends the cycle, missing help is skipped, a set prefix stays.
    @Test
    void customConfigRules() throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), "cycles: [x]\nx: {0: [1,2,3], 1: [1,2], 2: [300,0,0], 3: [4,5,6], 5: [7,8,9]}\ncycle-speed: 1\n"
                + "permission-to-use: ba\nmessages: {prefix: '>', helporder: [gone, '1'], help: {'1': one}}\n");
        // The cycle reads as 1,2,3, then the fallback for entries 1 and 2, then 4,5,6, and it
        // stops at missing key 4. With one step per tick, two ticks leave index 1 (the fallback),
        // and three more pass indices 2 and 3 back to 0 (1,2,3).
        assertEquals("[p] one\n[p] >Playing x.\n" + wears("160,101,64") + wears("1,2,3"), start("join p ba.x\nas p ba\nas p ba x\ntick 2\narmor p\ntick 3\narmor p"));
    }
}
