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
    private static final String USAGE = "/burnmobs info|debug|zombie|skeleton|spider|creeper|enderman|player, or /burnmobs f|freq|frequency <ms>";
    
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
        server.console(new BufferedReader(new StringReader(String.join("\n", lines))));
        return output.toString();
    }
    
    private String console(String... lines) throws Exception {
        start();
        return type(lines);
    }
    
    @Test
    void settingsAreKeptAcrossARestart() throws Exception {
        console("burnmobs creeper", "burnmobs freq 500", "stop", "burnmobs creeper");
        String saved = Files.readString(new File(plugins, "BurningMobs/config.yml").toPath());
        assertTrue(saved.contains("burncreeper: false") && saved.contains("updatefrequency: 500"), saved);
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
        String out = console("burnmobs player", "burnmobs player", "burnmobs debug");
        assertTrue(out.contains("Players will now burn in sunlight.\nPlayers will no longer burn in sunlight."), out);
        assertTrue(out.contains("Debug mode is now active."), out);
    }
    
    @Test
    void frequencySetsThePeriodAndNonPositiveGivesTheDefault() throws Exception {
        String out = console("burnmobs freq 500", "burnmobs f 0", "burnmobs frequency -5", "burnmobs FREQ 250");
        assertTrue(out.contains("is now 500\nThread Frequency is now 1000\nThread Frequency is now 1000\nThread Frequency is now 250"), out);
    }
    
    @Test
    void refusedSenderIsIgnoredAndBadFormsPrintTheUsage() throws Exception {
        start();
        List<String> refused = new ArrayList<>();
        server.dispatch(new CommandSender() {
            public boolean hasPermission(String name) {
                return false;
            }
            
            public void sendMessage(String message) {
                refused.add(message);
            }
        }, "burnmobs creeper");
        assertEquals(List.of(), refused);
        String out = type("burnmobs freq abc", "burnmobs", "burnmobs fly", "burnmobs creeper now", "burnmobs freq", "burnmobs info");
        assertEquals(5, out.split(USAGE.replace("|", "\\|"), -1).length - 1, out);
        assertTrue(out.contains("Creepers DO burn") && out.contains("Thread Frequency: 1000"), out);
    }
}
