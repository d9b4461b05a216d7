// Stand-in for the game's screen: the game hands it its size, input and frames; it clicks and
// draws its buttons, and draws flat quads and text boxes in place of the game's art.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

public class Screen {

    public Minecraft mc;
    public int width;
    public int height;
    public List<ButtonElement> buttons = new ArrayList<>();
    public Minecraft.Font font;

    public void init(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.width = width;
        this.height = height;
        this.font = mc.font;
        buttons.clear();
        init();
    }

    public void init() {
    }

    public void tick() {
    }

    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
    }

    protected void buttonClicked(ButtonElement button) {
    }

    /**
     * A left click reaches every enabled button under the pointer, visible or not.
     */
    public void mouseClicked(int mx, int my, int buttonNum) {
        if (buttonNum != 0) {
            return;
        }
        for (ButtonElement button : buttons) {
            if (button.enabled && mx >= button.x && my >= button.y && mx < button.x + button.width && my < button.y + button.height) {
                buttonClicked(button);
            }
        }
    }

    public void render(int mx, int my, float partialTick) {
        for (ButtonElement button : buttons) {
            if (button.visible) {
                button.render(font);
            }
        }
    }

    public void renderBackground() {
        renderTexturedBackground();
    }

    public void renderTexturedBackground() {
        fill(0, 0, width, height, 0x202020);
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int w, int h, double uScale, double vScale) {
        quad(x, y, w, h, u * uScale, v * vScale, (u + w) * uScale, (v + h) * vScale);
    }

    public void drawString(Minecraft.Font font, String text, int x, int y, int colour) {
        font.drawString(text, x, y, colour);
    }

    public void drawStringCentered(Minecraft.Font font, String text, int x, int y, int colour) {
        font.drawCenteredString(text, x, y, colour);
    }

    public static void fill(int x, int y, int w, int h, int colour) {
        GL11.glColor3ub((byte) (colour >> 16), (byte) (colour >> 8), (byte) colour);
        quad(x, y, w, h, 0, 0, 0, 0);
    }

    /**
     * Corners go counter-clockwise on the screen, so that face culling keeps the quad.
     */
    private static void quad(int x, int y, int w, int h, double u0, double v0, double u1, double v1) {
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2d(u0, v1);
        GL11.glVertex2i(x, y + h);
        GL11.glTexCoord2d(u1, v1);
        GL11.glVertex2i(x + w, y + h);
        GL11.glTexCoord2d(u1, v0);
        GL11.glVertex2i(x + w, y);
        GL11.glTexCoord2d(u0, v0);
        GL11.glVertex2i(x, y);
        GL11.glEnd();
    }
}
