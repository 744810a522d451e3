// Forge stand-in: takes the configs of the mod being constructed.
package net.minecraftforge.fml;

import java.util.*;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/**
 * get() is null until begin(); registerConfig only records the spec, making no config file, unlike
 * Forge.
 */
public class ModLoadingContext {
    private static ModLoadingContext current;
    public final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() { return current; }

    public static void begin() {
        current = new ModLoadingContext();
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec));
    }
}
