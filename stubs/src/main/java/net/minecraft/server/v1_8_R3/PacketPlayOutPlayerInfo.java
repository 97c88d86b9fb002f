// Stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo implements Packet {
	// NPCManager takes getDeclaredClasses()[2]: javac lists these last first, as none is called into here.
	public enum EnumPlayerInfoAction {
		ADD_PLAYER, REMOVE_PLAYER
	}

	class PlayerInfoData {
	}

	class GameModeData {
	}

	private String text = "PacketPlayOutPlayerInfo";

	public PacketPlayOutPlayerInfo() {
	}

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		text += " " + action;
		for (EntityPlayer player : players) {
			text += " " + player.getId();
		}
	}

	public String toString() {
		return text;
	}
}
