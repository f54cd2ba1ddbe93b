/*
 * Keeps one PlayerSettings per player UUID for the whole server and stores them with SavedData
 * under DataName. get looks the data up in the storage of Server.m_129783_(). The saved form is a
 * "players" compound that maps each UUID string to a compound of the eleven flags. getSettings
 * creates default entries lazily, while saveSettings replaces an entry and calls m_77762_.
 */
package com.dranonix.axetothemax.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Stores the player config settings into the world. These per player values apply on a per player basis and each
 * player is unique.
 *
 */
public class PlayerConfigData extends SavedData {

    private static final String DataName = "axetothemax_player_config";
    /**
     * This is a plain HashMap with no synchronisation.
     */
    private final Map<UUID, PlayerSettings> SettingsMap = new HashMap<>();

    /**
     * The field defaults here match those in ClientConfigCache. They apply to new players and to
     * any key missing from a stored tag.
     */
    public static class PlayerSettings {
        public boolean TreeChopper = true;
        public boolean AutoReplant = true;
        public boolean BreakLeaves = true;
        public boolean HardTimePerLog = false;
        public boolean DurabilityPerLog = true;
        public boolean TimePerLog = false;
        public boolean DropSaplings = true;
        public boolean DropApples = true;
        public boolean RequireAxe = false;
        public boolean ProtectPlayerLogs = true;
        public boolean MultipleTreeSupport = true;

        /**
         * The key strings must stay identical to those read in load, or the values revert to
         * defaults on reload.
         */
        public CompoundTag save() {
            CompoundTag tag = new CompoundTag();
            tag.m_128379_("TreeChopper", TreeChopper);
            tag.m_128379_("AutoReplant", AutoReplant);
            tag.m_128379_("BreakLeaves", BreakLeaves);
            tag.m_128379_("DurabilityPerLog", DurabilityPerLog);
            tag.m_128379_("TimePerLog", TimePerLog);
            tag.m_128379_("HardTimePerLog", HardTimePerLog);
            tag.m_128379_("DropSaplings", DropSaplings);
            tag.m_128379_("DropApples", DropApples);
            tag.m_128379_("RequireAxe", RequireAxe);
            tag.m_128379_("ProtectPlayerLogs", ProtectPlayerLogs);
            tag.m_128379_("MultipleTreeSupport", MultipleTreeSupport);
            return tag;
        }

        /**
         * Each key is read only if present. A tag with no "MultipleTreeSupport" entry, for
         * example, keeps that flag true.
         */
        public static PlayerSettings load(CompoundTag tag) {
            PlayerSettings S = new PlayerSettings();
            if (tag.m_128441_("TreeChopper")) S.TreeChopper = tag.m_128471_("TreeChopper");
            if (tag.m_128441_("AutoReplant")) S.AutoReplant = tag.m_128471_("AutoReplant");
            if (tag.m_128441_("BreakLeaves")) S.BreakLeaves = tag.m_128471_("BreakLeaves");
            if (tag.m_128441_("DurabilityPerLog")) S.DurabilityPerLog = tag.m_128471_("DurabilityPerLog");
            if (tag.m_128441_("TimePerLog")) S.TimePerLog = tag.m_128471_("TimePerLog");
            if (tag.m_128441_("HardTimePerLog")) S.HardTimePerLog = tag.m_128471_("HardTimePerLog");
            if (tag.m_128441_("DropSaplings")) S.DropSaplings = tag.m_128471_("DropSaplings");
            if (tag.m_128441_("DropApples")) S.DropApples = tag.m_128471_("DropApples");
            if (tag.m_128441_("RequireAxe")) S.RequireAxe = tag.m_128471_("RequireAxe");
            if (tag.m_128441_("ProtectPlayerLogs")) S.ProtectPlayerLogs = tag.m_128471_("ProtectPlayerLogs");
            if (tag.m_128441_("MultipleTreeSupport")) S.MultipleTreeSupport = tag.m_128471_("MultipleTreeSupport");
            return S;
        }
    }

    /**
     * PlayerConfigData::new is passed as the factory, so a world with no stored data starts with
     * an empty map.
     */
    public static PlayerConfigData get(MinecraftServer Server) {
        return Server.m_129783_().m_8895_().m_164861_(PlayerConfigData::load, PlayerConfigData::new, DataName);
    }

    private static PlayerConfigData load(CompoundTag tag) {
        PlayerConfigData data = new PlayerConfigData();
        CompoundTag players = tag.m_128469_("players");
        for (String Key : players.m_128431_()) {
            try {
                // UUID.fromString throws IllegalArgumentException for a malformed key, which the
                // catch below absorbs, so one bad entry does not stop the rest from loading.
                data.SettingsMap.put(UUID.fromString(Key), PlayerSettings.load(players.m_128469_(Key)));
            } catch (IllegalArgumentException e) {
                // Entries whose key is not a valid UUID are skipped.
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag players = new CompoundTag();
        for (Map.Entry<UUID, PlayerSettings> Entry : SettingsMap.entrySet()) {
            // Keys are written with UUID.toString, which is the form UUID.fromString reads back in
            // load.
            players.m_128365_(Entry.getKey().toString(), Entry.getValue().save());
        }
        tag.m_128365_("players", players);
        return tag;
    }

    public PlayerSettings getSettings(UUID uuid) {
        // An unknown UUID gets a fresh default entry, but m_77762_ is not called. The stored
        // object is returned, so changes made to it alter the map entry directly.
        return SettingsMap.computeIfAbsent(uuid, k -> new PlayerSettings());
    }

    public void saveSettings(UUID uuid, PlayerSettings settings) {
        // A UUID that already has an entry is overwritten by the new settings object.
        SettingsMap.put(uuid, settings);
        m_77762_();
    }
}
