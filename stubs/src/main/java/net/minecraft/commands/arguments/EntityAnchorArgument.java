// Stand-in for the host's EntityAnchorArgument: look from the feet or the eyes.
package net.minecraft.commands.arguments;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET,
        EYES
    }
}
