/*
 * Holds the shared static map from player to remaining combat seconds, which the damage listener,
 * the countdown task and the spawn task all use. A player counts as in combat while present in the
 * map.
 */
package com.peldetec.antiff.combat.handlers;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class CombatListHandler {

	private static HashMap<Player, Integer> combatList = new HashMap<Player, Integer>();

	/**
	 * Returns the live map, so a caller's changes are seen by every other user.
	 */
	public static HashMap<Player, Integer> getCombatList() {
		return combatList;
	}

	public static void set(Player player, Integer time) {
		combatList.put(player, time);
	}

	public static void remove(Player player) {
		if (combatList.containsKey(player)) {
			combatList.remove(player);
		}
	}

	public static boolean inCombat(Player player) {
		if (getCombatList().containsKey(player)) {
			return true;
		}
		return false;

	}
}
