// Stand-in.
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.Scanner;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class Main {
	/**
	 * Starts no game server; it runs stdin lines as stub commands.
	 */
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."));
		for (String jar : args) {
			server.load(new File(jar));
		}
		for (Scanner console = new Scanner(System.in); console.hasNextLine();) {
			try {
				server.dispatchCommand(server.getConsoleSender(), console.nextLine());
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}
}
