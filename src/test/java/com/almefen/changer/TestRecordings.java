/*
 * Tests call currentRecording before building an activity, so the activity finds a recording and a
 * sampleRate. They call waitFor after a click whose work finishes off the main thread.
 */
package com.almefen.changer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.almefen.changer.helpers.FileHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test data and waiting for the app's background threads. */
final class TestRecordings {

    /** Writes a tone of n samples at 8000 Hz as the current recording, with its sample rate. */
    static short[] currentRecording(Context context, int n) throws Exception {
        short[] tone = new short[n];
        // Two bytes per sample, little-endian, as 16-bit PCM.
        ByteBuffer bytes = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n; i++) {
            // An amplitude of 8000 keeps samples well inside the short range; i = 5 gives 8000 *
            // sin(1.5), about 7980.
            tone[i] = (short) (8000 * Math.sin(i * 0.3));
            bytes.putShort(tone[i]);
        }
        Files.write(Paths.get(FileHelper.getFilePath(context)), bytes.array());
        // commit writes synchronously, so the rate is stored before any activity reads it.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt("sampleRate", 8000).commit();
        return tone;
    }

    /** Runs the main looper's work until the condition holds, for 5 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Runs whatever was posted to the main looper, such as results handed back by the
            // app's background threads.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if 5 s pass and the condition still does not hold.
        assertTrue(condition.getAsBoolean());
    }
}
