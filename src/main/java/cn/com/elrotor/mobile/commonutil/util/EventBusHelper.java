/*
 * Holds a single Otto bus under two names. ThreadEnforcer.ANY lets code register and post from any
 * thread, not only the main one.
 */
package cn.com.elrotor.mobile.commonutil.util;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The older version's one event bus (Otto): screens register for login events on it.
 */
public class EventBusHelper {
    public static final Bus bus = new Bus(ThreadEnforcer.ANY);
    public static final Bus eventBus = bus;
}
