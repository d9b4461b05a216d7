// Stand-in for the game's in-game HUD.
package net.minecraft.client.gui.hud;

import net.minecraft.client.Minecraft;

public class IngameHud {

    public IngameHud(Minecraft mc) {
    }
}
