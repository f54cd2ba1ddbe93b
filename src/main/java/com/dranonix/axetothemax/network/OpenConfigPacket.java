package com.dranonix.axetothemax.network;

import com.dranonix.axetothemax.client.ClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client request to open the config screen; it carries no data.
 */
public class OpenConfigPacket {
	public static void encode(OpenConfigPacket p, FriendlyByteBuf buf) {
	}

	public static OpenConfigPacket decode(FriendlyByteBuf buf) {
		return new OpenConfigPacket();
	}

	public static void handle(OpenConfigPacket packet, Supplier<NetworkEvent.Context> ctx) {
		// Screens exist only on the client.
		ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientHandler::openConfigScreen));
		ctx.get().setPacketHandled(true);
	}
}
