/*
 * Shows the voice effects for the current recording, plays them through native FMOD-based code,
 * and hands the chosen effect to SaveActivity for saving, sharing or setting as a ringtone or
 * notification. onCreate builds the list from two parallel string arrays and starts a one-shot
 * timer. When that timer finishes, the native main loop starts on a background thread with the
 * recording path and the stored sample rate, and the hidden list is revealed. Lifecycle callbacks
 * forward start, stop and destroy to the native state. Play taps go to native code as a
 * buttonDown/buttonUp pair. When no current recording exists, the activity finishes at once.
 */
package com.almefen.changer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.almefen.changer.Effects.models.EffectItem;
import com.almefen.changer.adapters.EffectsArrayAdapter;
import com.almefen.changer.customComponents.OptionDialog;
import com.almefen.changer.helpers.FileHelper;

import java.util.ArrayList;

import org.fmod.FMOD;

public class EffectsActivity extends CMSActivity implements EffectsArrayAdapter.EffectClickInterface, OptionDialog.OptionDialogInterface {
    RelativeLayout adView;
    EffectsArrayAdapter adapter;
    int currentEffect;
    ListView effectLists;
    ArrayList<EffectItem> effects;
    /**
     * Parallel to effectsName: entry i names the drawable for effect i. The loop is bounded by
     * effectsName, so this array must be at least as long.
     */
    String[] effectsImage;
    String[] effectsName;
    private SharedPreferences mPrefs;
    /**
     * Runs the native main loop and is joined in onDestroy.
     */
    private Thread mThread;
    RelativeLayout myRecordingsR;
    int numOfEffect;
    ProgressBar progressBar1;
    RelativeLayout recordNewR;
    /**
     * Set when the activity is opened with extras, such as a return from SaveActivity; onCMSReady
     * then shows one interstitial and clears it.
     */
    boolean showOnLoad;
    private CountDownTimer startTimer;

    /**
     * Finishes this activity after starting the next one, so Back does not come back to the
     * effects screen.
     */
    class MyRecordingsClickListener implements View.OnClickListener {
        MyRecordingsClickListener() {
        }

        public void onClick(View v) {
            Intent in = new Intent(EffectsActivity.this, MyRecordingsActivity.class);
            EffectsActivity.this.startActivity(in);
            EffectsActivity.this.finish();
        }
    }

    class RecordNewClickListener implements View.OnClickListener {
        RecordNewClickListener() {
        }

        public void onClick(View v) {
            Intent in = new Intent(EffectsActivity.this, RecordingActivity.class);
            EffectsActivity.this.startActivity(in);
            EffectsActivity.this.finish();
        }
    }

    /**
     * Runs on mThread. The sample rate defaults to 44100 when no "sampleRate" preference was ever
     * stored, and is passed to native main as a float.
     */
    class MainRunnable implements Runnable {
        MainRunnable() {
        }

        public void run() {
            EffectsActivity.this.mPrefs = EffectsActivity.this.getSharedPreferences(EffectsActivity.this.getPackageName(), MODE_PRIVATE);
            EffectsActivity.this.main(FileHelper.getFilePath(EffectsActivity.this), EffectsActivity.this.mPrefs.getInt("sampleRate", 44100));
        }
    }

    /**
     * onTick does nothing, so this acts as a single delay of millisInFuture before onFinish.
     */
    class StartTimer extends CountDownTimer {
        StartTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
            EffectsActivity.this.mThread = new Thread(EffectsActivity.this.mainRun, "Example Main");
            if (!EffectsActivity.this.mThread.isAlive()) {
                EffectsActivity.this.mThread.start();
            }
            // effectLists stays invisible from onCreate until here, so effect taps only arrive
            // after the native loop thread has been started.
            EffectsActivity.this.setStateCreate();
            EffectsActivity.this.progressBar1.setVisibility(View.GONE);
            EffectsActivity.this.effectLists.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the stop-action interstitial and refreshes the list, so the playing flags cleared in
     * setStop disappear from the rows.
     */
    class StopRunnable implements Runnable {
        StopRunnable() {
        }

        public void run() {
            CMSMain.showInterstitial(EffectsActivity.this, EffectsActivity.this.getString(R.string.cms_stop_button));
            EffectsActivity.this.adapter.notifyDataSetChanged();
        }
    }

    class UpdateScreenRunnable implements Runnable {
        UpdateScreenRunnable() {
        }

        public void run() {
        }
    }

    // Tries the debug, logging and release builds of FMOD in turn
    static {
        try {
            System.loadLibrary("fmodD");
            System.loadLibrary("fmodstudioD");
        } catch (UnsatisfiedLinkError e) {
        }
        try {
            System.loadLibrary("fmodL");
            System.loadLibrary("fmodstudioL");
        } catch (UnsatisfiedLinkError e2) {
        }
        try {
            System.loadLibrary("fmod");
            System.loadLibrary("fmodstudio");
        } catch (UnsatisfiedLinkError e3) {
        }
        System.loadLibrary("stlport_shared");
        System.loadLibrary("mylibrary");
    }

    public EffectsActivity() {
        this.effects = new ArrayList<>();
        this.numOfEffect = 24;
        this.currentEffect = 0;
        this.showOnLoad = false;
    }

    /**
     * The native methods are implemented in the libraries loaded by the static block.
     */
    private native String getButtonLabel(int index);

    private native void main(String filePath, float sampleRate);

    private native void save(String sourcePath, String targetPath, float sampleRate, int effectId);

    private native void setStateCreate();

    private native void setStateDestroy();

    private native void setStateStart();

    private native void setStateStop();

