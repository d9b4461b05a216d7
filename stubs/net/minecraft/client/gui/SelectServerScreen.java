// Stand-in for the game's server list: it keeps the screen that opened it; the servers are the game's.
package net.minecraft.client.gui;

public class SelectServerScreen extends Screen {

    public final Screen parent;

    public SelectServerScreen(Screen parent) {
        this.parent = parent;
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
    }
}
