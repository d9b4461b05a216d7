// Stand-in for the game's button: a grey box, darker when disabled, with its text centred.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ButtonElement {

    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public String text;
    public boolean enabled = true;
    public boolean visible = true;
    public String[] textures;

    public ButtonElement(int id, int x, int y, String text) {
        this(id, x, y, 200, 20, text);
    }

    public ButtonElement(int id, int x, int y, int width, int height, String text) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.text = text;
    }

    public ButtonElement setTextures(String normal, String highlighted, String disabled) {
        textures = new String[]{normal, highlighted, disabled};
        return this;
    }

    public void render(Minecraft.Font font) {
        Screen.fill(x, y, width, height, enabled ? 0x707070 : 0x383838);
        font.drawCenteredString(text, x + width / 2, y + (height - 8) / 2, 0xE0E0E0);
    }
}
