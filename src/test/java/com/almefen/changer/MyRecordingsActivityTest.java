/*
 * Sets up MyRecordingsActivity over two small .wav files and checks listing, playback, player
 * release, rename, delete, share and the ringtone defaults. ShadowMediaPlayer is told each file
 * lasts 1000 ms, so playback ends once the main looper passes that time. Rows are reached by
 * binding a fresh adapter view and clicking inside it. Options are reached by clicking in the
 * latest shown dialog, so each helper relies on the dialog it opened being the newest one.
 */
package com.almefen.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.almefen.changer.helpers.FileHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyRecordingsActivityTest {
    ActivityController<MyRecordingsActivity> controller;
    MyRecordingsActivity recordings;
    ListView list;

    @Before
    public void saveTwo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestRecordings.currentRecording(RuntimeEnvironment.getApplication(), 100);
        for (String name : new String[] {"first.wav", "second.wav"}) {
            File file = new File(FileHelper.getSaveFilePath(RuntimeEnvironment.getApplication(), name));
            // The content is not real audio, so only the shadow media info below decides how
            // playback behaves.
            Files.write(file.toPath(), name.getBytes());
            // MediaInfo(1000, 0) means a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        this.controller = Robolectric.buildActivity(MyRecordingsActivity.class).setup();
        this.recordings = this.controller.get();
        this.list = (ListView) this.recordings.findViewById(R.id.effectLists);
    }

    String title(int row) {
        return this.recordings.effects.get(row).getTitle();
    }

    File file(int row) {
        // Rebuilds the path from the row's current title, so it follows a rename.
        return new File(FileHelper.getSaveFilePath(this.recordings, title(row) + ".wav"));
    }

    void clickInRow(int row, int id) {
        this.list.getAdapter().getView(row, null, this.list).findViewById(id).performClick();
    }

    Dialog option(int row, int option) {
        clickInRow(row, R.id.optionR);
        // The options dialog stays the latest until this click opens a rename or confirmation
        // dialog, and that newer dialog is what gets returned.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheSavedRecordingsAndPlaysOne() {
        assertEquals(2, this.list.getAdapter().getCount());
        // Compared as sets because the folder listing order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("first", "second")), new HashSet<>(Arrays.asList(title(0), title(1))));
        clickInRow(1, R.id.playR);
        assertTrue(this.recordings.effects.get(1).isPlaying());
        assertTrue(this.recordings.mp.isPlaying());
        // 1100 ms passes the 1000 ms duration, so completion must clear the row's playing flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(this.recordings.effects.get(1).isPlaying());
    }

    @Test
    public void playersAreReleasedAndARemovedFileDoesNotPlay() {
        clickInRow(0, R.id.playR);
        MediaPlayer first = this.recordings.mp;
        clickInRow(1, R.id.playR);
        // Starting a second row must leave the first player in the END state, which means it was
        // released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        File gone = file(0);
        gone.delete();
        // The shadow player throws for the deleted file's source, so the next tap must leave the
        // row not playing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(gone)), new IOException("removed"));
        clickInRow(0, R.id.playR);
        assertFalse(this.recordings.effects.get(0).isPlaying());
        // Playback must still work after a failed start.
        clickInRow(1, R.id.playR);
        assertTrue(this.recordings.mp.isPlaying());
        MediaPlayer last = this.recordings.mp;
        this.controller.pause().stop().destroy();
        // Destroying the activity must release the last player too.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void renameRenamesTheFileAndTheRow() {
        File old = file(0);
        Dialog ask = option(0, R.id.renameContainerL);
        assertEquals(title(0), ((EditText) ask.findViewById(R.id.nameT)).getText().toString());
        ((EditText) ask.findViewById(R.id.nameT)).setText("renamed");
        ask.findViewById(R.id.rightB).performClick();
        assertEquals("renamed", title(0));
        // The old file must be gone and a file under the new title must exist, so the rename moves
        // the file on disk and not just the row.
        assertFalse(old.exists());
        assertTrue(file(0).exists());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndTheRow() {
        File deleted = file(1);
        String kept = title(0);
        option(1, R.id.deleteContainerL);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets work posted to the main looper after the confirm click run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(deleted.exists());
        assertEquals(1, this.list.getAdapter().getCount());
        assertEquals(kept, title(0));
    }

    @Test
    public void shareOpensTheChooserWithTheFile() {
        option(0, R.id.shareContainerL);
        Intent chooser = shadowOf(this.recordings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Both sides are wrapped in File so the absolute path and the URI path are compared as
        // paths.
        assertEquals(new File(file(0).getAbsolutePath()), new File(stream.getPath()));
    }

    @Test
    public void ringtoneAndNotificationBecomeTheDefaults() {
        option(0, R.id.setAsRingtoneContainerL);
        option(1, R.id.setAsNotificContainerL);
        // Rows 0 and 1 are used, so each default type gets a different file.
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(this.recordings, RingtoneManager.TYPE_RINGTONE) != null);
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(this.recordings, RingtoneManager.TYPE_NOTIFICATION) != null);
    }
}
