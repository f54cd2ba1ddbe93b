/*
 * Each test builds one small tree in a fresh game, lets the sneaking, axe-holding player break a
 * block, and checks what the tree chopper did: which logs and leaves are gone, what dropped,
 * whether a sapling stands at the base and how much the axe wore. breakBlock returns false when
 * the normal break was cancelled, as a felling does, and true when the game's own break went
 * ahead. Settings are changed on the server-side record after the tree is built.
 */
package com.dranonix.axetothemax;

import static org.junit.jupiter.api.Assertions.*;

import com.dranonix.axetothemax.data.PlayerPlacedLogsData;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeChopperHandlerTest {
    private static final BlockPos Base = new BlockPos(0, 1, 0);
    /**
     * Diagonal to the top log at (0,4,0) on all three axes, so its felling shows that diagonal
     * neighbours are followed.
     */
    private static final BlockPos Branch = new BlockPos(1, 5, 1);
    /**
     * Five empty layers, y 7 to 11, lie between it and the leaves below, so it must survive a
     * fell.
     */
    private static final BlockPos FarLeaf = new BlockPos(0, 12, 0);

    @TempDir
    Path Folder;

    /**
     * A trunk of 4 logs on dirt (or on nothing), a branch touching its top only diagonally, 49
     * leaves around them and one more 7 blocks above the branch; the player sneaks with an axe.
     */
    private Game tree(Block log, Block leaves, boolean dirt) throws Exception {
        Game game = new Game(Folder);
        ServerLevel level = game.level();
        if(dirt) fill(level, -3, 0, -3, 3, 0, 3, Blocks.DIRT);
        // Leaves fill a 5 by 5 by 2 box of 50 before the logs, so the branch at y 5 replaces one
        // and 49 remain.
        fill(level, -2, 5, -2, 2, 6, 2, leaves);
        fill(level, 0, 1, 0, 0, 4, 0, log);
        level.m_7731_(Branch, log.m_49966_(), 3);
        level.m_7731_(FarLeaf, leaves.m_49966_(), 3);
        game.Player.mainHand = new ItemStack(new AxeItem());
        game.Player.sneaking = true;
        return game;
    }

    private static void fill(ServerLevel level, int x1, int y1, int z1, int x2, int y2, int z2, Block block) {
        for(BlockPos pos : BlockPos.m_121940_(new BlockPos(x1, y1, z1), new BlockPos(x2, y2, z2)))
            level.m_7731_(pos, block.m_49966_(), 3);
    }

    private static long count(Game game, Block block) {
        return game.level().blocks.values().stream().filter(s -> s.m_60734_() == block).count();
    }

    @Test
    void sneakingBreakFellsTheTree() throws Exception {
        Game game = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        assertFalse(game.Player.breakBlock(Base));
        ServerLevel level = game.level();
        assertEquals(0, count(game, Blocks.OAK_LOG));
        // Five logs, the four of the trunk plus the branch, and 49 leaves, all but the far one.
        assertEquals(5, Collections.frequency(level.drops, Blocks.OAK_LOG));
        assertEquals(49, Collections.frequency(level.drops, Blocks.OAK_LEAVES));
        assertEquals(Blocks.OAK_LEAVES, level.m_8055_(FarLeaf).m_60734_());
        assertEquals(Blocks.OAK_SAPLING, level.m_8055_(Base).m_60734_());
        // One point of wear per felled log.
        assertEquals(5, game.Player.m_21205_().damage);
    }

    @Test
    void leavesSaplingAndWearFollowTheSettings() throws Exception {
        Game birch = tree(Blocks.BIRCH_LOG, Blocks.BIRCH_LEAVES, true);
        birch.settings().DurabilityPerLog = false;
        birch.settings().BreakLeaves = false;
        birch.Player.breakBlock(Base);
        // With BreakLeaves off all 49 leaves plus the far one stay, 50 in all.
        assertEquals(50, count(birch, Blocks.BIRCH_LEAVES));
        assertEquals(Blocks.BIRCH_SAPLING, birch.level().m_8055_(Base).m_60734_());
        // With DurabilityPerLog off the fell costs one point, like a single break.
        assertEquals(1, birch.Player.m_21205_().damage);

        Game creative = tree(Blocks.BIRCH_LOG, Blocks.BIRCH_LEAVES, true);
        creative.Player.creative = true;
        creative.settings().AutoReplant = false;
        creative.Player.breakBlock(Base);
        assertEquals(0, count(creative, Blocks.BIRCH_LOG));
        assertTrue(creative.level().m_8055_(Base).m_60795_());
        // A creative player's axe takes no wear, and with AutoReplant off the base is left as air.
        assertEquals(0, creative.Player.m_21205_().damage);
    }

    @Test
    void playerPlacedLogsAreLeftOut() throws Exception {
        Game game = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        BlockPos placed = new BlockPos(1, 2, 0);
        PlayerPlacedLogsData data = PlayerPlacedLogsData.get(game.level());
        game.Player.placeBlock(placed, Blocks.OAK_LOG);
        // Breaking the placed log alone is a normal break that goes ahead and drops its record,
        // leaving the 4 trunk logs and the branch.
        assertTrue(game.Player.breakBlock(placed));
        assertFalse(data.isPlayerPlaced(placed));
        assertEquals(5, count(game, Blocks.OAK_LOG));

        game.Player.placeBlock(placed, Blocks.OAK_LOG);
        game.Player.breakBlock(Base);
        assertEquals(Blocks.OAK_LOG, game.level().m_8055_(placed).m_60734_());
        // The second fell removes the 4 natural logs and the branch but not the placed log, which
        // keeps its record.
        assertEquals(1, count(game, Blocks.OAK_LOG));
        assertTrue(data.isPlayerPlaced(placed));
    }

    @Test
    void chopperOffOrNoAxeIsTheGamesBreak() throws Exception {
        Game off = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        off.settings().TreeChopper = false;
        // With TreeChopper off, and below with no axe while RequireAxe is on, the break goes ahead
        // and only the base log goes, leaving 4.
        assertTrue(off.Player.breakBlock(Base));
        assertEquals(4, count(off, Blocks.OAK_LOG));

        Game bare = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        bare.settings().RequireAxe = true;
        bare.Player.mainHand = new ItemStack(null);
        assertTrue(bare.Player.breakBlock(Base));
        assertEquals(4, count(bare, Blocks.OAK_LOG));
    }

    @Test
    void noDropsWithBothDropSettingsOffAndNoSaplingWithoutDirt() throws Exception {
        Game game = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, false);
        game.settings().DropSaplings = false;
        game.settings().DropApples = false;
        game.Player.breakBlock(Base);
        assertEquals(0, count(game, Blocks.OAK_LOG));
        // The far leaf is the one leaf left.
        assertEquals(1, count(game, Blocks.OAK_LEAVES));
        // Not even the five logs appear among the drops.
        assertEquals(List.of(), game.level().drops);
        // Without dirt under the base no sapling is planted.
        assertTrue(game.level().m_8055_(Base).m_60795_());
    }

    @Test
    void timePerLogNeedsAHitPerLogAndStartsOverAfterABreakNotSneaking() throws Exception {
        Game game = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        game.settings().TimePerLog = true;
        // Four hits are one short of the five logs, so each is cancelled and the tree stands.
        for(int hit = 1; hit < 5; hit++)
            assertFalse(game.Player.breakBlock(Base));
        assertEquals(Blocks.OAK_LOG, game.level().m_8055_(Base).m_60734_());

        game.Player.sneaking = false;
        assertTrue(game.Player.breakBlock(Branch));
        // A break without sneaking goes ahead as a normal one and takes only the branch, which
        // also drops the hits counted so far.
        assertEquals(List.of(Blocks.OAK_LOG), game.level().drops);

        // The 4 logs left take 4 hits from the start.
        game.Player.sneaking = true;
        for(int hit = 1; hit < 4; hit++)
            assertFalse(game.Player.breakBlock(Base));
        assertEquals(4, count(game, Blocks.OAK_LOG));
        // The fourth hit reaches the count of 4 logs and fells them.
        game.Player.breakBlock(Base);
        assertEquals(0, count(game, Blocks.OAK_LOG));
    }

    @Test
    void hardTimePerLogWaitsForTheBreakTime() throws Exception {
        Game game = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        game.settings().HardTimePerLog = true;
        // The first hit only starts the timer.
        assertFalse(game.Player.breakBlock(Base));
        // 5 logs of hardness 2 at axe speed 6: 5 x 2 / 6 x 20 = 33.3 ticks.
        game.level().gameTime += 33;
        assertFalse(game.Player.breakBlock(Base));
        assertEquals(5, count(game, Blocks.OAK_LOG));
        // 34 ticks now exceed the 33.3 needed.
        game.level().gameTime += 1;
        game.Player.breakBlock(Base);
        assertEquals(0, count(game, Blocks.OAK_LOG));

        Game reset = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        reset.settings().HardTimePerLog = true;
        reset.Player.breakBlock(Base);
        reset.Player.sneaking = false;
        reset.Player.breakBlock(Branch);
        reset.Player.sneaking = true;
        reset.level().gameTime += 1000;
        // The plain break of the branch cleared the timer, so even 1000 ticks later this hit only
        // starts it again and the 4 logs stay.
        assertFalse(reset.Player.breakBlock(Base));
        assertEquals(4, count(reset, Blocks.OAK_LOG));

        // With TimePerLog too, the fifth hit passes it and starts the timer.
        Game both = tree(Blocks.OAK_LOG, Blocks.OAK_LEAVES, true);
        both.settings().TimePerLog = true;
        both.settings().HardTimePerLog = true;
        for(int hit = 1; hit <= 5; hit++)
            assertFalse(both.Player.breakBlock(Base));
        both.level().gameTime += 34;
        both.Player.breakBlock(Base);
        assertEquals(0, count(both, Blocks.OAK_LOG));
    }
}
