// Stand-in of the host, not part of the mod.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The start: a single-player client and its integrated server on a world folder (the first
 * argument, else a new temporary one), with the mod loaded; reads one player action a line.
 */
public class Main {
    private static Path folder;
    private static MinecraftServer server;
    private static final Minecraft client = Minecraft.m_91087_();

    /**
     * Unlike Minecraft's client entry point, which parses launch options and opens the game
     * window, this starts a server on the folder and reads one text action per line from standard
     * input until it ends, printing each result or the exception message.
     */
    public static void main(String[] args) throws Exception {
        folder = args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("world");
        FMLJavaModLoadingContext.loadMods();
        server = new MinecraftServer(folder);
        System.out.println("world " + folder + "; the mod is loaded");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                System.out.println(act(line.trim(), line.trim().split("\\s+")));
            } catch (Exception e) {
                System.out.println("cannot: " + e.getMessage());
            }
        }
        server.stop();
    }

    private static String act(String line, String[] w) throws Exception {
        ServerPlayer player = client.player;
        ServerLevel level = server.m_129783_();
        if (w[0].equals("player") && w.length == 2) return client.join(server, w[1]).name + " joined";
        if (w[0].equals("console")) return "console: " + server.commands.execute(line.substring(7), new CommandSourceStack(null));
        if (w[0].equals("fill") && w.length == 8) {
            Block block = block(w[7]);
            int n = 0;
            for (BlockPos pos : BlockPos.m_121940_(pos(w, 1), pos(w, 4))) {
                level.m_7731_(pos, block.m_49966_(), 3);
                n++;
            }
            return "filled " + n + " blocks with " + w[7];
        }
        if (w[0].equals("restart") && w.length == 1) {
            server.stop();
            server = new MinecraftServer(folder);
            return "server restarted" + (player == null ? "" : "; " + client.join(server, player.name).name + " joined");
        }
        if (w[0].equals("look") && w.length == 1) return look(level);
        if (player == null) return "no player yet: player NAME";
        if (line.startsWith("/")) return line + " returned " + server.commands.execute(line.substring(1), new CommandSourceStack(player));
        if (w[0].equals("hold") && w.length == 2 && (w[1].equals("axe") || w[1].equals("nothing"))) {
            player.mainHand = new ItemStack(w[1].equals("axe") ? new AxeItem() : null);
            return player.name + " holds " + w[1];
        }
        if (w[0].equals("sneak") && w.length == 2 && (w[1].equals("on") || w[1].equals("off"))) {
            player.sneaking = w[1].equals("on");
            return player.name + " sneaking " + w[1];
        }
        if (w[0].equals("place") && w.length == 5) {
            player.placeBlock(pos(w, 1), block(w[4]));
            return "placed " + w[4];
        }
        if (w[0].equals("break") && w.length == 4)
            return "break " + (player.breakBlock(pos(w, 1)) ? "went ahead" : "was cancelled");
        if (w[0].equals("wait") && w.length == 2) {
            Screen screen = client.f_91080_;
            // Game time moves only when no screen is open or the open one does not pause.
            if (screen == null || !screen.m_7043_()) level.gameTime += Long.parseLong(w[1]);
            return "game time " + level.gameTime;
        }
        if (w[0].equals("click") && w.length > 1) {
            if (client.f_91080_ == null) return "no screen is open";
            for (Button button : client.f_91080_.buttons) {
                if (!button.label().startsWith(line.substring(6))) continue;
                String label = button.label();
                button.press();
                return "clicked " + label + (button.label().equals(label) ? "" : ", now " + button.label());
            }
            return "no button starts with " + line.substring(6);
        }
        return "unknown action: " + line;
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
    }

    private static Block block(String name) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:" + name));
        if (block == null) throw new IllegalArgumentException("unknown block: " + name);
        return block;
    }

    private static String count(Stream<Block> blocks) {
        Map<String, Long> counts = blocks.collect(Collectors.groupingBy(b -> ForgeRegistries.BLOCKS.getKey(b).m_135815_(), TreeMap::new, Collectors.counting()));
        return counts.isEmpty() ? "none" : counts.toString();
    }

    private static String look(ServerLevel level) {
        StringBuilder out = new StringBuilder("blocks: " + count(level.blocks.values().stream().map(s -> s.m_60734_())));
        out.append("\ndrops: ").append(count(level.drops.stream()));
        if (client.player != null) {
            ItemStack hand = client.player.m_21205_();
            out.append("\nhand: ").append(hand.m_41619_() ? "nothing" : "axe, damage " + hand.damage + " of " + hand.m_41720_().maxDamage);
        }
        Screen screen = client.f_91080_;
        if (screen == null) return out.append("\nscreen: none").toString();
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        out.append("\nscreen: ").append(screen.title.text());
        for (String drawn : graphics.lines) out.append("\n  ").append(drawn);
        return out.toString();
    }
}
