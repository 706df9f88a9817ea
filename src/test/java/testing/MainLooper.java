/*
 * Lets a test wait for background threads that post work to the main looper. Each pass idles the
 * looper so posted work runs, then sleeps 10 ms before checking the condition again.
 */
package testing;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import java.util.function.BooleanSupplier;

/** Waiting in a Robolectric test for work that other threads hand to the main looper. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs the main looper until the condition holds (at most 10 s), then once more; returns the condition. */
    public static boolean await(BooleanSupplier condition) {
        // The deadline is 10 s ahead on the monotonic nanoTime clock. A condition still false
        // after it is returned as false, not thrown.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test as an AssertionError.
                throw new AssertionError(e);
            }
        }
        // This idle runs work posted after the last check, even when the condition held at the
        // start.
        idleMainLooper();
        return condition.getAsBoolean();
    }
}
