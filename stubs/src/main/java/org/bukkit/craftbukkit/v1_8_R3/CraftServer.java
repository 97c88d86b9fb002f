// Stand-in.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	public final Map<String, CraftPlayer> players = new HashMap<>();
	private final MinecraftServer server = new MinecraftServer();
	private final CraftWorld world = new CraftWorld();
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = message -> System.out.println("[CONSOLE] " + message);
	private final File folder;

	public CraftServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + yml.get("name")));
		// Enables at once, while Bukkit first calls onLoad and orders plug-ins by their
		// dependencies.
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name") + " " + yml.get("version"));
		return plugin;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcast(String message, String permission) {
		for (CraftPlayer player : players.values()) {
			if (permission == null || player.hasPermission(permission)) {
				player.sendMessage(message);
			}
		}
		console.sendMessage(message);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Interprets only the words join, kick, quit, op, move, hit, use and tick instead of
	 * registered commands.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		CraftPlayer player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			EntityPlayer handle = new EntityPlayer(server, world.getHandle(), null, null);
			handle.playerConnection = new PlayerConnection(words[1]);
			players.put(words[1], player = new CraftPlayer(words[1], handle, new Location(world, 0, 64, 0, 0, 0)));
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "kick":
			player.sendMessage("Kicked: " + commandLine.substring(words[1].length() + 5).trim());
		// kick falls through to quit and raises only PlayerKickEvent, whereas Bukkit also raises
		// PlayerQuitEvent for a kicked player.
		case "quit":
			players.remove(words[1]);
			pluginManager.callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
			break;
		case "op":
			player.op = true;
			break;
		case "move":
			player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
					Double.parseDouble(words[4]), Float.parseFloat(words[5]), Float.parseFloat(words[6]));
			break;
		case "hit":
			// The event carries only the damager and ignores the target word, while Bukkit's event
			// also names the damaged entity.
			pluginManager.callEvent(new EntityDamageByEntityEvent(player));
			break;
		case "use":
			player.getHandle().playerConnection.networkManager.channel
					.writeInbound(new PacketPlayInUseEntity(Integer.parseInt(words[2])));
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				BukkitRunnable.tick();
			}
			break;
		default:
			sender.sendMessage("Unknown command: " + commandLine);
			return false;
		}
		return true;
	}
}
