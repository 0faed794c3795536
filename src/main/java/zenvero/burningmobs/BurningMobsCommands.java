/*
 * Handles the burnmobs command for senders holding the burningmobs.* permission. A single argument
 * either prints the current settings or flips one setting on the plugin, and a frequency keyword
 * followed by a number changes the watcher period and reschedules it. Each toggle flips the flag
 * and then reads it back to choose its reply, so the message matches the stored state. Changes
 * live only in the plugin's fields until it saves them on disable.
 */
package zenvero.burningmobs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public final class BurningMobsCommands implements CommandExecutor {
    /**
     * Shared plugin instance; its flags are the ones the listener and watcher read, so a toggle
     * here applies on their next event or run.
     */
    private final BurningMobs plugin;
    
    public BurningMobsCommands(BurningMobs instance) {
        this.plugin = instance;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 0) //Any command requires at least one argument - return false to indicate that the command is not valid right now if we do not have at least one argument.
            return false;
        
        if(!sender.hasPermission("burningmobs.*")) //When we have a valid command but do not have permission, return true to prevent a usage message from being shown in our command's place.
            return true;
        
        // Unrecognised single words fall out of this chain to the final return false, which makes
        // the server show the usage message.
        if(args.length == 1) { //There's a command of length 1.
            // Prints the frequency in milliseconds as stored, followed by one line per burn flag.
            if(args[0].equalsIgnoreCase("info")) {
                sender.sendMessage(ChatColor.DARK_GREEN + "*-------------------*");
                sender.sendMessage(ChatColor.YELLOW + "BurningMobs v0.7_Dev by Aldric Venn");
                sender.sendMessage(ChatColor.GRAY + "Thread Frequency: " + plugin.getUpdateFrequency());
                sender.sendMessage(ChatColor.GRAY + "Zombies " + (plugin.isBurnZombie() ? "DO" : "DO NOT") + " burn in sunlight");
                sender.sendMessage(ChatColor.GRAY + "Skeletons " + (plugin.isBurnSkeleton() ? "DO" : "DO NOT") + " burn in sunlight");
                sender.sendMessage(ChatColor.GRAY + "Spiders " + (plugin.isBurnSpider() ? "DO" : "DO NOT") + " burn in sunlight");
                sender.sendMessage(ChatColor.GRAY + "Creepers " + (plugin.isBurnCreeper() ? "DO" : "DO NOT") + " burn in sunlight");
                sender.sendMessage(ChatColor.GRAY + "Endermen " + (plugin.isBurnEnderman() ? "DO" : "DO NOT") + " burn in sunlight");
                sender.sendMessage(ChatColor.GRAY + "Players " + (plugin.isBurnPlayer() ? "DO" : "DO NOT") + " burn in sunlight");
                sender.sendMessage(ChatColor.DARK_GREEN + "*-------------------*");
                return true;
            }
            else if(args[0].equalsIgnoreCase("debug")) {
                // Debug only affects whether plugin.DEBUG messages are logged; nothing is
                // rescheduled.
                plugin.setDebugMode(!plugin.isDebugMode());
                
                if(plugin.isDebugMode())
                    sender.sendMessage(ChatColor.GRAY + "Debug mode is now active.");
                else
                    sender.sendMessage(ChatColor.GRAY + "Debug mode is no longer active.");
                
                return true;
            }
            else if(args[0].equalsIgnoreCase("zombie")) {
                // The zombie and skeleton flags are read by the combust listener, which cancels
                // their combustion when the flag is off, so these toggles decide whether burning
                // is allowed rather than forced.
                plugin.setBurnZombie(!plugin.isBurnZombie());
                
                if(plugin.isBurnZombie())
                    sender.sendMessage(ChatColor.GRAY + "Zombies will now burn in sunlight.");
                else
                    sender.sendMessage(ChatColor.GRAY + "Zombies will no longer burn in sunlight.");
                
                return true;
            }
            else if(args[0].equalsIgnoreCase("skeleton")) {
                plugin.setBurnSkeleton(!plugin.isBurnSkeleton());
                
                if(plugin.isBurnSkeleton())
                    sender.sendMessage(ChatColor.GRAY + "Skeletons will now burn in sunlight.");
                else
                    sender.sendMessage(ChatColor.GRAY + "Skeletons will no longer burn in sunlight.");
                
                return true;
            }
            else if(args[0].equalsIgnoreCase("spider")) {
                // The spider, creeper, enderman and player flags are read by the watcher, which
                // sets exposed entities on fire on each run; turning one off stops new ignition
                // but does not put out an entity already burning.
                plugin.setBurnSpider(!plugin.isBurnSpider());
                
                if(plugin.isBurnSpider())
                    sender.sendMessage(ChatColor.GRAY + "Spiders will now burn in sunlight.");
                else
                    sender.sendMessage(ChatColor.GRAY + "Spiders will no longer burn in sunlight.");
                
                return true;
            }
            else if(args[0].equalsIgnoreCase("creeper")) {
                plugin.setBurnCreeper(!plugin.isBurnCreeper());
                
                if(plugin.isBurnCreeper())
                    sender.sendMessage(ChatColor.GRAY + "Creepers will now burn in sunlight.");
                else
                    sender.sendMessage(ChatColor.GRAY + "Creepers will no longer burn in sunlight.");
                
                return true;
            }
            else if(args[0].equalsIgnoreCase("enderman")) {
                plugin.setBurnEnderman(!plugin.isBurnEnderman());
                
                if(plugin.isBurnEnderman())
                    sender.sendMessage(ChatColor.GRAY + "Endermen will now burn in sunlight.");
                else
                    sender.sendMessage(ChatColor.GRAY + "Endermen will no longer burn in sunlight.");
                
                return true;
            }
            else if(args[0].equalsIgnoreCase("player")) {
                plugin.setBurnPlayer(!plugin.isBurnPlayer());
                
                if(plugin.isBurnPlayer())
                    sender.sendMessage(ChatColor.GRAY + "Players will now burn in sunlight.");
                else
                    sender.sendMessage(ChatColor.GRAY + "Players will no longer burn in sunlight.");
                
                return true;
            }
        }
        else if(args.length == 2) { //Or a command of length 2.
            
            // Three spellings are accepted for the same action, compared without case; any other
            // two-argument command falls through to return false.
            if(args[0].equalsIgnoreCase("f") || args[0].equalsIgnoreCase("freq") || args[0].equalsIgnoreCase("frequency")) {
                try {
                    // Example: 'freq 500' parses to 500, is stored as 500 ms, and the rescheduled
                    // task then runs every 500*20/1000 = 10 ticks.
                    int freq = Integer.parseInt(args[1]);
                    // Zero or negative input is reset to the 1000 ms default instead of being
                    // rejected.
                    if(freq <= 0)
                        freq = 1000;
                    plugin.setUpdateFrequency(freq);
                    plugin.frequencyChanged(); //Reschedule the burn task with the new period.
                    sender.sendMessage(ChatColor.GRAY + "Thread Frequency is now " + plugin.getUpdateFrequency());
                    return true; //Valid command; return true so no usage message is shown.
                } catch(NumberFormatException ex) { return false; } //Some non-number was provided for the time value.
            }
            
        }
        // Reached for unknown arguments and for any command with three or more arguments.
        return false; //bad command
    }
}
