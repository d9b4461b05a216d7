// Stand-in for the game's clickable label: a button the size of its text, drawn as the text alone.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ClickableLabelElement extends ButtonElement {

    public final int colour;

    public ClickableLabelElement(int id, int x, int y, String text, int colour) {
        super(id, x, y, text.length() * Minecraft.Font.CHAR_WIDTH, 8, text);
        this.colour = colour;
    }

    @Override
    public void render(Minecraft.Font font) {
        font.drawString(text, x, y, colour);
    }
}
