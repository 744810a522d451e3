// Stand-in start: loads the mod as Forge does, then is the server console.
package host;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class Start {
    /**
     * The server; then as Forge: the @Mod class built with a mod bus, @Mod.EventBusSubscriber classes
     * on their bus (for the client, which has both sides), configs loaded, the mod bus events and
     * the command event; then a player joins per name.
     */
    public static MinecraftServer boot(Path gameDir, String... players) throws Exception {
        Class.forName(Items.class.getName());
        Class.forName(EntityType.class.getName());
        MinecraftForge.EVENT_BUS = new EventBus();
        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext.begin(modBus);
        ModLoadingContext.begin();
        MinecraftServer server = new MinecraftServer();
        Path classes = Path.of(Start.class.getResource("/META-INF/mods.toml").toURI()).resolve("../..").normalize();
        List<Class<?>> modClasses;
        try (var files = Files.walk(classes)) {
            modClasses = files.map(f -> classes.relativize(f).toString()).filter(f -> f.endsWith(".class")).<Class<?>>map(f -> {
                try {
                    return Class.forName(f.replace(".class", "").replace('/', '.'), false, Start.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
        String modId = "";
        for (Class<?> type : modClasses) {
            if (type.isAnnotationPresent(Mod.class)) {
                // With several @Mod classes, each is built, but modId keeps the last one's id and
                // that id names every config file below; Forge gives each mod its own id and
                // config names.
                modId = type.getAnnotation(Mod.class).value();
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : modClasses) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ModConfig config : ModLoadingContext.get().configs) {
            // Configs of every type are read from config/ here; Forge reads SERVER configs from
            // each world's serverconfig folder when that world loads.
            config.spec().load(gameDir.resolve("config/" + modId + "-" + config.type().name().toLowerCase() + ".toml"));
        }
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        for (String name : players) server.join(name);
        Minecraft.m_91087_().connection = new ClientPacketListener(server);
        return server;
    }

    /** Each line is a command ("Name: line" typed by that player); the server ticks after each. */
    public static void main(String[] args) throws Exception {
        MinecraftServer server = boot(Path.of("run"), args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            ServerPlayer player = line.contains(": ") ? server.getPlayerByName(line.substring(0, line.indexOf(": "))) : null;
            server.getCommands().performPrefixedCommand(player != null ? player.createCommandSourceStack() : server.createCommandSourceStack(),
                player != null ? line.substring(line.indexOf(": ") + 2) : line);
            server.tickServer();
            for (ServerPlayer p : server.getPlayers()) {
                p.messages.forEach(message -> System.out.println("[" + p.m_36316_().getName() + "] " + message));
                p.messages.clear();
            }
        }
    }
}
