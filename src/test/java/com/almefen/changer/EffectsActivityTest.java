/*
 * Runs EffectsActivity under Robolectric with external storage mounted. It checks the effect list,
 * the play and stop state, closing when there is no current recording, and the two navigation
 * buttons. Each playback test watches for a thread named Example Main, asserting that it runs
 * after playing and is gone once the activity is destroyed. The start helper prepares the current
 * recording with a chosen sample count, then advances the main looper by one second before any
 * tap.
 */
package com.almefen.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.almefen.changer.Effects.models.EffectItem;
import com.almefen.changer.helpers.FileHelper;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {

    @Before
    public void mount() {
        // Every test needs this, since FileHelper puts the recording on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    ActivityController<EffectsActivity> start(int samples) throws Exception {
        TestRecordings.currentRecording(RuntimeEnvironment.getApplication(), samples);
        ActivityController<EffectsActivity> controller = Robolectric.buildActivity(EffectsActivity.class).setup();
        // Lets main-looper tasks due within one second run before the test taps anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    void clickPlayR(EffectsActivity effects, int row) {
        ListView list = effects.findViewById(R.id.effectLists);
        // Binds a fresh row for the position and clicks its play button, so the click goes through
        // the adapter's listener just as a real tap would.
        list.getAdapter().getView(row, null, list).findViewById(R.id.playR).performClick();
    }

    boolean nonePlaying(EffectsActivity effects) {
        for (EffectItem item : effects.effects) {
            if (item.isPlaying()) {
                return false;
            }
        }
        return true;
    }

    boolean nativeMainRuns() {
        // Scans every live thread in the process by name.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("Example Main"));
    }

    @Test
    public void listsTheEffectsAndResetsWhenPlayingEnds() throws Exception {
        ActivityController<EffectsActivity> controller = start(4000);
        EffectsActivity effects = controller.get();
        assertEquals(View.VISIBLE, effects.findViewById(R.id.effectLists).getVisibility());
        assertEquals(24, ((ListView) effects.findViewById(R.id.effectLists)).getAdapter().getCount());
        clickPlayR(effects, 3);
        assertTrue(effects.effects.get(3).isPlaying());
        // half a second of sound at the effect's own speed ends by itself
        TestRecordings.waitFor(() -> nonePlaying(effects));
        assertTrue(nativeMainRuns());
        controller.pause().stop().destroy();
        assertFalse(nativeMainRuns());
    }

    @Test
    public void stopResetsAndDestroyEndsTheNativeThread() throws Exception {
        // 480000 samples, long enough that row 5 is still playing after the 100 ms pause and has
        // to be stopped by the second tap.
        ActivityController<EffectsActivity> controller = start(8000 * 60);
        EffectsActivity effects = controller.get();
        clickPlayR(effects, 0);
        // Tapping row 5 while row 0 plays must leave row 5 as the one playing.
        clickPlayR(effects, 5);
        assertTrue(effects.effects.get(5).isPlaying());
        Thread.sleep(100);
        assertTrue(effects.effects.get(5).isPlaying());
        // A second tap on the playing row takes the stop branch of the adapter's click listener.
        clickPlayR(effects, 5);
        TestRecordings.waitFor(() -> nonePlaying(effects));
        assertTrue(nativeMainRuns());
        controller.pause().stop().destroy();
        assertFalse(nativeMainRuns());
    }

    @Test
    public void leavingBeforeTheStartWaitStartsNoNativeThread() throws Exception {
        TestRecordings.currentRecording(RuntimeEnvironment.getApplication(), 100);
        // Destroyed right after setup, before the looper is idled, so a delayed start must never
        // create the thread.
        Robolectric.buildActivity(EffectsActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(nativeMainRuns());
    }

    @Test
    public void withoutACurrentRecordingItCloses() {
        new File(FileHelper.getFilePath(RuntimeEnvironment.getApplication())).delete();
        assertTrue(Robolectric.buildActivity(EffectsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void buttonsOpenMyRecordingsAndRecording() throws Exception {
        ActivityController<EffectsActivity> controller = start(100);
        EffectsActivity effects = controller.get();
        effects.findViewById(R.id.myRecordingsR).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // following start.
        assertEquals(MyRecordingsActivity.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());
        effects.findViewById(R.id.recordNewR).performClick();
        assertEquals(RecordingActivity.class.getName(), shadowOf(effects).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
