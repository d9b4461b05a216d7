// Stand-in for the game's tessellator: the shared instance that block rendering is handed.
package net.minecraft.client.render.tessellator;

public class Tessellator {

    public static final Tessellator instance = new Tessellator();
}
