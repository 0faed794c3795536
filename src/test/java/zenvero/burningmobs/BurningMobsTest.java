/*
 * Starts a console server over a fresh plugins folder, types lines into it and checks what it
 * printed: the plug-in's settings, burn task and combust listener. start must come before type,
 * since it resets the shared output buffer and builds a new server that loads and enables the
 * plug-in. The console disables the plug-in at stop or at the end of input, and a second run in
 * one test reads back the config.yml the first run left.
 */
package zenvero.burningmobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import console.ConsoleServer;

/** Runs the plug-in as the stand-in server's console loads, enables, commands and disables it. */
class BurningMobsTest {
    /**
     * The usage printed whenever the command's executor returns false; one test counts how often
     * it appears.
     */
    private static final String USAGE = "/burnmobs info|debug|zombie|skeleton|spider|creeper|enderman|player, or /burnmobs f|freq|frequency <ms>";
    
    /**
     * JUnit gives each test a new empty folder, so every test starts from the plug-in's default
     * config.
     */
    @TempDir
    File plugins;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ConsoleServer server;
    
    private void start() throws Exception {
        output.reset();
        server = new ConsoleServer(plugins, new PrintStream(output, true));
        server.enable();
    }
    
    /** Types the lines into the started console, then stops it, and gives what it printed. */
    private String type(String... lines) throws Exception {
        // The reader ends after the last line, so the plug-in is disabled even without stop; the
        // text returned holds everything printed since start.
        server.console(new BufferedReader(new StringReader(String.join("\n", lines))));
        return output.toString();
    }
    
    private String console(String... lines) throws Exception {
        start();
        return type(lines);
    }
    
    /**
     * matches needs the whole line to fit, so "1 .*" keeps only lines that begin with 1 and a
     * space.
     */
    private static List<String> lines(String out, String regex) {
        return out.lines().filter(line -> line.matches(regex)).toList();
    }
    
    @Test
    void settingsAreKeptAcrossARestart() throws Exception {
        // stop ends the run, so the last burnmobs creeper is never read and the creeper flag flips
        // just once.
        console("burnmobs creeper", "burnmobs freq 500", "stop", "burnmobs creeper");
        String saved = Files.readString(new File(plugins, "BurningMobs/config.yml").toPath());
        assertTrue(saved.contains("burncreeper: false") && saved.contains("updatefrequency: 500"), saved);
        // A new server over the same folder, so its values come from the config.yml saved above.
        String info = console("burnmobs info");
        assertTrue(info.contains("Thread Frequency: 500") && info.contains("Creepers DO NOT burn"), info);
    }
    
    @Test
    void infoShowsTheDefaultsFromConfigYml() throws Exception {
        String info = console("burnmobs INFO");
        assertTrue(info.contains("BurningMobs v0.7_Dev"), info);
        assertTrue(info.contains("Thread Frequency: 1000"), info);
        assertTrue(info.contains("Zombies DO burn") && info.contains("Endermen DO burn") && info.contains("Players DO NOT burn"), info);
    }
    
    @Test
    void eachToggleFlipsItsFlag() throws Exception {
        // The test expects 20 fire ticks after 20 ticks at the default 1000 ms, just as 2000 ms
        // gives 40 in the burn task test.
        String out = console("spawn PLAYER 70", "burnmobs player", "tick 20", "list", "burnmobs player", "burnmobs debug");
        assertTrue(out.contains("Players will now burn in sunlight.\n1 PLAYER y=70 fire=20\nPlayers will no longer burn in sunlight."), out);
        assertTrue(out.contains("Debug mode is now active."), out);
    }
    
    @Test
    void frequencySetsThePeriodAndNonPositiveGivesTheDefault() throws Exception {
        // Both 0 and -5 fall back to 1000, and f, freq and frequency match in any case.
        String out = console("burnmobs freq 500", "burnmobs f 0", "burnmobs frequency -5", "burnmobs FREQ 250");
        assertTrue(out.contains("is now 500\nThread Frequency is now 1000\nThread Frequency is now 1000\nThread Frequency is now 250"), out);
    }
    
