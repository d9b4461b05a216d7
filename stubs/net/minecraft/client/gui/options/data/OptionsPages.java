// Stand-in for the game's options pages: the pages that the main menu opens.
package net.minecraft.client.gui.options.data;

public enum OptionsPages {
    TEXTURE_PACKS,
    LANGUAGE,
    DEBUG
}
