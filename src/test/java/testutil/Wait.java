/*
 * Wait.until idles Robolectric's main looper and re-checks a condition every 10 ms until it holds,
 * failing with an AssertionError once 10 seconds have passed.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds: requests run on IO threads and deliver on the main
 * thread.
 */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs every task already queued on the main looper, so work posted back by other
            // threads is delivered before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is tested only after the condition, so a condition met on the last pass
            // still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The sleep gives background threads time to post; an interrupt becomes a test
                // failure.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
