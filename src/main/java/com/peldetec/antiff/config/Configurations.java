/*
 * Keeps the FileConfiguration passed to load in a static field and reads each key from it on every
 * call, so a set on that same object takes effect at once.
 */
package com.peldetec.antiff.config;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class Configurations {

	/**
	 * Null until load runs; until then every getter throws NullPointerException.
	 */
	private static FileConfiguration config;

	public static void load(FileConfiguration configuration) {
		config = configuration;
	}

	public static int getSpawnRate() {
		return config.getInt("spawn-rate");
	}

	public static int getCombatTime() {
		return config.getInt("combat-time");
	}

	public static String getReportType() {
		return config.getString("report-type");
	}

	public static String getReportMessage() {
		return config.getString("report-message");
	}

	public static List<String> getCommands() {
		return config.getStringList("commands");
	}
}
