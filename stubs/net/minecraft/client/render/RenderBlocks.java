// Stand-in for the game's block renderer: every block is a grey unit cube centred on the origin.
package net.minecraft.client.render;

import net.minecraft.client.render.tessellator.Tessellator;
import net.minecraft.core.block.Block;

import org.lwjgl.opengl.GL11;

public class RenderBlocks {

    // The cube's corners are numbered by bits: 1 is x, 2 is y and 4 is z.
    private static final int[][] FACES = {{0, 2, 3, 1}, {4, 5, 7, 6}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 4, 6, 2}, {1, 3, 7, 5}};

    public void renderBlockAsItem(Tessellator t, Object model, Block block, float brightness) {
        GL11.glColor3f(0.5F * brightness, 0.5F * brightness, 0.5F * brightness);
        GL11.glBegin(GL11.GL_QUADS);
        for (int[] face : FACES) {
            for (int corner : face) {
                GL11.glVertex3f((corner & 1) - 0.5F, (corner >> 1 & 1) - 0.5F, (corner >> 2 & 1) - 0.5F);
            }
        }
        GL11.glEnd();
    }
}
