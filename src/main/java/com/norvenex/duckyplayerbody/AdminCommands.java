/*
 * Registers one command tree rooted at the literal "duckysbodies". Its branches either scan every
 * level of the server for PlayerBodyEntity instances (freeze, list, locate, clearall) or read and
 * write the static values in ModConfig (config). The permission predicate sits on the root, so
 * Brigadier hides every branch from any source that fails it. Each body helper walks every entity
 * of every level, matching bodies by owner UUID where a player is named. The int each helper or
 * lambda returns is the command result: 1 or a count on success, and 0 when nothing matched.
 */
package com.norvenex.duckyplayerbody;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Admin commands for listing, locating, freezing and clearing bodies, and for changing the config.
 * Permission level 2+ required.
 */
public class AdminCommands {

    /**
     * Runs while the server builds its dispatcher. DuckyPlayerBodiesMod registers this object on
     * the Forge event bus, and the whole tree is attached in a single register call.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("duckysbodies")
            .requires(source -> source.m_6761_(2)) // Requires OP level 2

            // /duckysbodies freeze <player> <true/false>
            .then(Commands.m_82127_("freeze")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("frozen", BoolArgumentType.bool())
                        .executes(ctx -> {
                            ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                            boolean frozen = BoolArgumentType.getBool(ctx, "frozen");
                            // freezeBody changes every body the player owns, not only the first
                            // one, so a player with three bodies gets all three set to the same
                            // flag.
                            return freezeBody(ctx.getSource(), target, frozen);
                        })
                    )
                )
                .then(Commands.m_82129_("frozen", BoolArgumentType.bool())
                    .executes(ctx -> {
                        // If no player specified, apply to source
                        Entity sourceEntity = ctx.getSource().m_81373_();
                        // With no player argument the sender is the target. A console or
                        // command-block source is not a ServerPlayer, so it falls through to the
                        // message below.
                        if (sourceEntity instanceof ServerPlayer player) {
                            return freezeBody(ctx.getSource(), player, BoolArgumentType.getBool(ctx, "frozen"));
                        }
                        ctx.getSource().m_81352_(Component.m_237113_("Must specify a player or run as a player."));
                        // A result of 0 marks the command as unsuccessful for anything that reads
                        // the result, such as a command block's output.
                        return 0;
                    })
                )
            )

            // /duckysbodies list
            .then(Commands.m_82127_("list")
                .executes(ctx -> listBodies(ctx.getSource()))
            )

            // /duckysbodies locate <player>
            .then(Commands.m_82127_("locate")
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(ctx -> {
                        ServerPlayer target = EntityArgument.m_91474_(ctx, "player");
                        return locateBody(ctx.getSource(), target);
                    })
                )
                .executes(ctx -> {
                    // The bare "locate" form finds the sender's own body, using the same player
                    // check as the bare freeze branch.
                    Entity sourceEntity = ctx.getSource().m_81373_();
                    if (sourceEntity instanceof ServerPlayer player) {
                        return locateBody(ctx.getSource(), player);
                    }
                    ctx.getSource().m_81352_(Component.m_237113_("Must specify a player or run as a player."));
                    return 0;
                })
            )

            // /duckysbodies clearall
            .then(Commands.m_82127_("clearall")
                .executes(ctx -> clearAllBodies(ctx.getSource()))
            )
            
            // /duckysbodies config ...
            .then(Commands.m_82127_("config")
                // /duckysbodies config graceperiod <minutes>
                .then(Commands.m_82127_("graceperiod")
	                .then(Commands.m_82129_("minutes", IntegerArgumentType.integer(0, 1440)) // Max 1 day
	                .executes(ctx -> {
	                    // The argument parser already limits minutes to 0..1440, which matches the
	                    // spec's defineInRange bounds, so set never receives a value the spec
	                    // would reject.
	                    int minutes = IntegerArgumentType.getInteger(ctx, "minutes");
	                    ModConfig.GRACE_PERIOD_MINUTES.set(minutes);
	                    ctx.getSource().m_288197_(() ->
	                    Component.m_237113_("Grace period set to " + minutes + " minutes."), true);
	                    return 1;
	                })
	           	)
            )
                // /duckysbodies config despawn <minutes>
                .then(Commands.m_82127_("despawn")
	                .then(Commands.m_82129_("minutes", IntegerArgumentType.integer(0, 1440)) // Max 1 day
	                .executes(ctx -> {
	                    int minutes = IntegerArgumentType.getInteger(ctx, "minutes");
	                    // Zero passes both the argument range and the spec range for this value.
	                    ModConfig.DESPAWN_TIMER_MINUTES.set(minutes);
	                    ctx.getSource().m_288197_(() ->
	                        Component.m_237113_("Despawn timer set to " + minutes + " minutes."), true);
	                    return 1;
	                })
	            )
            )
                // /duckysbodies config enabledespawn <true/false>
                .then(Commands.m_82127_("enabledespawn")
	                .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
	                .executes(ctx -> {
	                    boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
	                    ModConfig.ENABLE_DESPAWN.set(enabled);
	                    ctx.getSource().m_288197_(() ->
	                        Component.m_237113_("Despawn " + (enabled ? "enabled" : "disabled") + "."), true);
	                    return 1;
	                })
	            )
            )
                // /duckysbodies config xpsave <percentage>
                .then(Commands.m_82127_("xpsave")
                    .then(Commands.m_82129_("percentage", IntegerArgumentType.integer(0, 100))
                    .executes(ctx -> {
	                    // The 0..100 argument bounds match the spec range for XP_SAVE_PERCENTAGE.
	                    int percent = IntegerArgumentType.getInteger(ctx, "percentage");
	                    ModConfig.XP_SAVE_PERCENTAGE.set(percent);
	                    ctx.getSource().m_288197_(() ->
	                        Component.m_237113_("XP save percentage set to " + percent + "%."), true);
	                    return 1;
	                })
	            )
            )
                // /duckysbodies config enablexp <true/false>
                .then(Commands.m_82127_("enablexp")
                    .then(Commands.m_82129_("enabled", BoolArgumentType.bool())
                    .executes(ctx -> {
                        boolean enabled = BoolArgumentType.getBool(ctx, "enabled");
                        ModConfig.ENABLE_XP_STORAGE.set(enabled);
                        ctx.getSource().m_288197_(() ->
                            Component.m_237113_("XP storage " + (enabled ? "enabled" : "disabled") + "."), true);
                        return 1;
	                })
	            )
            )
            
                // /duckysbodies config blacklist ...
                .then(Commands.m_82127_("blacklist")
                    // Add a dimension to the blacklist
                    .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("dimension", StringArgumentType.string())
                            .executes(ctx -> {
                                // StringArgumentType.string() reads an unquoted word only from
                                // letters, digits and _ - . +, so a namespaced id such as
                                // minecraft:the_end has to be typed in double quotes.
                                String dim = StringArgumentType.getString(ctx, "dimension");
                                // The stored list is typed List<? extends String>, and add cannot
                                // be called on that type. Copying into an ArrayList<String> gives
                                // a list that can be edited, and set then stores it whole.
                                List<String> list = new ArrayList<>(ModConfig.DIMENSION_BLACKLIST.get());
                                // contains is case-sensitive, while
                                // ModConfig.isDimensionBlacklisted compares ignoring case. As a
                                // result, "Minecraft:The_End" can be added next to
                                // "minecraft:the_end", and both would match the same dimension.
                                if (!list.contains(dim)) {
                                    list.add(dim);
                                    ModConfig.DIMENSION_BLACKLIST.set(list);
                                    ctx.getSource().m_288197_(() -> Component.m_237113_("Added " + dim + " to blacklist."), true);
                                } else {
                                    ctx.getSource().m_81352_(Component.m_237113_(dim + " is already blacklisted."));
                                }
                                // The duplicate case also returns 1, so the command result does
                                // not tell the two outcomes apart; only the message text differs.
                                return 1;
                            })
                        )
                    )
                    // Remove a dimension from the blacklist
                    .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("dimension", StringArgumentType.string())
                            .executes(ctx -> {
                                String dim = StringArgumentType.getString(ctx, "dimension");
                                List<String> list = new ArrayList<>(ModConfig.DIMENSION_BLACKLIST.get());
                                // remove(Object) drops only the first exact, case-sensitive match
                                // and reports whether it found one. The config is rewritten only
                                // when something was actually removed.
                                if (list.remove(dim)) {
                                    ModConfig.DIMENSION_BLACKLIST.set(list);
                                    ctx.getSource().m_288197_(() -> Component.m_237113_("Removed " + dim + " from blacklist."), true);
                                } else {
                                    ctx.getSource().m_81352_(Component.m_237113_(dim + " is not in the blacklist."));
                                }
                                return 1;
                            })
                        )
                    )
                    // List current blacklisted dimensions
                    .then(Commands.m_82127_("list")
                        .executes(ctx -> {
                            List<? extends String> list = ModConfig.DIMENSION_BLACKLIST.get();
                            if (list.isEmpty()) {
                                ctx.getSource().m_288197_(() -> Component.m_237113_("No dimensions blacklisted."), false);
                            } else {
                                // For example, the list [minecraft:the_end, minecraft:the_nether]
                                // is shown as "Blacklisted: minecraft:the_end,
                                // minecraft:the_nether".
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Blacklisted: " + String.join(", ", list)), false);
                            }
                            return 1;
                        })
                    )
                )
            )
        );
    }
    
    /**
     * Sets the frozen flag on every body whose owner UUID equals the target's, across all levels,
     * and returns 1 if at least one matched and 0 otherwise. equals is called on the target's
     * UUID, so a body whose owner UUID is null simply does not match instead of throwing.
     */
    private int freezeBody(CommandSourceStack source, ServerPlayer target, boolean frozen) {
        UUID targetUUID = target.m_20148_();
        boolean found = false;

        for (ServerLevel level : source.m_81377_().m_129785_()) {
            for (Entity entity : level.m_142646_().m_142273_()) {
                if (entity instanceof PlayerBodyEntity body) {
                    if (targetUUID.equals(body.getOwnerUUID())) {
                        body.setFrozen(frozen);
                        found = true;
                    }
                }
            }
        }

        if (found) {
            source.m_288197_(() -> Component.m_237113_(
                (frozen ? "Froze" : "Unfroze") + " " + target.m_36316_().getName() + "'s body."), true);
            return 1;
        } else {
            source.m_81352_(Component.m_237113_("No body found for " + target.m_36316_().getName() + "."));
            return 0;
        }
    }

