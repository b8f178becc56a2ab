/*
 * Captures microphone audio on a background thread while a shared volatile flag stays true. It
 * writes raw 16-bit mono PCM to the current recording path and posts elapsed seconds to the UI
 * thread only when the whole-second value changes. Starting picks the first working sample rate
 * and stores it in shared preferences, where the save step reads it back. Stopping clears the
 * flag, waits for the writer thread to end and then opens the effects screen. The recording
 * thread, not the UI thread, stops and releases the recorder.
 */
package com.almefen.changer;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.almefen.changer.helpers.FileHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Records the voice from the microphone as raw 16-bit mono PCM into the current recording. A tap on
 * the microphone starts, the next one stops and opens the effects.
 */
public class RecordingActivity extends CMSActivity {
    /**
     * Tried in this order. The first rate that yields a positive minimum buffer size and an
     * initialized recorder wins.
     */
    static final int[] SAMPLE_RATES = {44100, 22050, 16000, 11025, 8000};
    RelativeLayout adView;
    ImageView micI;
    TextView timeT;
    AudioRecord recorder;
    Thread recordingThread;
    /**
     * Volatile because the UI thread clears it while the recording thread polls it in its loop.
     */
    volatile boolean recording;
    int sampleRate;

    class MicClickListener implements View.OnClickListener {
        MicClickListener() {
        }

        public void onClick(View v) {
            if (RecordingActivity.this.recording) {
                RecordingActivity.this.stopRecording();
            } else {
                RecordingActivity.this.startRecording();
            }
        }
    }

    class RecordRunnable implements Runnable {
        RecordRunnable() {
        }

        public void run() {
            byte[] buffer = new byte[4096];
            long bytes = 0;
            long shownSeconds = 0;
            try (FileOutputStream out = new FileOutputStream(FileHelper.getFilePath(RecordingActivity.this))) {
                while (RecordingActivity.this.recording) {
                    int read = RecordingActivity.this.recorder.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        bytes += read;
                        // Each 16-bit mono sample takes two bytes, so 88200 bytes at 44100 Hz are
                        // 44100 samples, which is 1 second.
                        long seconds = bytes / 2 / RecordingActivity.this.sampleRate;
                        // Posts to the UI only when the whole second changes, not on every
                        // 4096-byte read.
                        if (seconds != shownSeconds) {
                            shownSeconds = seconds;
                            RecordingActivity.this.runOnUiThread(new TimeRunnable(seconds));
                        }
                    }
                }
            } catch (IOException e) {
            } finally {
                // Sits in finally, so it runs even after a write failure and this thread stops and
                // releases the recorder.
                RecordingActivity.this.recorder.stop();
                RecordingActivity.this.recorder.release();
            }
        }
    }

    class TimeRunnable implements Runnable {
        long seconds;

        TimeRunnable(long seconds) {
            this.seconds = seconds;
        }

        public void run() {
            // Example: 75 seconds shows as 01:15.
            RecordingActivity.this.timeT.setText(String.format(Locale.US, "%02d:%02d", this.seconds / 60, this.seconds % 60));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording);
        this.adView = findViewById(R.id.adView);
        this.timeT = findViewById(R.id.timeT);
        this.micI = findViewById(R.id.micI);
        this.micI.setOnClickListener(new MicClickListener());
    }

    // Takes 44100 Hz or the first lower rate that the microphone accepts
    void startRecording() {
        for (int rate : SAMPLE_RATES) {
            int size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // A non-positive size means this rate or format is not supported, so the rate is
            // skipped.
            if (size > 0) {
                this.recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                if (this.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
                    this.sampleRate = rate;
                    break;
                }
                this.recorder.release();
                this.recorder = null;
            }
        }
        // If no rate worked, nothing is recorded and the flag stays false.
        if (this.recorder == null) {
            return;
        }
        // Stored so the renderer uses the rate the PCM was captured at, since the raw file has no
        // header to carry it.
        getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt("sampleRate", this.sampleRate).apply();
        // Set before the thread starts, or its loop would exit at once.
        this.recording = true;
        this.recorder.startRecording();
        this.recordingThread = new Thread(new RecordRunnable());
        this.recordingThread.start();
    }

    // The file is closed before the effects open it
    void stopRecording() {
        this.recording = false;
        try {
            this.recordingThread.join();
        } catch (InterruptedException e) {
        }
        startActivity(new Intent(this, EffectsActivity.class));
        finish();
    }

    protected void onDestroy() {
        this.recording = false;
        super.onDestroy();
    }

    public void onCMSReady(boolean succes) {
        super.onCMSReady(succes);
        if (succes) {
            CMSMain.addBanner(this, this.adView, getString(R.string.cms_banner));
        }
    }
}
