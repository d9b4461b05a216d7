// Stand-in for the game's credits: it keeps the screen that opened it; the credits are the game's.
package net.minecraft.client.gui;

public class CreditsScreen extends Screen {

    public final Screen parent;

    public CreditsScreen(Screen parent) {
        this.parent = parent;
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
    }
}