    @Test
    void refusedSenderIsIgnoredAndBadFormsPrintTheUsage() throws Exception {
        start();
        List<String> refused = new ArrayList<>();
        // This sender is handed straight to dispatch and holds no permission, and it should get no
        // reply at all, not even the usage.
        server.dispatch(new CommandSender() {
            public boolean hasPermission(String name) {
                return false;
            }
            
            public void sendMessage(String message) {
                refused.add(message);
            }
        }, "burnmobs creeper");
        assertEquals(List.of(), refused);
        // Each of the first five lines is a bad form that prints the usage once, and info then
        // shows the refused creeper toggle changed nothing.
        String out = type("burnmobs freq abc", "burnmobs", "burnmobs fly", "burnmobs creeper now", "burnmobs freq", "burnmobs info");
        // Escaping the pipes makes split take USAGE literally, and limit -1 keeps a trailing empty
        // part, so output ending in one usage splits into 2 parts, giving 1.
        assertEquals(5, out.split(USAGE.replace("|", "\\|"), -1).length - 1, out);
        assertTrue(out.contains("Creepers DO burn") && out.contains("Thread Frequency: 1000"), out);
    }
    
    @Test
    void burnTaskFiresForcedTypesUnderTheSkyAndFollowsTheFrequency() throws Exception {
        // Entities are numbered by spawn order. After freq 2000 the creeper keeps fire=20 for 39
        // ticks and gets 40 on the 40th; freq 40 then gives 1 after one tick.
        String out = console("spawn CREEPER 70", "spawn SPIDER 40", "spawn ZOMBIE 70", "spawn PLAYER 70", "tick 20", "list",
                "burnmobs freq 2000", "tick 39", "list", "tick 1", "list", "burnmobs freq 40", "tick 1", "list");
        assertEquals(List.of("1 CREEPER y=70 fire=20", "1 CREEPER y=70 fire=20", "1 CREEPER y=70 fire=40", "1 CREEPER y=70 fire=1"), lines(out, "1 .*"));
        // The covered spider, the zombie left to the listener and the player whose flag is off never burn.
        assertEquals(List.of("2 SPIDER y=40 fire=0", "3 ZOMBIE y=70 fire=0", "4 PLAYER y=70 fire=0"), lines(out, "[234] .*").stream().distinct().toList());
    }
    
    @Test
    void burnTaskNeedsAClearDayInANormalWorldAndTheOpenSky() throws Exception {
        // The ground tops out at 64, so the creeper at 63 counts as covered. Night, storm and
        // nether each stop the one at 64; time 23000, clear and normal lets it burn.
        String out = console("spawn CREEPER 64", "spawn CREEPER 63",
                "world NORMAL 18000 clear", "tick 20", "list",
                "world NORMAL 6000 storm", "tick 20", "list",
                "world NETHER 6000 clear", "tick 20", "list",
                "world NORMAL 23000 clear", "tick 20", "list");
        assertEquals(List.of("1 CREEPER y=64 fire=0", "1 CREEPER y=64 fire=0", "1 CREEPER y=64 fire=0", "1 CREEPER y=64 fire=20"), lines(out, "1 .*"));
        assertEquals(List.of("2 CREEPER y=63 fire=0"), lines(out, "2 .*").stream().distinct().toList());
    }
    
    @Test
    void listenerCancelsCombustionOnlyForZombiesAndSkeletonsWhoseFlagIsOff() throws Exception {
        // The first combust uses the default zombie flag and burns. After the toggles, zombie and
        // skeleton are cancelled while the creeper still burns.
        String out = console("spawn ZOMBIE 70", "spawn SKELETON 70", "spawn CREEPER 70", "combust 1",
                "burnmobs zombie", "burnmobs skeleton", "burnmobs creeper", "combust 1", "combust 2", "combust 3", "list");
        assertEquals(List.of("Entity 1: burns", "Entity 1: combustion cancelled", "Entity 2: combustion cancelled", "Entity 3: burns"), lines(out, "Entity .*"));
        // This pattern skips the Entity and Spawned lines; fire=160 is what the console's combust
        // sets when nothing cancels it.
        assertEquals(List.of("1 ZOMBIE y=70 fire=160", "2 SKELETON y=70 fire=0", "3 CREEPER y=70 fire=160"), lines(out, "\\d .*"));
    }
}
