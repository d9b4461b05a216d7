// Stand-in for the game's block model dispatcher: each block's model is a plain object.
package net.minecraft.client.render.block.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.block.Block;

public class BlockModelDispatcher {

    private static final BlockModelDispatcher INSTANCE = new BlockModelDispatcher();
    private final Map<Block, Object> models = new HashMap<>();

    public static BlockModelDispatcher getInstance() {
        return INSTANCE;
    }

    public Object getDispatch(Block block) {
        return models.computeIfAbsent(block, b -> new Object());
    }
}
