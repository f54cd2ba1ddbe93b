package com.dranonix.axetothemax.client;

import net.minecraft.client.Minecraft;

/**
 * Client only handler for opening the config screen.
 *
 */
public class ClientHandler {

    /**
     * Hands the current screen to the config screen so Save and Cancel can return to it.
     */
    public static void openConfigScreen() {
        Minecraft.m_91087_().m_91152_(new ConfigScreen(Minecraft.m_91087_().f_91080_));
    }
}
