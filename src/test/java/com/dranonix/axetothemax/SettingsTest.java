/*
 * Checks the per-player settings path from server storage to the client and back. Login copies a
 * player's stored flags into ClientConfigCache, and the config command opens ConfigScreen from
 * that cache. Cancel discards edits, while Save & Close writes only the sending player's settings
 * and syncs them back. A restarted server on the same folder reads the settings and placed logs
 * again. The helpers read the eleven flags in one fixed order, so cache and storage compare
 * element by element.
 */
package com.dranonix.axetothemax;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonix.axetothemax.client.ClientConfigCache;
import com.dranonix.axetothemax.client.ConfigScreen;
import com.dranonix.axetothemax.data.PlayerConfigData;
import com.dranonix.axetothemax.data.PlayerPlacedLogsData;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
    private static final Minecraft Client = Minecraft.m_91087_();

    @TempDir
    Path Folder;

    /**
     * Same order as stored(), so equal lists mean every flag matches.
     */
    private static List<Boolean> cached() {
        return List.of(ClientConfigCache.TreeChopper, ClientConfigCache.AutoReplant, ClientConfigCache.BreakLeaves, ClientConfigCache.DurabilityPerLog,
                ClientConfigCache.TimePerLog, ClientConfigCache.HardTimePerLog, ClientConfigCache.DropSaplings, ClientConfigCache.DropApples,
                ClientConfigCache.RequireAxe, ClientConfigCache.ProtectPlayerLogs, ClientConfigCache.MultipleTreeSupport);
    }

    private static List<Boolean> stored(PlayerConfigData.PlayerSettings s) {
        return List.of(s.TreeChopper, s.AutoReplant, s.BreakLeaves, s.DurabilityPerLog, s.TimePerLog, s.HardTimePerLog,
                s.DropSaplings, s.DropApples, s.RequireAxe, s.ProtectPlayerLogs, s.MultipleTreeSupport);
    }

    /**
     * Keeps only labels ending in ": ON" or ": OFF", so category and action buttons are not
     * counted.
     */
    private static List<String> toggles() {
        return Client.f_91080_.buttons.stream().map(Button::label).filter(l -> l.endsWith(": ON") || l.endsWith(": OFF")).toList();
    }

    /**
     * Matches by prefix, so "Tree Chopper" finds "Tree Chopper: ON"; no match throws and fails the
     * test.
     */
    private static void press(String label) {
        Client.f_91080_.buttons.stream().filter(b -> b.label().startsWith(label)).findFirst().orElseThrow().press();
    }

    private static int config(Game game) throws Exception {
        return game.Server.commands.execute("config", new CommandSourceStack(game.Player));
    }

    @Test
    void loginSyncsTheStoredSettings() throws Exception {
        Game game = new Game(Folder);
        PlayerConfigData.PlayerSettings s = game.settings();
        s.TreeChopper = false;
        s.BreakLeaves = false;
        s.HardTimePerLog = true;
        s.DropApples = false;
        s.RequireAxe = true;
        s.MultipleTreeSupport = false;
        // Joining again by name returns the same player and posts a new login, whose sync must
        // carry these edits; untouched flags show their defaults, such as AutoReplant true and
        // TimePerLog false.
        Client.join(game.Server, game.Player.name);
        assertEquals(List.of(false, true, false, true, false, true, true, false, true, true, false), cached());
    }

    @Test
    void configScreenTogglesCategoriesAndCancelSendsNothing() throws Exception {
        Game game = new Game(Folder);
        Screen before = new Screen(Component.m_237113_("Game Menu")) {};
        Client.m_91152_(before);
        // Set only on the client: the toggle reading ON shows the screen reads the cache, and the
        // server still holding false at the end shows Cancel sent nothing.
        ClientConfigCache.RequireAxe = true;
        assertEquals(1, config(game));
        assertInstanceOf(ConfigScreen.class, Client.f_91080_);
        // The config screen must not pause the game.
        assertFalse(Client.f_91080_.m_7043_());
        // The first view shows eight toggles; General, below, holds three.
        assertEquals(8, toggles().size());
        assertTrue(toggles().contains("Require Axe: ON"));

        press("Tree Chopper");
        assertTrue(toggles().contains("Tree Chopper: OFF"));
        press("[ General ]");
        assertEquals(List.of("Durability Per Log: ON", "Break Time Per Log: OFF", "Hard Break Time Per Log: OFF"), toggles());
        press("[ Gameplay ]");
        // Switching categories keeps the unsaved OFF.
        assertTrue(toggles().contains("Tree Chopper: OFF"));

        GuiGraphics graphics = new GuiGraphics();
        Client.f_91080_.m_88315_(graphics, 0, 0, 0);
        assertEquals("background", graphics.lines.get(0));
        // One background line comes first, then one line per button, 11 buttons in all.
        assertEquals(12, graphics.lines.size());

        press("Cancel");
        assertSame(before, Client.f_91080_);
        assertTrue(ClientConfigCache.RequireAxe);
        assertFalse(game.settings().RequireAxe);
    }

    @Test
    void saveStoresTheSendersSettingsAndSyncsThemBack() throws Exception {
        Game game = new Game(Folder);
        ServerPlayer other = Client.join(game.Server, "Other");
        PlayerConfigData.get(game.Server).getSettings(other.m_20148_()).RequireAxe = true;
        // Joining as "Other" made it the client's player; joining as game.Player again makes the
        // screen edit and save this player's settings.
        Client.join(game.Server, game.Player.name);
        Client.m_91152_(null);
        config(game);
        press("Tree Chopper");
        press("[ General ]");
        press("Break Time Per Log");
        press("Save & Close");

        assertNull(Client.f_91080_);
        // The defaults with Tree Chopper turned off and Break Time Per Log (TimePerLog) turned on.
        List<Boolean> saved = List.of(false, true, true, true, true, false, true, true, false, true, true);
        assertEquals(saved, stored(game.settings()));
        assertEquals(saved, cached());
        assertTrue(PlayerConfigData.get(game.Server).dirty);
        // The other player's stored value is untouched by this save.
        assertTrue(PlayerConfigData.get(game.Server).getSettings(other.m_20148_()).RequireAxe);
    }

    @Test
    void settingsAndPlacedLogsSurviveARestart() throws Exception {
        Game game = new Game(Folder);
        PlayerConfigData.PlayerSettings s = game.settings();
        s.AutoReplant = false;
        s.TimePerLog = true;
        PlayerConfigData.get(game.Server).saveSettings(game.Player.m_20148_(), s);
        game.Player.placeBlock(new BlockPos(3, 1, 3), Blocks.BIRCH_LOG);
        // Stopping must write both data sets to the folder, since the next server has only the
        // folder to read.
        game.Server.stop();

        MinecraftServer next = new MinecraftServer(Folder);
        assertEquals(stored(s), stored(PlayerConfigData.get(next).getSettings(game.Player.m_20148_())));
        assertTrue(PlayerPlacedLogsData.get(next.m_129783_()).isPlayerPlaced(new BlockPos(3, 1, 3)));
    }
}
