/*
 * Launches whatever activity the package resolves for the launcher intent and casts it to
 * MainMenuActivity. It then tests the start wait, label shrinking, navigation, missing storage and
 * the back button. Each test gets a freshly set up controller with storage mounted. The menu stays
 * hidden behind a progress bar until the main looper is advanced.
 */
package com.almefen.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    ActivityController<? extends Activity> controller;
    MainMenuActivity menu;

    /** Starts the app as a launcher does, as the README's start command runs it. */
    @Before
    public void launch() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Limited to this package so that resolveActivity finds this app's launcher entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The class name comes from the launcher lookup at run time, so the test follows the
        // manifest instead of naming the class.
        this.controller = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
        this.menu = (MainMenuActivity) this.controller.get();
    }

    String text(int id) {
        return ((TextView) this.menu.findViewById(id)).getText().toString();
    }

    String nextStarted() {
        Intent next = shadowOf(this.menu).getNextStartedActivity();
        // Null when nothing was started. Reading the intent also removes it.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void menuShowsAfterTheStartWait() {
        assertEquals(View.GONE, this.menu.findViewById(R.id.containerL).getVisibility());
        assertEquals(View.VISIBLE, this.menu.findViewById(R.id.progressBar1).getVisibility());
        // Seven seconds of looper time run past the start wait. The exact length of the wait is
        // not checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, this.menu.findViewById(R.id.containerL).getVisibility());
        assertEquals(View.GONE, this.menu.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("Start recording", text(R.id.startRecordT));
        assertEquals("My recordings", text(R.id.myRecordT));
        System.out.println("Main menu: [" + text(R.id.startRecordT) + "] [" + text(R.id.myRecordT) + "]");
    }

    @Test
    public void aLabelShrinksUntilItFits() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        TextView label = (TextView) this.menu.findViewById(R.id.startRecordT);
        float size = label.getTextSize();
        // Twenty copies cannot fit on one line, so the label must shrink. The short text that
        // follows must bring it back to the size from the layout.
        label.setText("Start recording ".repeat(20));
        assertTrue(label.getTextSize() < size);
        label.setText("Start");
        // A zero delta requires exactly the original size, which holds because each resize starts
        // again from the maximum.
        assertEquals(size, label.getTextSize(), 0);
    }

    @Test
    public void startRecordingOpensRecordingOrTheCurrentRecording() throws Exception {
        this.menu.findViewById(R.id.startRecordI).performClick();
        assertEquals(RecordingActivity.class.getName(), nextStarted());
        // An empty file is enough. Pause and resume give the menu a fresh look before its label is
        // read.
        new File(FileHelper.getFilePath(this.menu)).createNewFile();
        this.controller.pause().resume();
        assertEquals("Current recording", text(R.id.startRecordT));
        this.menu.findViewById(R.id.startRecordT).performClick();
        assertEquals(EffectsActivity.class.getName(), nextStarted());
    }

    @Test
    public void myRecordingsOpens() {
        this.menu.findViewById(R.id.myRecordT).performClick();
        assertEquals(MyRecordingsActivity.class.getName(), nextStarted());
    }

    @Test
    public void withoutStorageAToastShowsAndNothingOpens() {
        // Storage is removed after setup, so the check has to happen on each click rather than at
        // start.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        this.menu.findViewById(R.id.startRecordI).performClick();
        this.menu.findViewById(R.id.myRecordI).performClick();
        // Only the latest toast is read, so this proves the message showed at least on the last
        // click.
        assertEquals(this.menu.getString(R.string.external_storage_message), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void backClosesTheApp() {
        this.menu.onBackPressed();
        assertTrue(this.menu.isFinishing());
    }
}
