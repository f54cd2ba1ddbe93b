package com.dranonix.axetothemax.client;

/**
 * Client-side copy of the player's config values. Fields are accessed directly by other classes.
 *
 */
public class ClientConfigCache {


    /**
     * Defaults here match the PlayerSettings defaults; a config screen opened before any values
     * arrive shows these.
     */
    public static boolean TreeChopper = true;
    public static boolean AutoReplant = true;
    public static boolean BreakLeaves = true;
    public static boolean DurabilityPerLog = true;
    public static boolean TimePerLog = false;
    public static boolean DropSaplings = true;
    public static boolean DropApples = true;
    public static boolean RequireAxe = false;
    public static boolean HardTimePerLog = false;
    public static boolean ProtectPlayerLogs = true;
    public static boolean MultipleTreeSupport = true;

}
