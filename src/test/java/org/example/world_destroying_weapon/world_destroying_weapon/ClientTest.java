/*
 * Exercises the mod's client side through input and rendering. Before each test the mod is started
 * for the client dist in a new game directory. The Minecraft from m_91087_ then gets a fresh
 * ClientLevel and LocalPlayer, and the recorded Tesselator draws are cleared. Tests press keys, or
 * click and type into the screen that f_91080_ holds, then read back what renderFrame recorded:
 * texts with position and colour, filled rectangles and vertex draws. The config screen tests rely
 * on rows 25 pixels apart from y 45, with values drawn at x 174.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;

import org.example.world_destroying_weapon.world_destroying_weapon.client.gui.ConfigGui;
import org.example.world_destroying_weapon.world_destroying_weapon.client.renderer.BlueMobRenderer;
import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    /**
     * JUnit makes a new empty directory for each test. The mod writes its config file under it,
     * and the save test restarts the mod on this same directory to read that file back.
     */
    @TempDir
    Path gameDir;
    private Minecraft mc;

    @BeforeEach
    void start() throws Exception {
        TestGame.start(gameDir, Dist.CLIENT);
        mc = Minecraft.m_91087_();
        // The level is assigned before the player because the LocalPlayer is built from it.
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_);
        // The draws list kept by the Tesselator from m_85913_ outlives a test, so it is emptied
        // here. The ring and HUD tests count its entries.
        Tesselator.m_85913_().draws.clear();
    }

    /**
     * Keeps only the string of each recorded text, in drawing order, so the title is at index 0
     * and position and colour are dropped.
     */
    private List<String> texts(GuiGraphics graphics) {
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    /**
     * Sends a press of button 0 at the given scaled coordinates to the current screen, so a screen
     * must already be open.
     */
    private void click(double x, double y) { mc.f_91080_.m_6375_(x, y, 0); }

    /**
     * Feeds each character separately, with modifiers 0.
     */
    private void type(String text) {
        for (char c : text.toCharArray()) mc.f_91080_.m_5534_(c, 0);
    }

    /**
     * Presses C and renders one frame. Later calls then click into, and read from, that open
     * screen.
     */
    private void openConfigScreen() {
        mc.pressKey(GLFW.GLFW_KEY_C);
        mc.renderFrame();
    }

    @Test
    void keyCOpensTheConfigScreenOnlyWithAPlayer() {
        // Without a player the key is ignored and no screen opens.
        mc.f_91074_ = null;
        mc.pressKey(GLFW.GLFW_KEY_C);
        assertNull(mc.f_91080_);

        mc.f_91074_ = new LocalPlayer(mc.f_91073_);
        mc.pressKey(GLFW.GLFW_KEY_C);
        assertInstanceOf(ConfigGui.class, mc.f_91080_);
    }

    @Test
    void theScreenShowsSixOfItsThirtyFiveRowsAndScrollsOneAtATimeWithinBothEnds() {
        openConfigScreen();
        List<String> first = texts(mc.renderFrame());
        assertEquals("世界毁灭武器 配置", first.get(0));
        // The title comes first, then six rows. The clear-inventory row is absent here but appears
        // after a single scroll that drops row 1, so it is row 7.
        assertTrue(first.containsAll(List.of("武器：击杀前方实体", "武器：攻击范围上限")));
        assertTrue(!first.contains("武器：击杀时清空背包"));

        // As the assertions show, a click at (400, 45) scrolls up and one at (400, 185) scrolls
        // down. At the top, the up click changes nothing.
        click(400, 45);
        assertEquals(first, texts(mc.renderFrame()), "never above the first row");
        click(400, 185);
        List<String> second = texts(mc.renderFrame());
        assertTrue(second.contains("武器：击杀时清空背包") && !second.contains("武器：击杀前方实体"));

        // Forty clicks exceed the 29 steps that 35 rows with 6 visible allow (35 − 6). The view
        // must therefore stop at the last page, where the final rows show and the earlier
        // blessed-weapon row is gone.
        for (int i = 0; i < 40; i++) click(400, 185);
        List<String> last = texts(mc.renderFrame());
        assertTrue(last.containsAll(List.of("祝福武器：自动灭火", "HUD：缩放")));
        assertTrue(!last.contains("祝福武器：生命恢复"));
    }

    @Test
    void aToggleFlipsItsValue() {
        openConfigScreen();

        // (175, 45) hits the value of row 1, the kill-facing toggle, which flips from its default
        // true. False is then drawn with the §c colour code.
        click(175, 45);

        assertEquals(false, Config.KILL_FACING_ENABLED.get());
        assertTrue(texts(mc.renderFrame()).contains("§cFalse"));
    }

    @Test
    void typedNumbersAreStoredWithinTheirBoundsAndOthersTurnRed() {
        openConfigScreen();
        // Row 2 holds the kill-facing range field. Two backspaces leave it empty, as the drawn
        // "25" below shows.
        click(175, 70);
        mc.f_91080_.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        mc.f_91080_.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        type("25");
        assertEquals(25, Config.KILL_FACING_RANGE.get());
        // Each keystroke is applied at once: 25 is within bounds, so it is stored and drawn white
        // at x 174, row y 70.
        assertTrue(mc.renderFrame().texts.contains(new GuiGraphics.Text("25", 174, 70, 0xFFFFFF)));

        // Appending 0 gives 250, which is out of bounds. The stored value stays 25, while the
        // field keeps the text and draws it red.
        type("0");
        assertEquals(25, Config.KILL_FACING_RANGE.get());
        assertTrue(mc.renderFrame().texts.contains(new GuiGraphics.Text("250", 174, 70, 0xFF0000)));

        // Row 3 is the slope field. "0.5x" does not parse, so 0.5 is kept and the text turns red;
        // after the x is removed, typing 5 stores 0.55.
        click(175, 95);
        type("x");
        assertEquals(0.5, Config.KILL_FACING_SLOPE.get());
        assertTrue(mc.renderFrame().texts.contains(new GuiGraphics.Text("0.5x", 174, 95, 0xFF0000)));
        mc.f_91080_.m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        type("5");
        assertEquals(0.55, Config.KILL_FACING_SLOPE.get());
    }

    @Test
    void doneSavesTheFileReturnsToTheGameAndTheValuesComeBackOnTheNextStart() throws Exception {
        openConfigScreen();
        // After five down scrolls, the sixth visible row at y 170 is row 11. Its field holds the
        // kick message, and the typed "!" is appended to the default text.
        for (int i = 0; i < 5; i++) click(400, 185);
        assertTrue(texts(mc.renderFrame()).contains("Done"));
        click(175, 170);
        type("!");
        // (200, 215) presses Done, which closes the screen and writes the TOML file. Restarting
        // the mod on the same directory must then load the edited message.
        click(200, 215);

        assertNull(mc.f_91080_);
        assertTrue(Files.readString(gameDir.resolve("config/world_destroying_weapon-common.toml"))
                .contains("kickMessage = \"你被世界毁灭武器击杀了！!\""));
        TestGame.start(gameDir, Dist.CLIENT);
        assertEquals("你被世界毁灭武器击杀了！!", Config.KICK_MESSAGE.get());
    }

    @Test
    void theHudIsDrawnAtItsPositionWhileHoldingTheBlessedWeapon() {
        // Without the blessed weapon held, no fill is drawn.
        assertTrue(mc.renderFrame().fills.isEmpty());

        mc.f_91074_.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(World_destroying_weapon.BLESSED_WEAPON.get()));
        Config.BLESSED_WEAPON_HUD_POSITION.set(1);
        GuiGraphics graphics = mc.renderFrame();

        // At position 1 the HUD draws nine fills. The first is a panel from (53, 30) to (373,
        // 110), 320 wide, and 53 is (427 − 320) / 2 rounded down for the window's 427 width.
        // Colours are copied from the fill because they change over time.
        assertEquals(9, graphics.fills.size());
        assertEquals(new GuiGraphics.Fill(53, 30, 373, 110, graphics.fills.get(0).colorTop(),
                graphics.fills.get(0).colorBottom()), graphics.fills.get(0));
        assertEquals(6, graphics.texts.size());
        assertTrue(graphics.texts.get(2).y() >= graphics.texts.get(1).y() + 9, "the status lines start below the title's 9-pixel line");
        // The only QUADS draw in the frame has 128 vertices, which is 32 quads of 4.
        assertEquals(List.of(128), Tesselator.m_85913_().draws.stream()
                .filter(d -> d.mode() == VertexFormat.Mode.QUADS).map(d -> d.vertices().size()).toList());
        // A partial tick of 1 changes the panel's top colour, so the colour depends on frame time.
        mc.partialTick = 1.0F;
        assertTrue(mc.renderFrame().fills.get(0).colorTop() != graphics.fills.get(0).colorTop(), "the panel pulses");

        Config.BLESSED_WEAPON_HUD_ENABLED.set(false);
        assertTrue(mc.renderFrame().fills.isEmpty());
    }

    @Test
    void ringsExpandAfterTheAttackKeyGoesDownWhileHoldingTheBlessedWeapon() throws Exception {
        mc.f_91066_.f_92096_.setDown(true);
        mc.renderFrame();
        // With key f_92096_ down but no weapon held, nothing is drawn.
        assertTrue(Tesselator.m_85913_().draws.isEmpty(), "nothing without the weapon");

        mc.f_91074_.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(World_destroying_weapon.BLESSED_WEAPON.get()));
        mc.f_91074_.m_7678_(100.5, 64.0, -50.5, 0.0F, 0.0F);
        // The HUD is turned off so that every Tesselator draw left comes from the rings.
        Config.BLESSED_WEAPON_HUD_ENABLED.set(false);
        mc.f_91066_.f_92096_.setDown(false);
        // Rings start only when the key goes down, so a frame with the key up must draw nothing.
        mc.renderFrame();
        assertTrue(Tesselator.m_85913_().draws.isEmpty(), "no rings left over before any attack");
        mc.f_91066_.f_92096_.setDown(true);
        mc.renderFrame();
        // The sleep lets the animation clock move past its start. The draws are then cleared so
        // that only one frame's six draws are counted.
        Thread.sleep(30);
        for (int i = 0; i < 10; i++) mc.renderFrame();
        Tesselator.m_85913_().draws.clear();
        mc.renderFrame();

        List<Tesselator.Draw> draws = Tesselator.m_85913_().draws;
        assertEquals(6, draws.size());
        assertSame(VertexFormat.Mode.TRIANGLE_FAN, draws.get(0).mode());
        float[] centre = draws.get(0).vertices().get(0);
        // Vertices are recorded after the pose. A centre of (0, 0.5, 0), while the player stands
        // at (100.5, 64, -50.5), means the ring is drawn relative to the player, half a block up.
        assertEquals(List.of(0.0F, 0.5F, 0.0F), List.of(centre[0], centre[1], centre[2]), "around the player");
        float[] edge = draws.get(0).vertices().get(1);
        // A positive x under 4 on the first rim vertex shows that the ring is still small.
        assertTrue(edge[0] > 0 && edge[0] < 4, "a small ring early in the animation: " + edge[0]);
    }

    @Test
    void theBossIsDrawnAtTwiceItsModelSizeWithItsTexture() {
        // The boss is created in a ServerLevel and handed straight to the client render
        // dispatcher.
        BlueMob boss = World_destroying_weapon.BLUE_MOB.get().m_20615_(new ServerLevel());
        EntityRenderer<? super BlueMob> renderer = mc.getEntityRenderDispatcher().getRenderer(boss);
        assertInstanceOf(BlueMobRenderer.class, renderer);
        List<RenderType> types = new ArrayList<>();
        BufferBuilder buffer = new BufferBuilder();

        // The buffer source records each requested RenderType and returns one BufferBuilder, which
        // keeps every vertex after the pose.
        renderer.m_7392_(boss, 0.0F, 0.0F, new PoseStack(), type -> {
            types.add(type);
            return buffer;
        }, 0xF000F0);

        assertEquals("world_destroying_weapon:textures/item/bluemob.png", types.get(0).texture.toString());
        double top = buffer.vertices.stream().mapToDouble(v -> v[1]).max().orElseThrow();
        double bottom = buffer.vertices.stream().mapToDouble(v -> v[1]).min().orElseThrow();
        // The drawn height, highest minus lowest vertex y, must be 4 blocks within 1e-4.
        assertEquals(4.0, top - bottom, 1e-4);
    }
}
