/*
 * Fells a whole tree when a player breaks one log, removing the connected logs, optionally the
 * nearby leaves, and replanting a matching sapling. Logs placed by players are recorded in
 * PlayerPlacedLogsData, kept out of the search and broken normally. Both slow-chop modes keep
 * per-player progress in the static maps keyed by UUID. Those entries are written when a new
 * position is hit, and cleared when the tree falls or when a log is broken while m_6144_() is
 * false.
 */
package com.dranonix.axetothemax;

import com.dranonix.axetothemax.data.PlayerConfigData;
import com.dranonix.axetothemax.data.PlayerPlacedLogsData;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = AxeToTheMax.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TreeChopperHandler {

    /**
     * Caps findLogs, so one chop removes at most 256 blocks, the start included.
     */
    private static final int MaxLogs = 256;
    /**
     * Half-width of the cube breakLeaves scans around each log: 13 blocks per side, 2197
     * positions.
     */
    private static final int LeafRadius = 6;
    private static final int MaxLeaves = 2000;

    /**
     * Shared by both BreakEvent handlers; entries are removed only when a tree falls or in the
     * reset branch of onBlockBreak, and HardBreakStart also when a new log is targeted.
     */
    private static final Map<UUID, BlockPos> BreakTargetPos = new HashMap<>();
    private static final Map<UUID, Integer> BreakLogCount = new HashMap<>();
    private static final Map<UUID, Integer> BreaksDone = new HashMap<>();
    private static final Map<UUID, Long> HardBreakStart = new HashMap<>();

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if(!(event.getEntity() instanceof ServerPlayer player))
            return;
        
        // Only blocks in BlockTags.f_13106_ are recorded; the class treats that tag as logs
        // throughout.
        if(!event.getPlacedBlock().m_204336_(BlockTags.f_13106_))
            return;

        BlockPos pos = event.getPos();

        if(event.getLevel() instanceof ServerLevel level) {
            PlayerPlacedLogsData data = PlayerPlacedLogsData.get(level);
            data.addLog(pos);
        }
    }

    /**
     * Counts the tree once when TimePerLog is on and a natural log is hit at a new position, so
     * onBlockBreak can compare hits to that count; it listens to the same BreakEvent.
     */
    @SubscribeEvent
    public static void onBlockBreakStart(BlockEvent.BreakEvent event) {
        if(!(event.getPlayer() instanceof ServerPlayer player))
            return;

        if(!(event.getLevel() instanceof ServerLevel level))
            return;
        if(!event.getState().m_204336_(BlockTags.f_13106_))
            return;

        PlayerConfigData.PlayerSettings settings = PlayerConfigData
            .get(player.f_8924_)
            .getSettings(player.m_20148_());

        if(!settings.TreeChopper || !settings.TimePerLog)
            return;

        PlayerPlacedLogsData data = PlayerPlacedLogsData.get(level);
        BlockPos pos = event.getPos();

        if(data.isPlayerPlaced(pos))
            return;

        UUID id = player.m_20148_();

        BlockPos existingTarget = BreakTargetPos.get(id);

        // Repeated hits on the same position keep the stored count instead of recounting.
        if(existingTarget == null || !existingTarget.equals(pos)) {
            List<BlockPos> logs = findLogs(level, pos, data);
            BreakLogCount.put(id, logs.size());
            BreaksDone.put(id, 0);
            BreakTargetPos.put(id, pos);
            HardBreakStart.remove(id);
        }
    }

    /**
     * Non-logs, and logs broken while m_6144_() is false, pass through untouched; otherwise the
     * slow-chop gates may cancel the hit, and a hit that passes them removes every found log
     * itself.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if(!(event.getPlayer() instanceof ServerPlayer player))
            return;
        if(!(event.getLevel() instanceof ServerLevel level)) 
            return;

        BlockState state = event.getState();
        BlockPos pos = event.getPos();
        PlayerPlacedLogsData data = PlayerPlacedLogsData.get(level);

        if(!state.m_204336_(BlockTags.f_13106_)) {
            return;
        }
            
        // The vanilla break goes ahead here, and all four progress entries are cleared so a later
        // chop starts fresh.
        if(!player.m_6144_()) {
            data.removeLog(pos);
            BreakTargetPos.remove(player.m_20148_());
            BreakLogCount.remove(player.m_20148_());
            HardBreakStart.remove(player.m_20148_());
            BreaksDone.remove(player.m_20148_());
            return;
        }

        // A player-placed log breaks alone; dropping its record stops that spot from being
        // excluded later.
        if(data.isPlayerPlaced(pos)) {
            data.removeLog(pos);
            return;
        }

        PlayerConfigData.PlayerSettings settings = PlayerConfigData
            .get(player.f_8924_)
            .getSettings(player.m_20148_());

        if(!settings.TreeChopper) 
            return;

        ItemStack tool = player.m_21205_();

        if(settings.RequireAxe && !(tool.m_41720_() instanceof AxeItem))
            return;

        // Found before the gates so both slow modes can size their requirement; start is always
        // first, so the list is never empty.
        List<BlockPos> logs = findLogs(level, pos, data);
        int LogCount = logs.size();

        // Requires one break attempt per log in the tree before it falls.
        if(settings.TimePerLog) {
            UUID Id = player.m_20148_();
            // Tracks which log is currently being broken.
            BlockPos existingTarget = BreakTargetPos.get(Id);

            // Resets the log counters when the targeted block changes.
            if(existingTarget == null || !existingTarget.equals(pos)) {
                BreakLogCount.put(player.m_20148_(), LogCount);
                BreaksDone.put(player.m_20148_(), 0);
                BreakTargetPos.put(player.m_20148_(), pos);
                HardBreakStart.remove(player.m_20148_());
            }

            int required = BreakLogCount.getOrDefault(Id, LogCount);

            int done = BreaksDone.getOrDefault(Id, 0);

            // Example with five logs: hits one to four find done 0 to 3, store 1 to 4 and cancel;
            // the fifth finds 4, 4 + 1 < 5 fails, and the tree falls. A one-log tree falls on the
            // first hit.
            if(done + 1 < required) {
                BreaksDone.put(Id, done + 1);
                event.setCanceled(true);
                return;
            } 
            // With HardTimePerLog on, the entries stay until its gate lets the tree fall, so the
            // hits are not asked for again.
            else if(!settings.HardTimePerLog) {
                BreakTargetPos.remove(Id);
                BreakLogCount.remove(Id);
                BreaksDone.remove(Id);
            }
        }
    
        if(settings.HardTimePerLog) {
                UUID Id = player.m_20148_();

                BlockPos existingTarget = BreakTargetPos.get(Id);

                // The first hit on a new position, or the first to pass TimePerLog's hits, only
                // records the target, the count and the start reading, then cancels.
                if (existingTarget == null || !existingTarget.equals(pos) || !HardBreakStart.containsKey(Id)) {
                    BreakTargetPos.put(Id, pos);
                    BreakLogCount.put(Id, LogCount);
                    HardBreakStart.put(Id, level.m_46467_());

                    // First hit only starts the timer
                    event.setCanceled(true);
                    return;
                }

                float speed = tool.m_41691_(state);
                // Speed below 1 and non-positive hardness are both raised to 1, so the division
                // stays finite and required is always positive.
                if(speed <= 1.0F) speed = 1.0F;

                float hardness = state.m_60800_(player.m_9236_(), pos);
                if(hardness <= 0) hardness = 1.0F;

                // Example: hardness 2.0 and speed 4.0 give 10 per log; with 6 logs required is 60,
                // so the tree falls once m_46467_() has advanced 60 past the start.
                float ticksPerLog = (hardness / speed) * 20.0F;
                float required = ticksPerLog * BreakLogCount.getOrDefault(Id, LogCount);

                long elapsed = level.m_46467_() - HardBreakStart.getOrDefault(Id, level.m_46467_());

                if(elapsed < required) {
                    event.setCanceled(true);
                    return;
                }
                else {
                    BreakTargetPos.remove(Id);
                    BreakLogCount.remove(Id);
                    HardBreakStart.remove(Id);
                    BreaksDone.remove(Id);
                }
            }

        // Looked up before anything is removed, because findSapling reads the leaves that
        // breakLeaves would clear.
        BlockState sapling = settings.AutoReplant ? findSapling(level, logs) : null;

        // The vanilla break is cancelled; the start position, first in logs, is removed by the
        // loop like the rest.
        event.setCanceled(true);
        for(BlockPos logPos : logs) {
            BlockState logState = level.m_8055_(logPos);
            // Positions already reporting m_60795_() are skipped and cost no durability.
            if(logState.m_60795_())
                continue;

            int BlockId = Block.m_49956_(logState);

            if(!settings.DropSaplings && !settings.DropApples) {
                level.m_7471_(logPos, false);
            } else {
                Block.m_49881_(logState, level, logPos, level.m_7702_(logPos), player, tool);
            }
            if(settings.DropSaplings && settings.DropApples) {
                level.m_7471_(logPos, false);
            } else {
                level.m_7471_(logPos, false);
            }

            level.m_46796_(2001, logPos, BlockId);
            data.removeLog(logPos);

            // Durability loss per log
            if(settings.DurabilityPerLog && !player.m_7500_() && !tool.m_41619_() && tool.m_41763_()) {
                tool.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            }
        }

        // Single durability loss for the whole tree
        if(!settings.DurabilityPerLog && !player.m_7500_() && !tool.m_41619_() && tool.m_41763_()) {
            tool.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
        }

        if(settings.BreakLeaves) {
            breakLeaves(level, logs, player, tool, settings);
        }
        // Replanting uses only the start position, and only if it now reports m_60795_() and the
        // sapling's m_60710_ check accepts it.
        if(settings.AutoReplant && sapling != null && level.m_8055_(pos).m_60795_() && sapling.m_60710_(level, pos)) {
            level.m_7731_(pos, sapling, 3);
        }
    }

    // Unused for now
    private static float getBreakSpeed(ServerPlayer player, BlockState state, ItemStack tool) {
        float speed = tool.m_41691_(state);
        if(speed <= 1.0F) speed = 1.0F;

        float hardness = state.m_60800_(player.m_9236_(), player.m_20183_());
        if(hardness < 0) hardness = 0.0F;
        return speed / hardness;
    }

    /**
     * Breadth-first over all 26 neighbours, diagonals included, collecting tagged blocks not
     * recorded as player-placed; start itself is added unchecked. Every neighbour enters visited
     * whether or not it is a log, so each position is tested once, and the FIFO order means the
     * cap leaves the farthest logs standing.
     */
    private static List<BlockPos> findLogs(ServerLevel level, BlockPos start, PlayerPlacedLogsData data) {
        List<BlockPos> found = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        Deque<BlockPos> queue = new ArrayDeque<>();

        queue.add(start);
        visited.add(start);

        while(!queue.isEmpty() && found.size() < MaxLogs) {
            BlockPos current = queue.poll();
            found.add(current);

            for(int dx = -1; dx <= 1; dx++) {
                for(int dy = -1; dy <= 1; dy++) {
                    for(int dz = -1; dz <= 1; dz++) {
                        if(dx == 0 && dy == 0 && dz == 0)continue;

                        BlockPos neighbor = current.m_7918_(dx, dy, dz);
                        if(visited.contains(neighbor)) continue;
                        visited.add(neighbor);

                        if(level.m_8055_(neighbor).m_204336_(BlockTags.f_13106_) && !data.isPlayerPlaced(neighbor)) {
                            queue.add(neighbor);
                        }
                    }
                }
            }
        }
        return found;
    }

    /**
     * Breaks every BlockTags.f_13035_ block in the cube around each log; one shared checked set
     * makes overlapping cubes test each position once.
     */
    private static void breakLeaves(ServerLevel level, List<BlockPos> logs, ServerPlayer player, ItemStack tool, PlayerConfigData.PlayerSettings settings) {
        Set<BlockPos> checked = new HashSet<>();
        int broken = 0;

        for(BlockPos logPos : logs) {
            for(BlockPos leafPos : BlockPos.m_121940_(
                    logPos.m_7918_(-LeafRadius, -LeafRadius, -LeafRadius),
                    logPos.m_7918_(LeafRadius, LeafRadius, LeafRadius))) {

                BlockPos fixed = leafPos.m_7949_();
                if(!checked.add(fixed)) continue;

                BlockState leafState = level.m_8055_(fixed);
                if(!leafState.m_204336_(BlockTags.f_13035_)) continue;

                // Post-increment: at 1999 the leaf breaks and broken becomes 2000; the next leaf
                // sees 2000 >= 2000 and the method returns, so at most 2000 go.
                if(broken++ >= MaxLeaves) return;

                int BlockID = Block.m_49956_(leafState);

                // Drops come with a null block entity and only if DropSaplings or DropApples is
                // set; the block is removed either way.
                if(settings.DropSaplings || settings.DropApples)
                    Block.m_49881_(leafState, level, fixed, null, player, tool);

                level.m_7471_(fixed, false);
                level.m_46796_(2001, fixed, BlockID);
            }
        }
    }

    /**
     * Returns the sapling state for the first leaf found near the logs, or null. Each log's box
     * spans 5 sideways, 1 below and 5 above, searched in log order.
     */
    private static BlockState findSapling(ServerLevel level, List<BlockPos> logs) {
        Set<BlockPos> checked = new HashSet<>();

        for(BlockPos logPos : logs) {
            for(BlockPos nearby : 
                    BlockPos.m_121940_(
                        logPos.m_7918_(-5, -1, -5),
                        logPos.m_7918_(5, 5, 5))) {

                BlockPos fixed = nearby.m_7949_();
                if(!checked.add(fixed)) continue;

                BlockState leafState = level.m_8055_(fixed);
                if(!leafState.m_204336_(BlockTags.f_13035_))
                    continue;

                ResourceLocation leafId = ForgeRegistries.BLOCKS.getKey(leafState.m_60734_());
                if(leafId == null) continue;

                // Keeps the namespace and swaps "_leaves" for "_sapling", so ns:x_leaves maps to
                // ns:x_sapling; a path without "_leaves" is looked up unchanged.
                String saplingPath = leafId.m_135815_().replace("_leaves", "_sapling");
                Block sapling = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(leafId.m_135827_() + ":" + saplingPath));

                // A looked-up block counts only if its m_49966_() state is in BlockTags.f_13104_;
                // otherwise the next leaf is tried.
                if(sapling != null && sapling.m_49966_().m_204336_(BlockTags.f_13104_)) {
                    return sapling.m_49966_();
                }
            }
        }
        return null;
    }       
}
