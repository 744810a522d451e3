/*
 * Declares a single COMMON ForgeConfigSpec. Every value is built in the static initializer, so
 * SPEC exists before registerConfig hands it to Forge. The admin commands write these public
 * static values, and the death and mob-drop handlers read them. isDimensionBlacklisted answers
 * blacklist lookups with a case-insensitive scan.
 */
package com.norvenex.duckyplayerbody;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DuckyPlayerBodiesMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue GRACE_PERIOD_MINUTES;
    public static final ForgeConfigSpec.IntValue DESPAWN_TIMER_MINUTES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DESPAWN;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DIMENSION_BLACKLIST;
    public static final ForgeConfigSpec.IntValue XP_SAVE_PERCENTAGE;
    public static final ForgeConfigSpec.BooleanValue ENABLE_XP_STORAGE;
    public static final ForgeConfigSpec.DoubleValue LINGERING_SOUL_CHANCE;
    public static final ForgeConfigSpec.DoubleValue SOUL_FRAGMENT_CHANCE;
    public static final ForgeConfigSpec.IntValue SOUL_RETRIEVER_COOLDOWN_MINUTES;

    static {
        // Every define between push and pop belongs to this one section, so new values must be
        // added before pop and before build.
        BUILDER.push("Ducky's Player Bodies Config");

        // Grace period and despawn timer both use 0..1440, the same bounds as their admin command
        // arguments.
        GRACE_PERIOD_MINUTES = BUILDER
            .comment("How many minutes the body is protected (owner-only access). Set to 0 for no protection.")
            .defineInRange("gracePeriodMinutes", 7, 0, 1440); // Default 7 minutes

        ENABLE_DESPAWN = BUILDER
            .comment("Enable automatic body despawn after a set time?")
            .define("enableDespawn", false); // Default false

        DESPAWN_TIMER_MINUTES = BUILDER
            .comment("How many minutes until the body despawns. Set to 0 to never despawn (if enabled).")
            .defineInRange("despawnTimerMinutes", 30, 0, 1440); // Default 30 minutes

        DIMENSION_BLACKLIST = BUILDER
            .comment("List of dimension IDs where bodies will NOT spawn (e.g., minecraft:the_end, minecraft:the_nether)")
            .defineList("dimensionBlacklist", new ArrayList<String>(), obj -> obj instanceof String);

        ENABLE_XP_STORAGE = BUILDER
            .comment("Enable storing XP in the body?")
            .define("enableXPStorage", true);

        XP_SAVE_PERCENTAGE = BUILDER
            .comment("Percentage of XP to save in the body (0-100). Remaining XP drops as orbs.")
            .defineInRange("xpSavePercentage", 50, 0, 100);

        // MobDropHandler uses one roll for both items: a roll below soulChance gives a soul, and a
        // roll below soulChance + fragmentChance gives a fragment. With the defaults 0.003 and
        // 0.007, about 1% of kills drop something. If the two values sum to more than 1, the
        // fragment's effective chance shrinks to 1 - soulChance.
        LINGERING_SOUL_CHANCE = BUILDER
            .comment("Chance (0.0-1.0) for any mob to drop a Lingering Soul.")
            .defineInRange("lingeringSoulChance", 0.003, 0.0, 1.0);

        SOUL_FRAGMENT_CHANCE = BUILDER
            .comment("Chance (0.0-1.0) for any mob to drop a Soul Fragment.")
            .defineInRange("soulFragmentChance", 0.007, 0.0, 1.0);

        // Unlike the other ranges, this one starts at 1 rather than 0, and no admin command
        // changes it.
        SOUL_RETRIEVER_COOLDOWN_MINUTES = BUILDER
            .comment("Cooldown in minutes between Soul Retriever uses.")
            .defineInRange("soulRetrieverCooldownMinutes", 30, 1, 1440);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }

    public static void registerConfig() {
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, SPEC);
    }

    /**
     * Linear, case-insensitive scan that returns false for an empty list. With
     * ["minecraft:the_end"], both "minecraft:the_end" and "MINECRAFT:THE_END" return true, and a
     * null id matches nothing.
     */
    public static boolean isDimensionBlacklisted(String dimensionId) {
        for (String id : DIMENSION_BLACKLIST.get()) {
            if (id.equalsIgnoreCase(dimensionId)) {
                return true;
            }
        }
        return false;
    }
}
