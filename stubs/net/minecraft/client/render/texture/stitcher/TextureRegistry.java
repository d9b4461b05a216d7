// Stand-in for the game's texture registry: the block atlas, a GL texture with no image.
package net.minecraft.client.render.texture.stitcher;

import net.minecraft.client.Minecraft;

public class TextureRegistry {

    public static final Minecraft.Texture blockAtlas = new Minecraft.Texture();
}
