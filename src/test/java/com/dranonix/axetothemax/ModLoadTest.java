/*
 * Loads the mod as Forge would and checks three results: the network channel holds exactly the
 * sync, update and open-config messages, the config command run from the console returns 0 and
 * opens no screen, and placing blocks records only a log as player-placed.
 */
package com.dranonix.axetothemax;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonix.axetothemax.data.PlayerPlacedLogsData;
import com.dranonix.axetothemax.network.ConfigSyncPacket;
import com.dranonix.axetothemax.network.ConfigUpdatePacket;
import com.dranonix.axetothemax.network.NetworkHandler;
import com.dranonix.axetothemax.network.OpenConfigPacket;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModLoadTest {

    @Test
    void loadsFromModsTomlWithChannelCommandAndHandlers(@TempDir Path folder) throws Exception {
        Game game = new Game(folder);
        // Set equality fails on any extra message class as well as a missing one.
        assertEquals(Set.of(ConfigSyncPacket.class, ConfigUpdatePacket.class, OpenConfigPacket.class), NetworkHandler.Channel.messages.keySet());

        // The console has no screen to open.
        Minecraft.m_91087_().m_91152_(null);
        // The screen was cleared just above, so a null screen afterwards shows the command sent
        // nothing to open.
        assertEquals(0, game.Server.commands.execute("config", new CommandSourceStack(null)));
        assertNull(Minecraft.m_91087_().f_91080_);

        // Only logs are recorded as player-placed.
        game.Player.placeBlock(new BlockPos(5, 1, 5), Blocks.OAK_LOG);
        game.Player.placeBlock(new BlockPos(6, 1, 5), Blocks.DIRT);
        PlayerPlacedLogsData data = PlayerPlacedLogsData.get(game.level());
        assertTrue(data.isPlayerPlaced(new BlockPos(5, 1, 5)));
        assertFalse(data.isPlayerPlaced(new BlockPos(6, 1, 5)));
    }
}
