// Minecraft stand-in: a dimension and its entities.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.LevelEntityGetter;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("overworld");
    public static final ResourceKey<Level> NETHER = new ResourceKey<>("the_nether");
    public static final ResourceKey<Level> END = new ResourceKey<>("the_end");
    private static int lastEntityId;

    public final boolean f_46443_;
    public RandomSource f_46441_ = new RandomSource();
    private final ResourceKey<Level> dimension;
    public final List<Entity> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    public LevelEntityGetter<Entity> m_142646_() { return () -> new ArrayList<>(entities); }

    public boolean m_7967_(Entity entity) {
        // Ids are given on adding here; the game gives each entity its id when it is constructed.
        entity.setId(++lastEntityId);
        return entities.add(entity);
    }

    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) return entity;
        }
        return null;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Records the sound, ignoring player and position; the game plays it to nearby players
        // other than the one passed.
        sounds.add(new PlayedSound(sound, source, volume, pitch));
    }

    public record PlayedSound(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }
}
