// Stand-in of a Bukkit server and its console, since no Bukkit server is served here: it loads the
// plug-in that plugin.yml names, enables it, hands typed lines to its commands and disables it on stop.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
    private final List<Listener> listeners = new ArrayList<>();
    private final TickScheduler scheduler = new TickScheduler();
    private final FlatWorld world = new FlatWorld();
    private final File pluginsFolder;
    private final PrintStream out;
    private JavaPlugin plugin;
    
    /** The console holds every permission and prints messages without their colour codes. */
    private final CommandSender console = new CommandSender() {
        @Override
        public boolean hasPermission(String name) {
            return true;
        }
        
        @Override
        public void sendMessage(String message) {
            out.println(message.replaceAll("\u00a7.", ""));
        }
    };
    
    public ConsoleServer(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        Bukkit.setServer(this);
    }
    
    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("plugins"), System.out);
        server.enable();
        server.console(new BufferedReader(new InputStreamReader(System.in)));
    }
    
    @Override
    public List<World> getWorlds() {
        return List.of(world);
    }
    
    @Override
    public PluginManager getPluginManager() {
        return this;
    }
    
    @Override
    public TickScheduler getScheduler() {
        return scheduler;
    }
    
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }
    
    /** Creates the main class that plugin.yml names, with its data folder under the plugins folder, and enables it. */
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> pluginYml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) pluginYml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, pluginYml, new File(pluginsFolder, (String) pluginYml.get("name")));
        plugin.onEnable();
    }
    
    /** Hands each line to dispatch until stop or the end of input, then disables the plug-in. */
    public void console(BufferedReader in) throws IOException {
        for(String line; (line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop"); )
            dispatch(console, line);
        plugin.onDisable();
    }
    
    /** A line whose first word is a declared command goes to its executor; false from it shows the usage. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if(command != null) {
            if(!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
                sender.sendMessage(command.getUsage());
        }
        else if(!words[0].isEmpty())
            out.println("Unknown command. Words: burnmobs, stop");
    }
}
