// Stand-in for the game's block list: the blocks that the main menu's retro logo is drawn with.
package net.minecraft.core.block;

public class Blocks {

    public static final Block STONE = new Block();
    public static final Block DIRT = new Block();
    public static final Block PLANKS_OAK = new Block();
    public static final Block COBBLE_STONE = new Block();
    public static final Block COBBLE_STONE_MOSSY = new Block();
    public static final Block BASALT = new Block();
    public static final Block LIMESTONE = new Block();
    public static final Block GRANITE = new Block();
    public static final Block BRICK_CLAY = new Block();
    public static final Block ICE = new Block();
    public static final Block WOOL = new Block();
    public static final Block BLOCK_SNOW = new Block();
    public static final Block OBSIDIAN = new Block();
    public static final Block COBBLE_NETHERRACK = new Block();
}
