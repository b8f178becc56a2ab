/*
 * Checks SaveActivity end to end: each test first writes a 3000-sample recording, then opens an
 * effect's options dialog in EffectsActivity, picks a row, hands the intent it would start to a
 * fresh SaveActivity, types a name and presses rightB. The tests then wait for the save and check
 * the WAV file, the refused names, the default ringtone or the share chooser.
 */
package com.almefen.changer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.almefen.changer.helpers.FileHelper;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    /**
     * Samples written as the current recording, kept so they can be compared against the saved
     * WAV.
     */
    short[] tone;

    @Before
    public void record() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        this.tone = TestRecordings.currentRecording(RuntimeEnvironment.getApplication(), 3000);
    }

    /** Opens the effect's options on Effects, takes option row, and gives the name. */
    SaveActivity saveThroughOptions(int effect, int row, String name) throws Exception {
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class).setup().get();
        effects.clickOptionButton(effect);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        Intent intent = shadowOf(effects).getNextStartedActivity();
        effects.finish();
        // Robolectric records started activities without launching them, so SaveActivity is built
        // here from the intent that Effects asked to start.
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        ((EditText) save.findViewById(R.id.nameT)).setText(name);
        save.findViewById(R.id.rightB).performClick();
        return save;
    }

    @Test
    public void savesTheEffectIntoAWavFileAndReopensEffects() throws Exception {
        SaveActivity save = saveThroughOptions(7, R.id.saveContainerL, "bird");
        TestRecordings.waitFor(save::isFinishing);
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(new File(FileHelper.getSaveFilePath(save, "bird.wav")).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav.array(), 0, 4));
        assertEquals("WAVE", new String(wav.array(), 8, 4));
        // In the 44-byte WAV header, offset 24 holds the sample rate, which is the 8000 Hz stored
        // with the test recording, and offset 40 holds the data size.
        assertEquals(8000, wav.getInt(24));
        assertEquals(wav.capacity() - 44, wav.getInt(40));
        // effect 7 plays at twice the speed: every other sample of the recording
        for (int i = 0; i < this.tone.length / 2; i++) {
            // Sample i sits at byte 44 + 2i, so i = 3 compares tone[6] with the short at byte 50.
            assertEquals(this.tone[2 * i], wav.getShort(44 + 2 * i));
        }
        Intent effects = shadowOf(save).getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), effects.getComponent().getClassName());
        assertEquals(7, effects.getIntExtra("currentEffectId", -1));
    }

    @Test
    public void aNameAFileCannotHoldIsRefused() throws Exception {
        // A name made only of a space, one with a slash and one with a question mark each get the
        // specCharInfo toast, and the activity stays open.
        for (String name : new String[] {" ", "a/b", "what?"}) {
            SaveActivity save = saveThroughOptions(0, R.id.saveContainerL, name);
            assertEquals(save.getString(R.string.specCharInfo), ShadowToast.getTextOfLatestToast());
            assertFalse(save.isFinishing());
        }
    }

    @Test
    public void ringtoneBecomesTheDefault() throws Exception {
        SaveActivity save = saveThroughOptions(0, R.id.setAsRingtoneContainerL, "ring");
        TestRecordings.waitFor(save::isFinishing);
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(save, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone URI must give back exactly the bytes of the saved ring.wav.
        try (InputStream in = save.getContentResolver().openInputStream(ringtone)) {
            assertArrayEquals(Files.readAllBytes(new File(FileHelper.getSaveFilePath(save, "ring.wav")).toPath()), in.readAllBytes());
        }
        assertEquals(save.getString(R.string.infoSetRingtone), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensTheChooserWithTheFile() throws Exception {
        SaveActivity save = saveThroughOptions(0, R.id.shareContainerL, "shared");
        TestRecordings.waitFor(save::isFinishing);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose stream is the file URI of the saved file.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(FileHelper.getSaveFilePath(save, "shared.wav"))), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
