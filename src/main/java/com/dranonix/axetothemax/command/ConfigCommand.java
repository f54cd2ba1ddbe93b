/*
 * Registers a "config" command. When a ServerPlayer runs it, it sends an OpenConfigPacket through
 * NetworkHandler.Channel to only that player.
 */
package com.dranonix.axetothemax.command;

import com.mojang.brigadier.CommandDispatcher;
import com.dranonix.axetothemax.network.NetworkHandler;
import com.dranonix.axetothemax.network.OpenConfigPacket;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

/**
 * Registers the config command, which opens the config screen for the executing player.
 *
 */
public class ConfigCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("config")
                .executes(ctx -> {
                    var entity = ctx.getSource().m_81373_();
                    // A source with no entity, or a non-player entity, fails this check and gets
                    // result 0 with nothing sent.
                    if (entity instanceof ServerPlayer player) {
                        NetworkHandler.Channel.send(PacketDistributor.PLAYER.with(() -> player), new OpenConfigPacket());
                        return 1;
                    }
                    return 0;
                }));
    }
}
