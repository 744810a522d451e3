// Minecraft stand-in: the cause of damage or death.
package net.minecraft.world.damagesource;

public class DamageSource {
}
