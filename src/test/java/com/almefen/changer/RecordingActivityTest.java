/*
 * Records through RecordingActivity with the microphone replaced by a Robolectric audio source
 * that feeds a fixed byte pattern. The first tap on micI starts recording into the current
 * recording file, and the test waits until that file holds every fed byte. The second tap stops
 * it, and the test then checks that the file equals the pattern, that 44100 was stored as
 * sampleRate, and that the activity started EffectsActivity and is finishing.
 */
package com.almefen.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

import com.almefen.changer.helpers.FileHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordingActivityTest {

    @Test
    public void tapTapRecordsTheVoiceAndOpensTheEffects() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final byte[] voice = new byte[50000];
        for (int i = 0; i < voice.length; i++) {
            voice[i] = (byte) (i * 7);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int given;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean isBlocking) {
                // Each read takes at most what is left, so once all 50000 bytes are given, reads
                // return 0 and the file cannot grow past voice.length.
                int n = Math.min(size, voice.length - this.given);
                System.arraycopy(voice, this.given, buffer, offset, n);
                this.given += n;
                return n;
            }
        });
        RecordingActivity recording = Robolectric.buildActivity(RecordingActivity.class).setup().get();
        File current = new File(FileHelper.getFilePath(recording));
        recording.findViewById(R.id.micI).performClick();
        TestRecordings.waitFor(() -> current.length() == voice.length);
        recording.findViewById(R.id.micI).performClick();
        assertArrayEquals(voice, Files.readAllBytes(current.toPath()));
        assertEquals(44100, recording.getSharedPreferences(recording.getPackageName(), Context.MODE_PRIVATE).getInt("sampleRate", 0));
        assertEquals(EffectsActivity.class.getName(), shadowOf(recording).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recording.isFinishing());
    }
}
