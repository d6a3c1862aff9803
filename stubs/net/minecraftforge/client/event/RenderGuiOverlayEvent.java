// Stand-in of Forge's RenderGuiOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RenderGuiOverlayEvent extends Event {
    private final NamedGuiOverlay overlay;
    private final GuiGraphics guiGraphics;
    private final float partialTick;

    /**
     * No window here; Forge's event also carries the game window.
     */
    public RenderGuiOverlayEvent(NamedGuiOverlay overlay, GuiGraphics guiGraphics, float partialTick) {
        this.overlay = overlay;
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
    }

    public NamedGuiOverlay getOverlay() { return overlay; }
    public GuiGraphics getGuiGraphics() { return guiGraphics; }
    public float getPartialTick() { return partialTick; }

    public static class Pre extends RenderGuiOverlayEvent {
        public Pre(NamedGuiOverlay overlay, GuiGraphics guiGraphics, float partialTick) {
            super(overlay, guiGraphics, partialTick);
        }
    }
}
