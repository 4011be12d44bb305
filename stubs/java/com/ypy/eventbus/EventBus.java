/*
 * Stand-in for the com.ypy.eventbus EventBus: hands every call on to one
 * de.greenrobot.event.EventBus 2.4.0 (onEvent* subscribers; a post from the main thread is
 * delivered at once, one from another thread through the main looper).
 */
package com.ypy.eventbus;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final de.greenrobot.event.EventBus bus = new de.greenrobot.event.EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