    /**
     * Example with extras {currentEffectId: 5}: showOnLoad becomes true, the list is positioned at
     * item 5, and the timer waits 3000 ms instead of 1000. Extras without that key still set
     * showOnLoad and the longer delay, but select item 0.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);
        if (FileHelper.checkIfCurrentRecordingExist(this)) {
            this.adView = findViewById(R.id.adView);
            this.progressBar1 = findViewById(R.id.progressBar1);
            this.progressBar1.setVisibility(View.VISIBLE);
            // FMOD is initialised here, before the timer can start native main, and closed in
            // onDestroy.
            FMOD.init(this);
            this.myRecordingsR = findViewById(R.id.myRecordingsR);
            this.myRecordingsR.setOnClickListener(new MyRecordingsClickListener());
            this.recordNewR = findViewById(R.id.recordNewR);
            this.recordNewR.setOnClickListener(new RecordNewClickListener());
            this.effectsName = getResources().getStringArray(R.array.effectsName);
            this.effectsImage = getResources().getStringArray(R.array.effectsImage);
            for (int i = 0; i < this.effectsName.length; i++) {
                // getIdentifier returns 0 when no drawable has the name in effectsImage[i].
                this.effects.add(new EffectItem(getResources().getIdentifier(this.effectsImage[i], "drawable", getPackageName()), this.effectsName[i]));
            }
            this.adapter = new EffectsArrayAdapter(this, this.effects);
            this.adapter.setListener(this);
            this.effectLists = findViewById(R.id.effectLists);
            this.effectLists.setVisibility(View.INVISIBLE);
            this.effectLists.setAdapter(this.adapter);
            Bundle b = getIntent().getExtras();
            int startDelay = 1000;
            if (b != null) {
                this.showOnLoad = true;
                int currentEffectId = 0;
                if (b.containsKey("currentEffectId")) {
                    currentEffectId = b.getInt("currentEffectId");
                }
                startDelay = 3000;
                this.effectLists.setSelection(currentEffectId);
            }
            this.startTimer = new StartTimer(startDelay, 1000).start();
        } else {
            finish();
        }
    }

    protected void onStart() {
        super.onStart();
        // Paired with setStateStop in onStop.
        setStateStart();
    }

    protected void onStop() {
        // Sends the same pair as clickStopButton, so playback stops before the native state is
        // told the activity stopped.
        buttonDown(500, 500);
        buttonUp(500);
        setStateStop();
        super.onStop();
    }

    protected void onDestroy() {
        // A start timer that has not fired yet is cancelled, so no main loop starts after this.
        // The native state is stopped and destroyed before join, which blocks until native main
        // returns. FMOD is closed only after that thread has finished.
        if (this.startTimer != null) {
            this.startTimer.cancel();
        }
        setStateStop();
        setStateDestroy();
        try {
            if (this.mThread != null) {
                this.mThread.join();
            }
        } catch (InterruptedException e) {
        }
        FMOD.close();
        super.onDestroy();
    }

    Runnable mainRun = new MainRunnable();

    private native void buttonDown(int effect, int button);

    private native void buttonUp(int button);

    /**
     * Marks exactly the item at id as playing. For example, id 3 sets item 3 to true and all
     * others to false, then sends buttonDown(3, 3) and buttonUp(3). An id outside the list clears
     * every flag but is still passed to native code.
     */
    public void clickPlayButton(int id) {
        for (int i = 0; i < this.effects.size(); i++) {
            if (i == id) {
                this.effects.get(i).setPlaying(true);
            } else {
                this.effects.get(i).setPlaying(false);
            }
        }
        buttonDown(id, id);
        buttonUp(id);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Clears every playing flag. The list refresh and interstitial run through runOnUiThread, on
     * the UI thread.
     */
    public void setStop() {
        for (int i = 0; i < this.effects.size(); i++) {
            this.effects.get(i).setPlaying(false);
        }
        runOnUiThread(new StopRunnable());
    }

    public void updateScreen(String text) {
        runOnUiThread(new UpdateScreenRunnable());
    }

    public void clickStopButton() {
        buttonDown(500, 500);
        buttonUp(500);
    }

    public void clickOptionButton(int id) {
        // This activity receives the dialog's callbacks, and the window is stretched to full
        // screen after show().
        OptionDialog dialog = new OptionDialog(this, false, id);
        dialog.setListener(this);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * The four SaveActivity handlers differ only in the "type" extra: 0 save, 1 share, 2 ringtone,
     * 3 notification. Each finishes this activity, so onDestroy stops the native loop and closes
     * FMOD.
     */
    public void clickOnShare(int effectId) {
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("currentEffectId", effectId);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    public void clickRename(int selectedItem, String name) {
    }

    public void clickDelete(int selectedItem) {
    }

    public void clickOnSave(int effectId) {
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("currentEffectId", effectId);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }

    public void clickAsRingtone(int effectId) {
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("currentEffectId", effectId);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    public void clickAsNotific(int effectId) {
        Intent intent = new Intent(this, SaveActivity.class);
        intent.putExtra("currentEffectId", effectId);
        intent.putExtra("type", 3);
        startActivity(intent);
        finish();
    }

    /**
     * The banner is added only when CMS is ready. Clearing showOnLoad makes sure the load
     * interstitial is shown at most once per activity instance.
     */
    public void onCMSReady(boolean succes) {
        super.onCMSReady(succes);
        if (succes) {
            CMSMain.addBanner(this, this.adView, getString(R.string.cms_banner));
            if (this.showOnLoad) {
                this.showOnLoad = false;
                CMSMain.showInterstitial(this, getString(R.string.cms_shareSaveRenameDeleteRingtoneNotif));
            }
        }
    }
}
