// Stand-in of FML's part of loading a mod: the mod bus, the @Mod class constructed, the mod's
// @Mod.EventBusSubscriber classes found by scanning its classes, then the loading events in the game's order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    /** Starts the game with one mod; the config files live under gameDir. Returns the mod's instance. */
    public static Object load(Class<?> modClass, Dist dist, Path gameDir) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).value();
        // A fresh Forge bus per call; Forge's EVENT_BUS is one fixed bus for the whole game.
        MinecraftForge.EVENT_BUS = new EventBus();
        IEventBus modBus = new EventBus();
        Language.load(modId);
        ModLoadingContext.set(new ModLoadingContext(modId, gameDir));
        FMLJavaModLoadingContext.set(modBus);
        Object mod = modClass.getConstructor().newInstance();

        for (Class<?> type : modClasses(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        // One RegisterEvent for all registries; Forge fires one per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
        Map<EntityType<?>, EntityRendererProvider<?>> renderers = new HashMap<>();
        if (dist == Dist.CLIENT) {
            Minecraft.reset();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
            modBus.post(new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_));
        }
        // Fired here on the calling thread; FML dispatches setup events to its worker threads.
        modBus.post(new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(layers);
            renderers.forEach((type, provider) ->
                    Minecraft.m_91087_().getEntityRenderDispatcher().renderers.put(type, provider.create(context)));
        }
        return mod;
    }

    /** The classes in the @Mod class's package and below, from the directory or jar that holds it. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Only classes under the @Mod class's package are seen; FML scans the whole mod file.
        Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
        String prefix = modClass.getPackageName() + ".";
        List<Class<?>> classes = new ArrayList<>();
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(f -> root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), "."))
                    .filter(n -> n.endsWith(".class") && n.startsWith(prefix))
                    .map(n -> n.substring(0, n.length() - ".class".length())).toList();
        }
        for (String name : names) classes.add(Class.forName(name, false, modClass.getClassLoader()));
        return classes;
    }
}
