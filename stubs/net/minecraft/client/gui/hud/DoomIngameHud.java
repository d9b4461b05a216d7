// Stand-in for the game's second HUD, the one that the main menu's secret code switches on.
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;

public class DoomIngameHud extends IngameHud {

    public DoomIngameHud(Minecraft mc) {
        super(mc);
    }
}
