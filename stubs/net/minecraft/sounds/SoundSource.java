// Minecraft stand-in: the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, PLAYERS, BLOCKS
}