    /**
     * Builds one line per body, for bodies of every owner. A frozen private body at 10, 64, -3 in
     * the overworld gives "- Name [FROZEN] at 10, 64, -3 in minecraft:overworld". The dimension id
     * is produced by the same call chain that DeathEventHandler checks against the blacklist.
     */
    private int listBodies(CommandSourceStack source) {
        int count = 0;
        StringBuilder sb = new StringBuilder("Active bodies:\n");

        for (ServerLevel level : source.m_81377_().m_129785_()) {
            for (Entity entity : level.m_142646_().m_142273_()) {
                if (entity instanceof PlayerBodyEntity body) {
                    count++;
                    BlockPos pos = body.m_20183_();
                    // Frozen takes precedence over the private/public state, so a frozen body
                    // never shows whether it is private.
                    String status = body.isFrozen() ? " [FROZEN]" : (body.isPrivate() ? " [Private]" : " [Public]");
                    sb.append("- ").append(body.getOwnerName()).append(status)
                        .append(" at ").append(pos.m_123341_()).append(", ").append(pos.m_123342_()).append(", ").append(pos.m_123343_())
                        .append(" in ").append(level.m_46472_().m_135782_()).append("\n");
                }
            }
        }

        if (count == 0) {
            source.m_288197_(() -> Component.m_237113_("No active bodies found."), false);
        } else {
            final String msg = sb.toString();
            source.m_288197_(() -> Component.m_237113_(msg), false);
        }

        // The command result equals the number of bodies listed, for example 0 when none exist.
        return count;
    }

