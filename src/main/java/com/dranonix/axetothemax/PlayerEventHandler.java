/*
 * Sends each player their stored chopping settings when they log in, so the client starts with the
 * same flags the server keeps. The settings are read from PlayerConfigData, keyed by the player's
 * UUID, and packed into one ConfigSyncPacket addressed to that player only.
 */
package com.dranonix.axetothemax;

import com.dranonix.axetothemax.data.PlayerConfigData;
import com.dranonix.axetothemax.network.ConfigSyncPacket;
import com.dranonix.axetothemax.network.NetworkHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = AxeToTheMax.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerEventHandler {

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only ServerPlayer instances are synced; any other entity type is ignored.
        if(event.getEntity() instanceof ServerPlayer player) {

            PlayerConfigData.PlayerSettings settings = PlayerConfigData.get(player.f_8924_).getSettings(player.m_20148_());
            
            NetworkHandler.Channel.send(
                PacketDistributor.PLAYER.with(() -> player),
                new ConfigSyncPacket(
                    settings.TreeChopper,
                    settings.AutoReplant,
                    settings.BreakLeaves,
                    settings.DurabilityPerLog,
                    settings.TimePerLog,
                    settings.HardTimePerLog,
                    settings.DropSaplings,
                    settings.DropApples,
                    settings.RequireAxe,
                    settings.ProtectPlayerLogs,
                    settings.MultipleTreeSupport
                )
            );
        }
    }
}
