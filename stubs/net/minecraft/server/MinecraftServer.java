// Stand-in of the host, not part of the mod.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** A server on a world folder with one overworld: its blocks in folder/blocks.txt, its saved data in folder/data. */
public class MinecraftServer {
    private final Path blocksFile;
    private final ServerLevel overworld;
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public final Map<String, ServerPlayer> players = new HashMap<>();

    public MinecraftServer(Path folder) throws IOException {
        blocksFile = folder.resolve("blocks.txt");
        // This stub holds just one level, the overworld, while the game's server keeps a level for
        // each dimension.
        overworld = new ServerLevel(new DimensionDataStorage(folder.resolve("data")));
        if (Files.exists(blocksFile)) {
            for (String line : Files.readAllLines(blocksFile)) {
                String[] w = line.split(" ");
                BlockPos pos = new BlockPos(Integer.parseInt(w[0]), Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                overworld.blocks.put(pos, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(w[3])).m_49966_());
            }
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    /** Saves the world and its data; a new server on the same folder reads them back. */
    public void stop() throws IOException {
        Files.createDirectories(blocksFile.getParent());
        Files.write(blocksFile, overworld.blocks.entrySet().stream().map(e -> {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(e.getValue().m_60734_());
            return e.getKey().x() + " " + e.getKey().y() + " " + e.getKey().z() + " " + id.m_135827_() + ":" + id.m_135815_();
        }).toList());
        overworld.m_8895_().save();
    }
}
