/*
 * Entry point for the axetothemax mod: the constructor registers the network channel, then
 * subscribes this instance to the Forge bus so the command event can add the config command.
 */
package com.dranonix.axetothemax;

import com.mojang.logging.LogUtils;
import com.dranonix.axetothemax.command.ConfigCommand;
import com.dranonix.axetothemax.network.NetworkHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("axetothemax")
public class AxeToTheMax {

    public static final String MODID = "axetothemax";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AxeToTheMax(FMLJavaModLoadingContext context) {
        NetworkHandler.register();
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        ConfigCommand.register(event.getDispatcher());
    }
}
