// Stand-in for the game's options screen: it keeps the screen that opened it and the page it
// opened on (null for the first page); the options themselves are the game's.
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.options.data.OptionsPages;

public class OptionsScreen extends Screen {

    public final Screen parent;
    public final OptionsPages page;

    public OptionsScreen(Screen parent) {
        this(parent, null);
    }

    public OptionsScreen(Screen parent, OptionsPages page) {
        this.parent = parent;
        this.page = page;
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        renderBackground();
    }
}
