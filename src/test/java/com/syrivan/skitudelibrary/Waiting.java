/*
 * Polls a condition every 20 ms for at most 250 rounds (about 5 s), idling the main looper each
 * round so posted callbacks run, then fails via assertTrue if it still doesn't hold.
 */
package com.syrivan.skitudelibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work in the background, letting the UI thread run what it posts meanwhile. */
public final class Waiting {

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
