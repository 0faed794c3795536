// Stand-in of a Bukkit server and its console, since no Bukkit server is served here: it loads the
// plug-in that plugin.yml names, enables it, hands typed lines to its commands and disables it on stop.
// Its own words set its one world, spawn entities, let ticks pass and call the combust event.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {
    private static final String WORDS = "Words: burnmobs ..., world <NORMAL|NETHER> <time> <clear|storm>, spawn <TYPE> <y>, tick <n>, combust <number>, list, stop";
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
    
    /**
     * The plugin argument is ignored here, unlike Bukkit, which ties each listener to its plug-in
     * and drops it when the plug-in is disabled.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }
    
    /** Calls each registered listener's @EventHandler methods that take this kind of event. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for(Listener listener : listeners)
            for(Method method : listener.getClass().getMethods())
                if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }
    
    /** Creates the main class that plugin.yml names, with its data folder under the plugins folder, and enables it. */
    public void enable() throws ReflectiveOperationException {
        Map<String, Object> pluginYml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) pluginYml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, pluginYml, new File(pluginsFolder, (String) pluginYml.get("name")));
        plugin.onEnable();
    }
    
    /** Hands each line to dispatch until stop or the end of input, then disables the plug-in. */
    public void console(BufferedReader in) throws IOException, ReflectiveOperationException {
        for(String line; (line = in.readLine()) != null && !line.trim().equalsIgnoreCase("stop"); )
            dispatch(console, line);
        plugin.onDisable();
    }
    
    /** A line whose first word is a declared command goes to its executor; false from it shows the usage. */
    public void dispatch(CommandSender sender, String line) throws ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if(command != null) {
            if(!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
                sender.sendMessage(command.getUsage());
        }
        else if(!words[0].isEmpty()) {
            try {
                word(words);
            } catch(IllegalArgumentException | IndexOutOfBoundsException ex) {
                out.println(WORDS);
            }
        }
    }
    
    private void word(String[] words) throws ReflectiveOperationException {
        switch(words[0].toLowerCase()) {
            case "world" -> {
                world.environment = World.Environment.valueOf(words[1].toUpperCase());
                world.time = Long.parseLong(words[2]);
                world.storm = words[3].equalsIgnoreCase("storm");
            }
            case "spawn" -> {
                world.entities.add(new SpawnedEntity(EntityType.valueOf(words[1].toUpperCase()), new Location(Integer.parseInt(words[2]))));
                out.println("Spawned entity " + world.entities.size());
            }
            case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
            case "combust" -> {
                // The host's sunlight: the entity catches fire for 8 seconds unless a listener cancels it.
                SpawnedEntity entity = world.entities.get(Integer.parseInt(words[1]) - 1);
                EntityCombustEvent event = new EntityCombustEvent(entity);
                callEvent(event);
                if(!event.isCancelled())
                    entity.setFireTicks(160);
                out.println("Entity " + words[1] + (event.isCancelled() ? ": combustion cancelled" : ": burns"));
            }
            case "list" -> {
                for(int i = 0; i < world.entities.size(); i++) {
                    SpawnedEntity entity = world.entities.get(i);
                    out.println((i + 1) + " " + entity.getType() + " y=" + entity.getLocation().getBlockY() + " fire=" + entity.getFireTicks());
                }
            }
            default -> throw new IllegalArgumentException(words[0]);
        }
    }
}
