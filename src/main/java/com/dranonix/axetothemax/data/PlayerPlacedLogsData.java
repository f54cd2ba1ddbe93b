/*
 * Records player-placed log positions for one level as a set of longs packed by
 * BlockPos.m_121878_. It saves them as a "logs" list of long tags. Each ServerLevel gets its own
 * instance through get. Because the store is a set, adding the same position twice keeps one
 * entry, and removing an absent position changes nothing but still calls m_77762_.
 */
package com.dranonix.axetothemax.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Tracks the positions of logs that were placed by players, saved per level.
 *
 */

public class PlayerPlacedLogsData extends SavedData {

    private static final String DataName = "axetothemax_placed_logs";
    private final Set<Long> PlacedLogs = new HashSet<>();

    public static PlayerPlacedLogsData get(ServerLevel Level) {
        return Level.m_8895_().m_164861_(PlayerPlacedLogsData::load, PlayerPlacedLogsData::new, DataName);
    }

    private static PlayerPlacedLogsData load(CompoundTag tag) {
        PlayerPlacedLogsData data = new PlayerPlacedLogsData();
        // 4 is the NBT type id of long tags
        ListTag list = tag.m_128437_("logs", 4);
        for (int i = 0; i < list.size(); i++) {
            // Each element read from the filtered list is unpacked back to its raw long.
            data.PlacedLogs.add(((LongTag) list.get(i)).m_7046_());
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag Tag) {
        ListTag list = new ListTag();
        for (long Pos : PlacedLogs) {
            list.add(LongTag.m_128882_(Pos));
        }
        Tag.m_128365_("logs", list);
        return Tag;
    }

    public void addLog(BlockPos Pos) {
        PlacedLogs.add(Pos.m_121878_());
        m_77762_();
    }

    public void removeLog(BlockPos Pos) {
        PlacedLogs.remove(Pos.m_121878_());
        m_77762_();
    }

    /**
     * The lookup uses the same packed long as addLog, so positions match by coordinates, not by
     * object identity.
     */
    public boolean isPlayerPlaced(BlockPos Pos) {
        return PlacedLogs.contains(Pos.m_121878_());
    }
}
