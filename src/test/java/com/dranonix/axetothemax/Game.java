package com.dranonix.axetothemax;

import com.dranonix.axetothemax.data.PlayerConfigData;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The game as a player meets it: the mod loaded as Forge loads it, a server on the world folder,
 * and the client joined as a new player, so that no test shares the handlers' per-player progress.
 */
class Game {
    private static int Players;
    final MinecraftServer Server;
    final ServerPlayer Player;

    Game(Path folder) throws Exception {
        FMLJavaModLoadingContext.loadMods();
        Server = new MinecraftServer(folder);
        Player = Minecraft.m_91087_().join(Server, "Player" + ++Players);
    }

    ServerLevel level() {
        return Server.m_129783_();
    }

    PlayerConfigData.PlayerSettings settings() {
        return PlayerConfigData.get(Server).getSettings(Player.m_20148_());
    }
}
