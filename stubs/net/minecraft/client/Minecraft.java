// Stand-in of the host, not part of the mod.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The one single-player client, playing as one player of its integrated server. */
public class Minecraft {
    private static final Minecraft Instance = new Minecraft();
    public Screen f_91080_;
    public ServerPlayer player;

    public static Minecraft m_91087_() {
        return Instance;
    }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, 400, 240);
    }

    /** Joins the server as name (the same player again when it has joined before), then posts the login. */
    public ServerPlayer join(MinecraftServer server, String name) {
        player = server.players.computeIfAbsent(name, n -> new ServerPlayer(server, n));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
