// Minecraft stand-in: the command system, a few vanilla commands, player inputs.
package net.minecraft.commands;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public Commands() {
        // Vanilla commands, for operators
        dispatcher.register(op("give").then(m_82129_("player", EntityArgument.m_91466_()).then(m_82129_("item", StringArgumentType.string())
            .then(m_82129_("count", IntegerArgumentType.integer(1, 64)).executes(c -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(StringArgumentType.getString(c, "item")));
                if (item == null) throw new CommandSyntaxException("Unknown item");
                // A full inventory fails the command here; vanilla /give drops what does not fit
                // at the player's feet.
                if (!EntityArgument.m_91474_(c, "player").m_150109_().add(new ItemStack(item, IntegerArgumentType.getInteger(c, "count")))) throw new CommandSyntaxException("No room in the inventory");
                return report(c, "Gave " + item);
            })))));
        dispatcher.register(op("xp").then(m_82127_("add").then(m_82129_("player", EntityArgument.m_91466_())
            .then(m_82129_("amount", IntegerArgumentType.integer(-1000000, 1000000)).executes(c -> {
                ServerPlayer player = EntityArgument.m_91474_(c, "player");
                player.m_6756_(IntegerArgumentType.getInteger(c, "amount"));
                return report(c, "Experience points: " + player.f_36079_);
            })))));
        // kill <player name or entity type>; the stacks dropped are told
        dispatcher.register(op("kill").then(m_82129_("target", StringArgumentType.string()).executes(c -> {
            String target = StringArgumentType.getString(c, "target");
            List<ItemStack> dropped = new ArrayList<>();
            int killed = 0;
            for (ServerLevel level : c.getSource().m_81377_().m_129785_()) {
                List<Entity> before = List.copyOf(level.entities);
                for (Entity entity : before) {
                    // Vanilla /kill takes an entity selector such as @e[type=...]; here a bare
                    // player name or entity type id is matched.
                    if (entity instanceof LivingEntity living && (entity instanceof Player player ? player.m_36316_().getName().equals(target)
                            : new ResourceLocation(target).equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.getType())))) {
                        living.die(new DamageSource());
                        killed++;
                    }
                }
                level.entities.stream().filter(e -> e instanceof ItemEntity && !before.contains(e)).forEach(e -> dropped.add(((ItemEntity) e).getItem()));
            }
            return report(c, "Killed " + killed + ", dropped " + dropped);
        })));
        dispatcher.register(op("summon").then(m_82129_("entity", StringArgumentType.string()).executes(c -> {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(StringArgumentType.getString(c, "entity")));
            if (type == null) throw new CommandSyntaxException("Unknown entity type");
            Entity entity = type.create(c.getSource().m_81377_().overworld());
            // The entity always appears at 0, 64, 0 in the overworld; vanilla summons at the
            // source's position unless one is given.
            entity.m_6034_(0, 64, 0);
            entity.m_9236_().m_7967_(entity);
            return report(c, "Summoned " + entity.m_5446_().getString());
        })));
        // Vanilla /tp takes no dimension; moving to another dimension there goes through /execute
        // in.
        dispatcher.register(op("tp").then(m_82129_("player", EntityArgument.m_91466_()).then(m_82129_("dimension", StringArgumentType.string()).executes(c -> {
            ServerLevel level = c.getSource().m_81377_().getLevel(new ResourceKey<>(StringArgumentType.getString(c, "dimension")));
            if (level == null) throw new CommandSyntaxException("Unknown dimension");
            EntityArgument.m_91474_(c, "player").setLevel(level);
            return report(c, "Teleported to " + level.m_46472_().m_135782_());
        }))));
        // Every entity but the players is saved and loaded back, as on chunk unload and load
        dispatcher.register(op("reloadentities").executes(c -> {
            int count = 0;
            for (ServerLevel level : c.getSource().m_81377_().m_129785_()) {
                for (Entity entity : level.m_142646_().m_142273_()) {
                    if (entity instanceof Player) continue;
                    CompoundTag tag = entity.save();
                    entity.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK);
                    level.m_7967_(EntityType.create(tag, level));
                    count++;
                }
            }
            return report(c, "Saved and reloaded " + count + " entities");
        }));

        // What a player's mouse does, typed by that player
        dispatcher.register(input("use").executes(c -> {
            ItemStack stack = player(c).m_21120_(InteractionHand.MAIN_HAND);
            if (stack.m_41619_()) throw new CommandSyntaxException("Nothing in hand");
            return report(c, "Used " + stack + ": " + stack.getItem().m_7203_(player(c).m_9236_(), player(c), InteractionHand.MAIN_HAND).result());
        }));
        dispatcher.register(input("interact").executes(c -> {
            Entity target = nearest(player(c));
            String result = target.m_5446_().getString() + ": " + target.m_6096_(player(c), InteractionHand.MAIN_HAND);
            return report(c, player(c).containerMenu == null ? result : result + ", " + contents(player(c)));
        }));
        dispatcher.register(input("quickmove").then(m_82129_("slot", IntegerArgumentType.integer(0, 76)).executes(c -> {
            if (player(c).containerMenu == null) throw new CommandSyntaxException("No menu open");
            player(c).containerMenu.m_7648_(player(c), IntegerArgumentType.getInteger(c, "slot"));
            return report(c, contents(player(c)));
        })));
        dispatcher.register(input("close").executes(c -> {
            player(c).closeContainer();
            return report(c, "Closed");
        }));
        dispatcher.register(input("look").executes(c -> {
            LivingEntity target = nearest(player(c));
            LivingEntityRenderer<LivingEntity, ?> renderer = EntityRenderers.create(target);
            renderer.render(target, target.m_146908_(), 0, new PoseStack(), null, 0);
            return report(c, "Name tag: " + renderer.nameTag + ", skin " + renderer.texture);
        }));
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** A typed line; errors reach the source as failures. */
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Only the message text is sent; vanilla can also add the input around the error
            // position.
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
        return 0;
    }

    private static LiteralArgumentBuilder<CommandSourceStack> op(String name) {
        return m_82127_(name).requires(s -> s.m_6761_(2));
    }

    private static LiteralArgumentBuilder<CommandSourceStack> input(String name) {
        return m_82127_(name).requires(s -> s.m_81373_() instanceof ServerPlayer);
    }

    private static ServerPlayer player(CommandContext<CommandSourceStack> c) {
        return (ServerPlayer) c.getSource().m_81373_();
    }

    private static int report(CommandContext<CommandSourceStack> c, String message) {
        c.getSource().m_288197_(() -> Component.m_237113_(message), true);
        return 1;
    }

    private static LivingEntity nearest(ServerPlayer player) throws CommandSyntaxException {
        return player.m_9236_().entities.stream().filter(e -> e instanceof LivingEntity && !(e instanceof Player) && e.m_20280_(player) < 64)
            .map(e -> (LivingEntity) e).min(Comparator.comparingDouble(e -> e.m_20280_(player))).orElseThrow(() -> new CommandSyntaxException("Nothing in reach"));
    }

    private static String contents(ServerPlayer player) {
        StringBuilder out = new StringBuilder("menu:");
        for (Slot slot : player.containerMenu.f_38839_) {
            if (slot.m_6657_()) out.append(" [").append(slot.index).append("] ").append(slot.m_7993_());
        }
        return out.toString();
    }
}
