/*
 * Checks the mod's registrations and its common config file. The first test looks up each entity,
 * menu, item and creative tab by id, then sends a death, a tick and a command through the event
 * bus. The second reads the TOML written at boot, edits it, boots again in the same directory and
 * reads the values back.
 */
package com.norvenex.duckyplayerbody;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;

class ModLoadTest extends BootedTest {
    static ResourceLocation id(String path) {
        return new ResourceLocation(DuckyPlayerBodiesMod.MOD_ID, path);
    }

    @Test
    void modRegistersItsContentAndHandlers() {
        assertSame(ModEntities.PLAYER_BODY.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("player_body")));
        // The body's entity type must have default attributes registered.
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.PLAYER_BODY.get()));
        assertSame(ModMenuTypes.PLAYER_BODY_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(id("player_body_menu")));
        assertSame(ModItems.SOUL_FRAGMENT.get(), ForgeRegistries.ITEMS.getValue(id("soul_fragment")));
        assertSame(ModItems.LINGERING_SOUL.get(), ForgeRegistries.ITEMS.getValue(id("lingering_soul")));
        // The soul retriever stacks to 1.
        assertEquals(1, ForgeRegistries.ITEMS.getValue(id("soul_retriever")).getMaxStackSize());

        CreativeModeTab tab = ForgeRegistry.<CreativeModeTab>of(Registries.f_279569_.m_135782_()).getValue(id("player_bodies_tab"));
        assertEquals("Ducky's Player Bodies", tab.getDisplayName().getString());
        assertSame(ModItems.SOUL_RETRIEVER.get(), tab.getIconItem().getItem());
        // The tab lists the three items in this order.
        assertEquals(List.of(ModItems.LINGERING_SOUL.get(), ModItems.SOUL_FRAGMENT.get(), ModItems.SOUL_RETRIEVER.get()),
            tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        // The Forge bus reaches the death, tick and command handlers
        assertNotNull(dies(alice));
        // Health 0 plus one server tick shows that the level-tick handler is registered.
        bodyOf(alice).health = 0;
        server.tickServer();
        assertNull(bodyOf(alice));
        // performPrefixedCommand accepts the leading slash.
        assertEquals("No active bodies found.", console("/duckysbodies list"));
    }

    @Test
    void configFileIsWrittenWithDefaultsAndReadBack() throws Exception {
        String file = Files.readString(gameDir.resolve("config/duckyplayerbody-common.toml"));
        assertTrue(file.startsWith("[\"Ducky's Player Bodies Config\"]\n"));
        assertTrue(file.contains("\t#How many minutes the body is protected (owner-only access). Set to 0 for no protection.\n\t#Range: 0 ~ 1440\n\tgracePeriodMinutes = 7\n"));
        for (String entry : List.of("enableDespawn = false", "despawnTimerMinutes = 30", "dimensionBlacklist = []", "enableXPStorage = true",
                "xpSavePercentage = 50", "lingeringSoulChance = 0.003", "soulFragmentChance = 0.007", "#Range: 1 ~ 1440\n\tsoulRetrieverCooldownMinutes = 30")) {
            assertTrue(file.contains(entry), entry);
        }

        // Lingering-soul chance 1.0 is kept, but xpSavePercentage 150 reads back as the default
        // 50, not as a clamped value; the blacklist edit is read as written.
        Files.writeString(gameDir.resolve("config/duckyplayerbody-common.toml"), file.replace("lingeringSoulChance = 0.003", "lingeringSoulChance = 1.0")
            .replace("xpSavePercentage = 50", "xpSavePercentage = 150").replace("dimensionBlacklist = []", "dimensionBlacklist = [\"minecraft:the_end\"]"));
        // Booting again without players loads the edited file from the same directory.
        Start.boot(gameDir);
        assertEquals(1.0, ModConfig.LINGERING_SOUL_CHANCE.get());
        assertEquals(50, ModConfig.XP_SAVE_PERCENTAGE.get());
        assertTrue(ModConfig.isDimensionBlacklisted("minecraft:the_end"));
    }
}
