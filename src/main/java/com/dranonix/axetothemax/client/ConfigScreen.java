/*
 * Lets the player edit the eleven tree-chopping flags as local copies taken from ClientConfigCache
 * when the screen is built. The toggles change only those copies. Save & Close sends all eleven to
 * the server in one ConfigUpdatePacket and then returns to the earlier screen. Cancel returns
 * without sending anything, so the edits are lost. The screen itself never writes to
 * ClientConfigCache, and a category button switches which group of toggles is shown.
 */
package com.dranonix.axetothemax.client;

import com.dranonix.axetothemax.network.ConfigUpdatePacket;
import com.dranonix.axetothemax.network.NetworkHandler;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The config screen. You can toggle options and save them as per player values
 * that only affect the individual player.
 *
 */
public class ConfigScreen extends Screen {
    /**
     * The screen that Save & Close and Cancel both switch back to.
     */
    private final Screen LastScreen;

    /**
     * These are working copies. Only the setter lambdas passed to addToggle change them, and they
     * keep their values while categories are switched.
     */
    private boolean TreeChopper;
    private boolean AutoReplant;
    private boolean BreakLeaves;
    private boolean DurabilityPerLog;
    private boolean TimePerLog;
    private boolean HardTimePerLog;
    private boolean DropSaplings;
    private boolean DropApples;
    private boolean RequireAxe;
    private boolean ProtectPlayerLogs;
    private boolean MultipleTreeSupport;

    /**
     * Holds 0 for the General group and 1 for the Gameplay group. TotalCategories is the modulus
     * that keeps it in that range.
     */
    private int Category = 0;
    private static final int TotalCategories = 2;

    /**
     * These values are copied once. A change to ClientConfigCache while the screen is open is not
     * shown here.
     */
    public ConfigScreen(Screen lastScreen) {
        super(Component.m_237113_("Axe To The Max"));
        this.LastScreen = lastScreen;
        this.TreeChopper = ClientConfigCache.TreeChopper;
        this.AutoReplant = ClientConfigCache.AutoReplant;
        this.BreakLeaves = ClientConfigCache.BreakLeaves;
        this.DurabilityPerLog = ClientConfigCache.DurabilityPerLog;
        this.TimePerLog = ClientConfigCache.TimePerLog;
        this.HardTimePerLog = ClientConfigCache.HardTimePerLog;
        this.DropSaplings = ClientConfigCache.DropSaplings;
        this.DropApples = ClientConfigCache.DropApples;
        this.RequireAxe = ClientConfigCache.RequireAxe;
        this.ProtectPlayerLogs = ClientConfigCache.ProtectPlayerLogs;
        this.MultipleTreeSupport = ClientConfigCache.MultipleTreeSupport;
    }

    @Override
    protected void m_7856_() {
        rebuildButtons();
    }

    private void rebuildButtons() {
        m_169413_();
        // The 200-wide toggle column starts 100 left of the midpoint. With f_96543_ of 400, X is
        // 100 and the column spans 100 to 300.
        int X = this.f_96543_ / 2 - 100;
        int StartY = this.f_96544_ / 2 - 80;

        // The category button is 220 wide at X-10, so it sticks out 10 past the column on each
        // side. It sits 28 above the first toggle.
        this.m_142416_(Button.m_253074_(Component.m_237113_("[ " + getCategoryName() + " ]"), btn -> {
            // The index goes 0 to 1 and back to 0, because (1+1)%2 is 0.
            Category = (Category + 1) % TotalCategories;
            // The whole button set is rebuilt so the other group's toggles appear. The flag fields
            // survive because they live on the screen, not on the buttons.
            rebuildButtons();
        }).m_252987_(X - 10, StartY - 28, 220, 24).m_253136_());

        int Y = StartY;

        if (Category == 0) {
            // Each addToggle returns y+24, which chains the rows downward. The eight General
            // toggles sit at StartY, StartY+24, and so on up to StartY+168.
            Y = addToggle("Tree Chopper", TreeChopper, X, Y, v -> TreeChopper = v);
            Y = addToggle("Require Axe", RequireAxe, X, Y, v -> RequireAxe = v);
            Y = addToggle("Protect Player Logs", ProtectPlayerLogs, X, Y, v -> ProtectPlayerLogs = v);
            Y = addToggle("Multiple Tree Support", MultipleTreeSupport, X, Y, v -> MultipleTreeSupport = v);
            Y = addToggle("Auto Replant", AutoReplant, X, Y, v -> AutoReplant = v);
            Y = addToggle("Break Leaves", BreakLeaves, X, Y, v -> BreakLeaves = v);
            Y = addToggle("Drop Saplings", DropSaplings, X, Y, v -> DropSaplings = v);
            addToggle("Drop Apples", DropApples, X, Y, v -> DropApples = v);
        } else {
            Y = addToggle("Durability Per Log", DurabilityPerLog, X, Y, v -> DurabilityPerLog = v);
            Y = addToggle("Break Time Per Log", TimePerLog, X, Y, v -> TimePerLog = v);
            addToggle("Hard Break Time Per Log", HardTimePerLog, X, Y, v -> HardTimePerLog = v);

        }

        // All eleven flags are sent, including those of the hidden category. The arguments are
        // positional booleans, so swapping two of them would still compile.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save & Close"), btn -> {
            NetworkHandler.Channel.sendToServer(new ConfigUpdatePacket(TreeChopper, AutoReplant, BreakLeaves, DurabilityPerLog, TimePerLog, HardTimePerLog, DropSaplings, DropApples, RequireAxe, ProtectPlayerLogs, MultipleTreeSupport));
            this.f_96541_.m_91152_(LastScreen);
        }).m_252987_(X, this.f_96544_ / 2 + 70, 200, 20).m_253136_());

        // Nothing is sent here, so toggled values are dropped along with this screen.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel"), btn -> this.f_96541_.m_91152_(LastScreen)).m_252987_(X, this.f_96544_ / 2 + 94, 200, 20).m_253136_());
    }

    /**
     * Adds one ON/OFF button and returns the y for the next row. State is a one-element array
     * because a lambda cannot reassign a captured local. Each click flips it, pushes the new value
     * into the field through setter, and relabels the button.
     */
    private int addToggle(String label, boolean initialValue, int x, int y, Consumer<Boolean> setter) {
        boolean[] State = {initialValue};
        this.m_142416_(Button.m_253074_(Component.m_237113_(label + ": " + (State[0] ? "ON" : "OFF")), btn -> {
            State[0] = !State[0];
            setter.accept(State[0]);
            btn.m_93666_(Component.m_237113_(label + ": " + (State[0] ? "ON" : "OFF")));
        }).m_252987_(x, y, 200, 20).m_253136_());
        return y + 24;
    }

    /**
     * The "Unknown" branch cannot be reached while Category is only changed by the modulo step.
     */
    private String getCategoryName() {
        return switch (Category) {

            case 0 -> "General";

            case 1 -> "Gameplay";

            default -> "Unknown";

        };

    }

    @Override
    public void m_88315_(GuiGraphics graphics, int MouseX, int MouseY, float PartialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, MouseX, MouseY, PartialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
