/*
 * Sets up the whole mod when Forge constructs it for the MODID in @Mod. Five deferred registers
 * (blocks, items, entity types, sounds, world-gen features) hold RegistryObjects declared at class
 * load, and the constructor attaches each register to the mod event bus so the entries are created
 * during the registry events. It then registers the COMMON config spec and puts one instance of
 * each gameplay handler on the Forge game bus. Two nested static subscribers cover mod-bus events:
 * ModEvents supplies BlueMob's attributes on both sides, while ClientModEvents, client-only,
 * registers the model layer, renderer and key mapping, and adds the HUD and render handlers at
 * client setup.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.example.world_destroying_weapon.world_destroying_weapon.client.event.BlessedWeaponHUDRenderer;
import org.example.world_destroying_weapon.world_destroying_weapon.client.event.BlessedWeaponRenderHandler;
import org.example.world_destroying_weapon.world_destroying_weapon.client.key.ModKeyMappings;
import org.example.world_destroying_weapon.world_destroying_weapon.client.model.BlueMobModel;
import org.example.world_destroying_weapon.world_destroying_weapon.client.renderer.BlueMobRenderer;
import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;
import org.example.world_destroying_weapon.world_destroying_weapon.event.BlessedByMrWuWeaponEventHandler;
import org.example.world_destroying_weapon.world_destroying_weapon.event.BlueMobSummonHandler;
import org.example.world_destroying_weapon.world_destroying_weapon.event.WeaponEventHandler;
import org.example.world_destroying_weapon.world_destroying_weapon.item.BlessedByMrWuWeapon;
import org.example.world_destroying_weapon.world_destroying_weapon.item.WorldDestroyingWeapon;
import org.example.world_destroying_weapon.world_destroying_weapon.worldgen.VoiceBlockFeature;
import org.example.world_destroying_weapon.world_destroying_weapon.worldgen.VoiceBlockGenerationHandler;

/**
 * 模组主类：注册物品、方块、实体、音效、地物、配置和事件处理器
 */
@Mod(World_destroying_weapon.MODID)
public class World_destroying_weapon {
    /**
     * BlueMobModel builds its layer ResourceLocation from the same literal string rather than from
     * this constant, so renaming the id means changing both.
     */
    public static final String MODID = "world_destroying_weapon";

    /**
     * A register only stores suppliers. Nothing is constructed until the constructor calls
     * register(modEventBus), and get() on any RegistryObject before the registry event fails.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, MODID);

    /**
     * The block and VOICE_BLOCK_FEATURE share the path voice_block, but they sit in different
     * registries, so the ids do not collide.
     */
    public static final RegistryObject<Block> VOICE_BLOCK = BLOCKS.register("voice_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));

    /**
     * Constructor references are used as suppliers, so each item is instantiated only when the
     * item registry event fires.
     */
    public static final RegistryObject<Item> WORLD_DESTROYING_WEAPON = ITEMS.register("world_destroying_weapon", WorldDestroyingWeapon::new);
    public static final RegistryObject<Item> BLESSED_WEAPON = ITEMS.register("blessed_weapon", BlessedByMrWuWeapon::new);

    // 模型放大两倍渲染，碰撞箱由游戏按 m_6134_() 的 2.0 同样放大
    public static final RegistryObject<EntityType<BlueMob>> BLUE_MOB = ENTITY_TYPES.register("blue_mob",
            () -> EntityType.Builder.m_20704_(BlueMob::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_("blue_mob"));

    /**
     * The registry path and the ResourceLocation inside the SoundEvent are the same, which gives
     * the sound id world_destroying_weapon:weapon_kill.
     */
    public static final RegistryObject<SoundEvent> WEAPON_KILL_SOUND = SOUND_EVENTS.register("weapon_kill",
            () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "weapon_kill")));
    public static final RegistryObject<SoundEvent> WEAPON_ATTACK_SOUND = SOUND_EVENTS.register("weapon_attack",
            () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "weapon_attack")));

    /**
     * Typed with NoneFeatureConfiguration, so placing this feature takes no configuration data.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> VOICE_BLOCK_FEATURE = FEATURES.register("voice_block", VoiceBlockFeature::new);

    public World_destroying_weapon() {
        // Registry and lifecycle events for this mod arrive on the mod bus, which is why the
        // deferred registers listen here and not on MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        FEATURES.register(modEventBus);

        // COMMON gives one file under the game directory's config folder, named from the mod id as
        // world_destroying_weapon-common.toml, which is the path the example prints.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // 这些处理器的方法都是实例方法，所以注册实例
        MinecraftForge.EVENT_BUS.register(new WeaponEventHandler());
        // Each handler class gets exactly one instance. A second registered instance would receive
        // every event as well, doubling its effects.
        MinecraftForge.EVENT_BUS.register(new BlessedByMrWuWeaponEventHandler());
        MinecraftForge.EVENT_BUS.register(new BlueMobSummonHandler());
        MinecraftForge.EVENT_BUS.register(new VoiceBlockGenerationHandler());
    }

    /**
     * The annotation registers the class itself rather than an instance, so its handler methods
     * have to be static.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        @SubscribeEvent
        public static void onAttributeCreate(EntityAttributeCreationEvent event) {
            // A living entity type needs its attributes supplied through this event before any
            // instance is created. BlueMob.createAttributes() provides them.
            event.put(BLUE_MOB.get(), BlueMob.createAttributes().m_22265_());
        }
    }

    /**
     * value = Dist.CLIENT keeps this class from loading on a dedicated server, where the renderer,
     * model, key and HUD classes it references are client-only.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Pairs BlueMobModel.LAYER_LOCATION with the mesh factory, so the layer exists when
            // entity renderers are created.
            event.registerLayerDefinition(BlueMobModel.LAYER_LOCATION, BlueMobModel::createBodyLayer);
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // BlueMobRenderer::new acts as the renderer factory for the BLUE_MOB type.
            event.registerEntityRenderer(BLUE_MOB.get(), BlueMobRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(ModKeyMappings.OPEN_CONFIG_GUI);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // Like the gameplay handlers in the constructor, these go on the game bus as
            // instances, but only once client setup runs.
            MinecraftForge.EVENT_BUS.register(new BlessedWeaponHUDRenderer());
            MinecraftForge.EVENT_BUS.register(new BlessedWeaponRenderHandler());
        }
    }
}
