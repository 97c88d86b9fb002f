/*
 * Drives the plug-in through the stub CraftServer. The plug-in is loaded once from target/classes,
 * and console lines join, move, op, hit, kick or quit players, feed inbound use packets and
 * advance scheduler ticks. Each case then checks the printed output, where every sent packet and
 * message appears, or the plug-in's static state.
 */
package com.peldetec.antiff;

import static org.junit.Assert.*;

import com.peldetec.antiff.combat.handlers.CombatListHandler;
import com.peldetec.antiff.config.Configurations;
import com.peldetec.antiff.handler.PlayerHandler;
import com.peldetec.antiff.npc.NPCManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.BeforeClass;
import org.junit.Test;

// The plug-in's state is static: each case has new players.
public class AntiFFTest {

	/**
	 * Captures all of System.out; run resets it, so each call returns only its own lines.
	 */
	private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private static CraftServer server;
	private static Main plugin;

	@BeforeClass
	public static void startServer() throws Exception {
		// With the old file gone, saveDefaultConfig copies the bundled config.yml again, so a file
		// left by an earlier run cannot change the values.
		new File("target/server/plugins/AntiFF/config.yml").delete();
		// Set before load so that the enable line and every later packet log are captured.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new CraftServer(new File("target/server"));
		// The loader asks its parent first, so if target/classes is also on the test class path,
		// the Main class and statics the plug-in uses are the ones this test reads.
		plugin = (Main) server.load(new File("target/classes"));
	}

	private static String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.dispatchCommand(server.getConsoleSender(), line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static CraftPlayer player(String name) {
		return server.players.get(name);
	}

	private static Object injectorOf(CraftPlayer player) {
		return player.getHandle().playerConnection.networkManager.channel.pipeline().get("antiff");
	}

	@Test
	public void startReadsTheConfigItWroteAndInjectsWhoJoins() {
		assertEquals(3, Configurations.getSpawnRate());
		run("join S1");
		assertSame(Main.packets.get(player("S1")), injectorOf(player("S1")));
	}

	@Test
	public void combatTagOfTheDamagerRestartsOnEachHit() {
		// The second hit comes 100 ticks after the first, and 180 ticks after it C1 is still
		// tagged; C2 is named only as the target and is never tagged. After 200 ticks C1's tag has
		// ended.
		run("join C1", "join C2", "hit C1 C2", "tick 100", "hit C1 C2", "tick 180");
		assertTrue(CombatListHandler.inCombat(player("C1")) && !CombatListHandler.inCombat(player("C2")));
		run("tick 20");
		assertFalse(CombatListHandler.inCombat(player("C1")));
	}

	@Test
	public void quitAndKickCleanUp() {
		run("join L1", "join L2", "hit L1 L2", "hit L2 L1");
		for (String name : new String[] { "L1", "L2" }) {
			CraftPlayer player = player(name);
			// L1 quits and L2 is kicked, and each must leave packets, the combat list and its own
			// pipeline.
			run((name.equals("L1") ? "quit " : "kick ") + name);
			assertFalse(Main.packets.containsKey(player) || CombatListHandler.inCombat(player));
			assertNull(injectorOf(player));
		}
	}

	@Test
	public void baitIsShownToTheFighterAlone() {
		String out = run("join B1", "join B2", "hit B1 B2", "tick 61");
		int id = NPCManager.getNPCId(player("B1"));
		int add = out.indexOf("B1 <- PacketPlayOutPlayerInfo ADD_PLAYER " + id);
		// With yaw and pitch 0 the view direction is (0, 0, 1), so the expected spot is 1.5 ahead
		// of and 3 above the player at (0, 64, 0).
		int spawn = out.indexOf("B1 <- PacketPlayOutNamedEntitySpawn " + id + " (0.0, 67.0, 1.5)");
		assertTrue(0 <= add && add < spawn && spawn < out.indexOf("B1 <- PacketPlayOutPlayerInfo REMOVE"));
		assertFalse(out.contains("B2 <-"));
	}

	@Test
	public void baitRules() {
		// R1 stands at y 70, and the block below it is air in the stub world. R2 has pitch -30,
		// which looks up, since direction y = -sin(-30°) = 0.5. Neither may get a bait.
		String none = run("join R1", "join R2", "move R1 0 70 0 0 0", "move R2 0 64 0 0 -30", "hit R1 R2", "hit R2 R1",
				"tick 61");
		assertFalse(none.contains("R1 <-") || none.contains("R2 <-"));
		run("move R1 0 64 0 0 0", "move R2 0 64 0 0 0", "tick 60");
		// the first in the bait list looks up; the update loop must still reach the other
		String first = NPCManager.getNPCList().keySet().iterator().next().getName();
		String other = first.equals("R1") ? "R2" : "R1";
		String out = run("move " + first + " 0 64 0 0 -30", "tick 4");
		assertTrue(out.contains(first + " <- PacketPlayOutEntityDestroy") && out.contains(other + " <- PacketPlayOutEntityTeleport"));
		// The other player's bait must outlast 22 ticks after the move and be gone on the 23rd.
		assertFalse(run("tick 18").contains(other + " <- PacketPlayOutEntityDestroy"));
		assertTrue(run("tick 1").contains(other + " <- PacketPlayOutEntityDestroy"));
	}

	@Test
	public void onlyAnAttackOnTheBaitIsReported() {
		String none = run("join D1", "join D2", "join D3", "op D2", "hit D1 D3", "use D1 0", "tick 61");
		int id = NPCManager.getNPCId(player("D1"));
		assertFalse((none + run("use D1 " + (id + 1), "tick 1")).contains("[AntiFF]"));
		String out = run("use D1 " + id, "tick 1");
		// Only the op D2 gets the staff message, and D1 is kicked.
		assertTrue(out.contains("[D2] [AntiFF] D1 hit") && out.contains("[D1] Kicked: §cHacked client detected."));
		assertFalse(out.contains("[D3]"));
	}

	@Test
	public void reportTypesAllAndOther() {
		run("join T1", "join TA", "join TN");
		plugin.getConfig().set("report-type", "ALL");
		PlayerHandler.playerCaughtHacking(player("TA"));
		String all = run("tick 1");
		plugin.getConfig().set("report-type", "NONE");
		PlayerHandler.playerCaughtHacking(player("TN"));
		String none = run("tick 1");
		// Restored because every case shares the same config object.
		plugin.getConfig().set("report-type", "STAFF");
		assertTrue(all.contains("[T1] [AntiFF] TA") && all.contains("[CONSOLE] [AntiFF] TA"));
		// NONE sends no message, yet TN is still removed from the server.
		assertFalse(none.contains("[AntiFF]") || server.players.containsKey("TN"));
	}
}
