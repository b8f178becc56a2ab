/*
 * Reads the effect id and the action type from the launching intent and checks the typed name. It
 * then renders on a worker thread through the native save method, using the sample rate stored at
 * recording time or 44100 when none was stored. When rendering returns, the result goes back to
 * the UI thread, which reopens the effects screen at the same effect and then shares the file or
 * sets the ringtone. Cancel, back and success all leave through openEffectsActivity, so the
 * effects screen keeps the chosen effect.
 */
package com.almefen.changer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.almefen.changer.helpers.FileHelper;
import com.almefen.changer.helpers.RingtoneSeter;

import java.io.File;

/**
 * Asks for a name and renders the current recording through one effect into that .wav file; then
 * by the type extra keeps it (0), shares it (1) or sets it as ringtone (2) or notification (3), and
 * goes back to the effects at that effect.
 */
public class SaveActivity extends Activity {
    int currentEffectId;
    int type;
    TextView titleT;
    EditText nameT;

    static {
        // Loaded once when the class is initialized, before the native save can be called.
        System.loadLibrary("mylibrary");
    }

    private native void save(String sourcePath, String targetPath, float sampleRate, int effectId);

    class CancelClickListener implements View.OnClickListener {
        CancelClickListener() {
        }

        public void onClick(View v) {
            SaveActivity.this.openEffectsActivity();
        }
    }

    class SaveClickListener implements View.OnClickListener {
        SaveClickListener() {
        }

        public void onClick(View v) {
            String name = SaveActivity.this.nameT.getText().toString().trim();
            // Characters that a file name can't hold
            if (!name.matches("[^\\\\/:*?\"<>|]+")) {
                Toast.makeText(SaveActivity.this, SaveActivity.this.getString(R.string.specCharInfo), Toast.LENGTH_LONG).show();
                return;
            }
            SaveActivity.this.titleT.setText(R.string.saving);
            // Disabled so a second tap cannot start another render while one is running.
            v.setEnabled(false);
            new SaveThread(new File(FileHelper.getSaveFilePath(SaveActivity.this, name + ".wav"))).start();
        }
    }

    class SaveThread extends Thread {
        File file;

        SaveThread(File file) {
            this.file = file;
        }

        public void run() {
            // The int rate widens to the native method's float parameter.
            int sampleRate = SaveActivity.this.getSharedPreferences(SaveActivity.this.getPackageName(), MODE_PRIVATE).getInt("sampleRate", 44100);
            SaveActivity.this.save(FileHelper.getFilePath(SaveActivity.this), this.file.getAbsolutePath(), sampleRate, SaveActivity.this.currentEffectId);
            SaveActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    SaveActivity.this.onSaved(SaveThread.this.file);
                }
            });
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        this.currentEffectId = getIntent().getIntExtra("currentEffectId", 0);
        // Defaults to 0, which keeps the file and takes no further action.
        this.type = getIntent().getIntExtra("type", 0);
        this.titleT = findViewById(R.id.titleT);
        this.titleT.setText(R.string.titleForSave);
        ((TextView) findViewById(R.id.descT)).setText(R.string.specCharInfo);
        this.nameT = findViewById(R.id.nameT);
        findViewById(R.id.leftB).setOnClickListener(new CancelClickListener());
        findViewById(R.id.rightB).setOnClickListener(new SaveClickListener());
    }

    void onSaved(File file) {
        // Runs first. The share or ringtone step below still uses this activity as its context.
        openEffectsActivity();
        if (this.type == 1) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("audio/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(share, getString(R.string.shareTitle)));
        } else if (this.type > 1) {
            // Maps type 2 to ringtone (0) and type 3 to notification (1) in RingtoneSeter.
            RingtoneSeter.setRingtoneFromExternalStorage(this, this.type - 2, file);
        }
    }

    void openEffectsActivity() {
        Intent intent = new Intent(this, EffectsActivity.class);
        intent.putExtra("currentEffectId", this.currentEffectId);
        startActivity(intent);
        finish();
    }

    public void onBackPressed() {
        openEffectsActivity();
    }
}
