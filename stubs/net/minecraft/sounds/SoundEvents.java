// Minecraft stand-in: the sounds the mod plays, each its own constant.
package net.minecraft.sounds;

import java.util.function.Supplier;

/**
 * Each constant here is an empty object with no sound id, unlike Minecraft's.
 */
public class SoundEvents {
    public static final SoundEvent f_11749_ = new SoundEvent();
    public static final SoundEvent f_11747_ = new SoundEvent();
    public static final SoundEvent f_11852_ = new SoundEvent();
    public static final SoundEvent f_11914_ = new SoundEvent();
    public static final SoundEvent f_12404_ = new SoundEvent();
    private static final SoundEvent SOUL = new SoundEvent();
    public static final Supplier<SoundEvent> f_12325_ = () -> SOUL;
}