    /**
     * Returns at the first matching body in level-then-entity order. If a player owns several
     * bodies, only that one is reported, whereas freezeBody changes all of them.
     */
    private int locateBody(CommandSourceStack source, ServerPlayer target) {
        UUID targetUUID = target.m_20148_();

        for (ServerLevel level : source.m_81377_().m_129785_()) {
            for (Entity entity : level.m_142646_().m_142273_()) {
                if (entity instanceof PlayerBodyEntity body) {
                    if (targetUUID.equals(body.getOwnerUUID())) {
                        BlockPos pos = body.m_20183_();
                        String dim = level.m_46472_().m_135782_().toString();
                        String status = body.isFrozen() ? " [FROZEN]" : (body.isPrivate() ? " [Private]" : " [Public]");
                        source.m_288197_(() -> Component.m_237113_(
                            target.m_36316_().getName() + "'s body" + status
                            + " is at X: " + pos.m_123341_() + " Y: " + pos.m_123342_() + " Z: " + pos.m_123343_()
                            + " in " + dim), false);
                        return 1;
                    }
                }
            }
        }

        source.m_81352_(Component.m_237113_("No body found for " + target.m_36316_().getName() + "."));
        return 0;
    }

    /**
     * Discards every PlayerBodyEntity in every level, whatever its owner or frozen/private state,
     * and returns how many were removed. An empty server yields "Cleared 0 bodies." with a result
     * of 0.
     */
    private int clearAllBodies(CommandSourceStack source) {
        int count = 0;

        for (ServerLevel level : source.m_81377_().m_129785_()) {
            // Collect bodies first, then remove them outside the iteration
            List<Entity> toRemove = new ArrayList<>();
            for (Entity entity : level.m_142646_().m_142273_()) {
                if (entity instanceof PlayerBodyEntity) {
                    toRemove.add(entity);
                }
            }
            for (Entity e : toRemove) {
                e.m_146870_();
                count++;
            }
        }

        // count is reassigned in the loop, so it is not effectively final and the message lambda
        // cannot capture it directly.
        final int finalCount = count;
        source.m_288197_(() -> Component.m_237113_("Cleared " + finalCount + " bodies."), true);
        return count;
    }
}
