// Forge stand-in: a registered config spec and its type.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec) {
    public enum Type { COMMON, CLIENT, SERVER }
}
