/*
 * A non-instantiable holder of one static flag that isSafeMode reads; the flag is not volatile and
 * is read without locking.
 */
package cn.com.elrotor.mobile.base.noforceclose.cockroach;

/**
 * Crash guard state: safe mode means the app survived a crash of its main thread and keeps
 * running. Nothing in this app installs the guard, so safe mode stays off.
 */
public final class Cockroach {
    private static boolean sIsSafeMode;

    private Cockroach() {
    }

    public static boolean isSafeMode() {
        return sIsSafeMode;
    }
}
