// Minecraft stand-in: a thing in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private float yRot, xRot;
    /**
     * Stays 0 until setId, where Minecraft gives each new entity its own id.
     */
    private int id;
    protected UUID uuid = UUID.randomUUID();
    private RemovalReason removalReason;
    private boolean noGravity, invulnerable;
    public boolean f_19794_;
    public final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Only the subclass's values get defined, where Minecraft first defines the entity's own
        // flags, air and pose.
        m_8097_();
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public UUID m_20148_() { return uuid; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public boolean m_6084_() { return removalReason == null; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { setRemoved(reason); }

    /** Host: out of the level without remove()'s side effects. */
    public void setRemoved(RemovalReason reason) {
        removalReason = reason;
        level.entities.remove(this);
    }

    protected void m_8097_() {}
    public void m_8119_() {}
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Returns true when not invulnerable, where Minecraft's base entity returns false.
     */
    public boolean m_6469_(DamageSource source, float amount) { return !invulnerable; }
    public boolean m_6094_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_5829_() { return false; }
    public void m_7334_(Entity entity) {}
    public boolean m_20310_(int level) { return false; }
    /**
     * Gives the type's registry id as text, where Minecraft gives the type's translated name.
     */
    public Component m_5446_() { return Component.m_237113_(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type))); }
    protected void m_7380_(CompoundTag tag) {}
    protected void m_7378_(CompoundTag tag) {}

    /** Host: type id, position, UUID, then the entity's own data. */
    public CompoundTag save() {
        // These keys differ from Minecraft's, which stores position and rotation as lists.
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(type)));
        tag.putDouble("X", x);
        tag.putDouble("Y", y);
        tag.putDouble("Z", z);
        tag.putDouble("Yaw", yRot);
        tag.putDouble("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    /** Host: reads back what save() wrote. */
    public void load(CompoundTag tag) {
        m_6034_(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        yRot = (float) tag.getDouble("Yaw");
        xRot = (float) tag.getDouble("Pitch");
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    /** A copy from the saved data goes into the other level. */
    public Entity m_5489_(ServerLevel destination) {
        // Always returns a copy, where Minecraft's can return null when the move is cancelled or
        // fails.
        Entity copy = EntityType.create(save(), destination);
        destination.m_7967_(copy);
        setRemoved(RemovalReason.CHANGED_DIMENSION);
        return copy;
    }

    /** Host: a player changing dimension. */
    public void setLevel(Level level) {
        this.level.entities.remove(this);
        this.level = level;
        level.entities.add(this);
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, CHANGED_DIMENSION
    }
}
