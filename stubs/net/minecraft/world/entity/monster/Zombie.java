// Minecraft stand-in: a plain mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * No AI, unlike Minecraft's.
 */
public class Zombie extends LivingEntity {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }
}
