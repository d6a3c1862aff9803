// Stand-in of Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** An object subscribes its @SubscribeEvent instance methods, a Class its static ones. */
    void register(Object target);

    /** Returns whether the event was cancelled. */
    boolean post(Event event);
}
