package com.brinofen.app.testutil;

import com.ypy.eventbus.EventBus;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * JUnit rule: each test starts with an empty app event bus, so that screens other tests left open
 * (they stay registered, as the bus outlives a test) get none of this test's events.
 * <pre>@Rule public final FreshEventBus events = new FreshEventBus();</pre>
 */
public class FreshEventBus extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        Field bus = EventBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(EventBus.getDefault(), new de.greenrobot.event.EventBus());
    }
}
