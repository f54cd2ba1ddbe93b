/*
 * Carries eleven boolean settings to the client and copies them into the static fields of
 * ClientConfigCache. encode writes one boolean per field in a fixed order, and decode reads them
 * back in that order straight into the constructor's parameters, so the field order, the write
 * order and the constructor order must stay aligned. handle queues the copy and runs it only on
 * the client distribution, then marks the packet handled.
 */
package com.dranonix.axetothemax.network;

import com.dranonix.axetothemax.client.ClientConfigCache;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ConfigSyncPacket {
	/**
	 * One final flag per setting; the names match the ClientConfigCache fields that handle
	 * assigns.
	 */
	public final boolean TreeChopper, AutoReplant, BreakLeaves, DurabilityPerLog, TimePerLog, HardTimePerLog, DropSaplings, DropApples, RequireAxe, ProtectPlayerLogs, MultipleTreeSupport;

	public ConfigSyncPacket(boolean treeChopper, boolean autoReplant, boolean breakLeaves, boolean durabilityPerLog, boolean timePerLog, boolean hardTimePerLog,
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
	 * Eleven writeBoolean calls; inserting, removing or reordering one here without the same
	 * change in decode shifts every later value into the wrong setting.
	 */
	public static void encode(ConfigSyncPacket p, FriendlyByteBuf buf) {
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
	 * Java evaluates arguments left to right, so the first boolean read fills treeChopper and the
	 * eleventh fills multipleTreeSupport.
	 */
	public static ConfigSyncPacket decode(FriendlyByteBuf buf) {
		return new ConfigSyncPacket(
				buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
				buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
				buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
				buf.readBoolean(), buf.readBoolean()
		);
	}

	public static void handle(ConfigSyncPacket packet, Supplier<NetworkEvent.Context> ctx) {
		// enqueueWork defers the assignments to the game thread, and the nested supplier makes
		// unsafeRunWhenOn touch ClientConfigCache only when running on Dist.CLIENT.
		ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			ClientConfigCache.TreeChopper = packet.TreeChopper;
			ClientConfigCache.AutoReplant = packet.AutoReplant;
			ClientConfigCache.BreakLeaves = packet.BreakLeaves;
			ClientConfigCache.DurabilityPerLog = packet.DurabilityPerLog;
			ClientConfigCache.TimePerLog = packet.TimePerLog;
			ClientConfigCache.HardTimePerLog = packet.HardTimePerLog;
			ClientConfigCache.DropSaplings = packet.DropSaplings;
			ClientConfigCache.DropApples = packet.DropApples;
			ClientConfigCache.RequireAxe = packet.RequireAxe;
			ClientConfigCache.ProtectPlayerLogs = packet.ProtectPlayerLogs;
			ClientConfigCache.MultipleTreeSupport = packet.MultipleTreeSupport;
		}));
		// Marked handled immediately, before the queued assignments have run.
		ctx.get().setPacketHandled(true);
	}
}
