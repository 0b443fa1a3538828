// Stand-in for the Minecraft server: loads a plug-in as a server does and reads player actions, one a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;

    public Server(URL url, File dir, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        ClassLoader loader = new URLClassLoader(new URL[] {url}, Server.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, ?>) description.get("commands")).keySet().forEach(name -> commands.put(name, new PluginCommand()));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(dir, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public void run(String line) {
        String[] words = line.trim().split(" +");
        if (words[0].equals("join")) {
            Player joining = players.computeIfAbsent(words[1],
                    name -> new Player(name, Set.of(Arrays.copyOfRange(words, 2, words.length)), out));
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(joining));
            return;
        }
        Player player = players.get(words[0]);
        int start = player == null ? 0 : 1;
        if (words[start].startsWith("/")) {
            CommandSender sender = player == null ? message -> out.println("[console] " + message) : player;
            String label = words[start].substring(1);
            commands.get(label).execute(sender, label, Arrays.copyOfRange(words, start + 1, words.length));
            return;
        }
        switch (words[1]) {
            case "hold" -> {
                int slot = Integer.parseInt(words[2]);
                if (words.length > 3) {
                    player.getInventory().setItem(slot, new ItemStack(Material.valueOf(words[3])));
                }
                player.getInventory().setHeldItemSlot(slot);
            }
            case "at" -> {
                Location location = new Location(Bukkit.getWorld(words[2]),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                location.setYaw(Float.parseFloat(words[6]));
                location.setPitch(Float.parseFloat(words[7]));
                player.teleport(location);
            }
            case "interact" -> Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.valueOf(words[2])));
            case "click" -> {
                InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
                Bukkit.getPluginManager().callEvent(click);
                out.println("[" + words[0] + "] click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
            }
            case "inventory" -> out.println("[" + words[0] + "] inventory:" + player.getInventory());
            default -> out.println("unknown action: " + line);
        }
    }

    public void stop() {
        // Only unregisters listeners; a real server also calls the plugin's onDisable.
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]).toURI().toURL(), new File("."), System.out);
        System.out.println("enabled; one action a line, stop to end");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                if (!line.isBlank()) {
                    server.run(line);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
        server.stop();
    }
}
