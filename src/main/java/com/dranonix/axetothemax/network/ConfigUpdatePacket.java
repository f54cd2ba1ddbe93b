/*
 * Takes a player's eleven boolean settings, stores them in PlayerConfigData under that player's
 * key, and replies to the same player with a ConfigSyncPacket holding the stored values. The wire
 * format matches ConfigSyncPacket: one boolean per field, written and read in constructor order.
 * handle reads the sender first, then queues a task that updates, saves and replies in that order.
 */
package com.dranonix.axetothemax.network;

import com.dranonix.axetothemax.data.PlayerConfigData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class ConfigUpdatePacket {
	public final boolean TreeChopper, AutoReplant, BreakLeaves, DurabilityPerLog, TimePerLog, HardTimePerLog, DropSaplings, DropApples, RequireAxe, ProtectPlayerLogs, MultipleTreeSupport;

	public ConfigUpdatePacket(boolean treeChopper, boolean autoReplant, boolean breakLeaves, boolean durabilityPerLog, boolean timePerLog, boolean hardTimePerLog,
							  boolean dropSaplings, boolean dropApples, boolean requireAxe, boolean protectPlayerLogs, boolean multipleTreeSupport) {
		TreeChopper = treeChopper;
		AutoReplant = autoReplant;
		BreakLeaves = breakLeaves;
		DurabilityPerLog = durabilityPerLog;
		TimePerLog = timePerLog;
		HardTimePerLog = hardTimePerLog;
		DropSaplings = dropSaplings;
		DropApples = dropApples;
		RequireAxe = requireAxe;
		ProtectPlayerLogs = protectPlayerLogs;
		MultipleTreeSupport = multipleTreeSupport;
	}

	/**
	 * The write order must match the read order in decode and the constructor's parameter order.
	 */
	public static void encode(ConfigUpdatePacket p, FriendlyByteBuf buf) {
		buf.writeBoolean(p.TreeChopper);
		buf.writeBoolean(p.AutoReplant);
		buf.writeBoolean(p.BreakLeaves);
		buf.writeBoolean(p.DurabilityPerLog);
		buf.writeBoolean(p.TimePerLog);
		buf.writeBoolean(p.HardTimePerLog);
		buf.writeBoolean(p.DropSaplings);
		buf.writeBoolean(p.DropApples);
		buf.writeBoolean(p.RequireAxe);
		buf.writeBoolean(p.ProtectPlayerLogs);
		buf.writeBoolean(p.MultipleTreeSupport);
	}

	/**
	 * Arguments are evaluated left to right, so each read lands in the parameter at the same
	 * position.
	 */
	public static ConfigUpdatePacket decode(FriendlyByteBuf buf) {
		return new ConfigUpdatePacket(
				buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
				buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
				buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
				buf.readBoolean(), buf.readBoolean()
		);
	}

	public static void handle(ConfigUpdatePacket packet, Supplier<NetworkEvent.Context> ctx) {
		// The sender is read before queuing and checked inside the task; a null sender skips the
		// update, save and reply.
		ServerPlayer player = ctx.get().getSender();
		ctx.get().enqueueWork(() -> {
			if (player == null) return;
			PlayerConfigData data = PlayerConfigData.get(player.f_8924_);
			// The settings object is changed in place and then passed back to saveSettings under
			// the same m_20148_ key.
			PlayerConfigData.PlayerSettings s = data.getSettings(player.m_20148_());
			s.TreeChopper = packet.TreeChopper;
			s.AutoReplant = packet.AutoReplant;
			s.BreakLeaves = packet.BreakLeaves;
			s.DurabilityPerLog = packet.DurabilityPerLog;
			s.TimePerLog = packet.TimePerLog;
			s.HardTimePerLog = packet.HardTimePerLog;
			s.DropSaplings = packet.DropSaplings;
			s.DropApples = packet.DropApples;
			s.RequireAxe = packet.RequireAxe;
			s.ProtectPlayerLogs = packet.ProtectPlayerLogs;
			s.MultipleTreeSupport = packet.MultipleTreeSupport;
			// Saved before the reply is built, so the client receives the values that were just
			// stored.
			data.saveSettings(player.m_20148_(), s);
			// Built from s rather than from packet, so the client cache ends up matching the
			// stored settings; PacketDistributor.PLAYER sends it only to this sender.
			NetworkHandler.Channel.send(PacketDistributor.PLAYER.with(() -> player),
					new ConfigSyncPacket(s.TreeChopper, s.AutoReplant, s.BreakLeaves, s.DurabilityPerLog,
							s.TimePerLog, s.HardTimePerLog, s.DropSaplings, s.DropApples,
							s.RequireAxe, s.ProtectPlayerLogs, s.MultipleTreeSupport));
		});
		// Marked handled right away, while the queued update may still be pending.
		ctx.get().setPacketHandled(true);
	}
}
