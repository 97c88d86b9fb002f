// Stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		configFile.getParentFile().mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Loads the file once and, unlike Bukkit, sets no defaults from the jar's config.yml.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream in = new FileInputStream(configFile)) {
				config = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
