// Stand-in for Forge's FMLEnvironment: the physical side; client and server share one process here, as in single-player.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
