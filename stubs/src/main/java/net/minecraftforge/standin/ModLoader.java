// Stand-in for Forge's mod loading: finds the mods on the classpath by their META-INF/mods.toml, constructs each @Mod class, registers @Mod.EventBusSubscriber classes, then fires the registry and setup events in the host's order.
package net.minecraftforge.standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"");
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final Map<String, EventBus> MOD_BUSES = new LinkedHashMap<>();
    private static boolean loaded;

    /** Loads every mod on the classpath once per process, as the host does at start. */
    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        bootstrapVanilla();
        try {
            for (URL modsToml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                String modId = readModId(modsToml);
                // Every class file under the mod's jar or directory is loaded, though not
                // initialized, and any class that fails to load stops the whole load. Forge
                // instead reads the annotations from class bytes without loading the classes.
                List<Class<?>> classes = scanClasses(modsToml);
                constructMod(modId, classes);
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't scan the mods", e);
        }
        // Each mod bus sees every registry before the next bus sees any. Forge posts each
        // registry's event to all mods in turn before moving on to the next registry.
        for (EventBus bus : MOD_BUSES.values()) {
            for (Registry<?> registry : BuiltInRegistries.all()) bus.post(new RegisterEvent(registry));
        }
        MOD_BUSES.values().forEach(bus -> bus.post(new EntityAttributeCreationEvent()));
        MOD_BUSES.values().forEach(bus -> bus.post(new SpawnPlacementRegisterEvent()));
        // Forge dispatches setup events to mods in parallel on worker threads and then runs the
        // queued work on the main thread. Here each bus is posted on the calling thread, one after
        // another.
        MOD_BUSES.values().forEach(bus -> dispatch(bus, new FMLCommonSetupEvent()));
        if (FMLEnvironment.dist.isClient()) {
            MOD_BUSES.values().forEach(bus -> bus.post(new EntityRenderersEvent.RegisterRenderers()));
            MOD_BUSES.values().forEach(bus -> bus.post(new EntityRenderersEvent.RegisterLayerDefinitions()));
            MOD_BUSES.values().forEach(bus -> bus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().f_91061_)));
            for (Item item : BuiltInRegistries.ITEM) IClientItemExtensions.initialize(item);
            MOD_BUSES.values().forEach(bus -> dispatch(bus, new FMLClientSetupEvent()));
        }
    }

    public static Map<String, Object> mods() { return Collections.unmodifiableMap(MODS); }

    private static void dispatch(EventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runQueuedWork();
    }

    private static void bootstrapVanilla() {
        for (String name : List.of("net.minecraft.world.level.block.Blocks", "net.minecraft.world.item.Items", "net.minecraft.sounds.SoundEvents",
                "net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType", "net.minecraft.core.particles.ParticleTypes")) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String readModId(URL modsToml) throws IOException {
        try (InputStream in = modsToml.openStream()) {
            // Only the first modId in the file is taken, while Forge loads every mod listed in one
            // mods.toml.
            Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) throw new IllegalStateException("No modId in " + modsToml);
            return matcher.group(1);
        }
    }

    private static List<Class<?>> scanClasses(URL modsToml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        if ("jar".equals(modsToml.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) modsToml.openConnection()).getJarFile()) {
                jar.stream().map(entry -> entry.getName()).filter(name -> name.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root = Paths.get(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.filter(file -> file.toString().endsWith(".class")).forEach(file -> names.add(root.relativize(file).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            try {
                classes.add(Class.forName(className, false, ModLoader.class.getClassLoader()));
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                throw new IllegalStateException("Couldn't load mod class " + className, e);
            }
        }
        return classes;
    }

    private static void constructMod(String modId, List<Class<?>> classes) {
        EventBus modBus = new EventBus();
        MOD_BUSES.put(modId, modBus);
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(modId)) continue;
            try {
                MODS.put(modId, type.getDeclaredConstructor().newInstance());
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Failed to construct mod " + modId, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to construct mod " + modId, e);
            }
        }
        if (!MODS.containsKey(modId)) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null) continue;
            if (!subscriber.modid().isEmpty() && !subscriber.modid().equals(modId)) continue;
            if (!Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        FMLJavaModLoadingContext.set(null);
    }
}
