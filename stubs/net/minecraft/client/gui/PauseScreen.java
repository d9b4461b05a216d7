// Stand-in for the game's pause screen: only the flag that the main menu clears.
package net.minecraft.client.gui;

public class PauseScreen extends Screen {

    public static boolean photoModeDisabled;
}
