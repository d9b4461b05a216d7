// Stand-in for the game's world list: it keeps the screen that opened it; the worlds are the game's.
package net.minecraft.client.gui;

public class SelectWorldScreen extends Screen {

    public final Screen parent;

    public SelectWorldScreen(Screen parent) {
        this.parent = parent;
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
    }
}
