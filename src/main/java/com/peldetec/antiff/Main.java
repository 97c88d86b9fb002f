/*
 * Enables the plug-in: copies the default config if none exists, gives it to Configurations, and
 * registers the two listeners and itself. On each join it wraps the player in a PacketInjector,
 * installs it in the player's network channel and records it in packets.
 */
package com.peldetec.antiff;

import com.peldetec.antiff.combat.PlayerCombatListener;
import com.peldetec.antiff.config.Configurations;
import com.peldetec.antiff.handler.PacketInjector;
import com.peldetec.antiff.handler.PlayerHandler;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static HashMap<Player, PacketInjector> packets = new HashMap<>();

	@Override
	public void onEnable() {
		saveDefaultConfig();
		Configurations.load(getConfig());
		getServer().getPluginManager().registerEvents(new PlayerHandler(this), this);
		getServer().getPluginManager().registerEvents(new PlayerCombatListener(this), this);
		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void playerJoin(PlayerJoinEvent e) {
		PacketInjector injector = new PacketInjector(e.getPlayer());
		// inject prints any failure and returns normally, so the injector is stored here even when
		// it never reached the pipeline.
		injector.inject();
		packets.put(e.getPlayer(), injector);
	}

}
