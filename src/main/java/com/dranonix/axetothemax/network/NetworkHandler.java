/*
 * Creates the single channel shared by the three packet types and gives each type a numeric id. A
 * connection is accepted only if the other side's version string equals "1".
 */
package com.dranonix.axetothemax.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
	private static final String Version = "1";
	public static final SimpleChannel Channel = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("axetothemax:main"),
			() -> Version, Version::equals, Version::equals);
	/**
	 * Increments after each registration, so ids are 0, 1 and 2 in call order; both sides must
	 * register in the same order.
	 */
	private static int PacketId = 0;

	/**
	 * Meant to run once; a second call would continue numbering from 3.
	 */
	public static void register() {
		Channel.registerMessage(PacketId++, ConfigSyncPacket.class, ConfigSyncPacket::encode, ConfigSyncPacket::decode, ConfigSyncPacket::handle);
		Channel.registerMessage(PacketId++, ConfigUpdatePacket.class, ConfigUpdatePacket::encode, ConfigUpdatePacket::decode, ConfigUpdatePacket::handle);
		Channel.registerMessage(PacketId++, OpenConfigPacket.class, OpenConfigPacket::encode, OpenConfigPacket::decode, OpenConfigPacket::handle);
	}
}
