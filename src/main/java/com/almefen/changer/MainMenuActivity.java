/*
 * Main menu that either starts or continues a recording or opens the list of saved recordings.
 * Each of these screens opens only while external storage is mounted. The menu stays hidden behind
 * a progress bar until the CMS library reports ready. On the first ready it waits up to 7 seconds
 * for the app-start interstitial, and a failed CMS start shows the menu at once. Back presses go
 * through the CMS library and an exit interstitial. The activity finishes once that interstitial
 * closes, or at once if none is shown. currentRecordingExist is refreshed on each resume and
 * decides both the label and the screen the start button opens.
 */
package com.almefen.changer;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.kovacnicaCmsLibrary.CMSActivity;
import com.kovacnicaCmsLibrary.CMSMain;
import com.almefen.changer.customComponents.AutoResizeTextView;
import com.almefen.changer.helpers.FileHelper;
import com.almefen.changer.helpers.FontsHelper;

public class MainMenuActivity extends CMSActivity {
    RelativeLayout adView;
    /**
     * True until the app-start interstitial has been shown; after that, onCMSReady shows the menu
     * directly.
     */
    boolean appStart;
    AutoResizeTextView myRecordT;
    ProgressBar progressBar1;
    ImageView startRecordI;
    LinearLayout containerL;
    /**
     * When true, the start button opens EffectsActivity for the existing recording instead of
     * RecordingActivity.
     */
    boolean currentRecordingExist;
    FontsHelper fonts;
    AutoResizeTextView startRecordT;
    ImageView myRecordI;
    /**
     * Set by the first Back press that CMS does not consume; after that, a later Back or the exit
     * interstitial closing finishes the activity.
     */
    boolean cmsShouldExit;

    /**
     * Same behaviour as StartRecordTextClickListener. The flag is read at click time, so it uses
     * the value from the latest onResume.
     */
    class StartRecordImageClickListener implements View.OnClickListener {
        StartRecordImageClickListener() {
        }

        public void onClick(View v) {
            if (MainMenuActivity.this.currentRecordingExist) {
                MainMenuActivity.this.openEffectsActivity();
            } else {
                MainMenuActivity.this.openRecordingActivity();
            }
        }
    }

    class MyRecordImageClickListener implements View.OnClickListener {
        MyRecordImageClickListener() {
        }

        public void onClick(View v) {
            MainMenuActivity.this.openMyRecordingsActivity();
        }
    }

    class MyRecordTextClickListener implements View.OnClickListener {
        MyRecordTextClickListener() {
        }

        public void onClick(View v) {
            MainMenuActivity.this.openMyRecordingsActivity();
        }
    }

    class StartRecordTextClickListener implements View.OnClickListener {
        StartRecordTextClickListener() {
        }

        public void onClick(View v) {
            if (MainMenuActivity.this.currentRecordingExist) {
                MainMenuActivity.this.openEffectsActivity();
            } else {
                MainMenuActivity.this.openRecordingActivity();
            }
        }
    }

    // Waits for the app start interstitial, then shows the menu
    class AppStartTimer extends CountDownTimer {
        AppStartTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Checks every 500 ms. Example: the ad becomes ready at 2.5 s, so it is shown, the menu
         * appears and cancel() keeps onFinish from running. If the ad is never ready, onFinish
         * shows the menu at 7 s without an ad.
         */
        public void onTick(long millisUntilFinished) {
            if (MainMenuActivity.this.appStart && CMSMain.isInterstitialReadyForAction(MainMenuActivity.this, MainMenuActivity.this.getString(R.string.cms_app_start))) {
                MainMenuActivity.this.appStart = false;
                CMSMain.showInterstitial(MainMenuActivity.this, MainMenuActivity.this.getString(R.string.cms_app_start));
                MainMenuActivity.this.showMenu();
                cancel();
            }
        }

        public void onFinish() {
            MainMenuActivity.this.showMenu();
        }
    }

    public MainMenuActivity() {
        this.currentRecordingExist = false;
        this.appStart = true;
        this.cmsShouldExit = false;
    }

    /**
     * Can be called from the timer, onCMSReady or both; repeated calls only set the same
     * visibility and label again.
     */
    private void showMenu() {
        this.containerL.setVisibility(View.VISIBLE);
        this.progressBar1.setVisibility(View.GONE);
        if (this.currentRecordingExist) {
            this.startRecordT.setText(getString(R.string.currentRecording));
        } else {
            this.startRecordT.setText(getString(R.string.startRecording));
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        this.fonts = new FontsHelper(this);
        this.adView = findViewById(R.id.adView);
        this.containerL = findViewById(R.id.containerL);
        // showMenu makes the container visible again.
        this.containerL.setVisibility(View.GONE);
        this.progressBar1 = findViewById(R.id.progressBar1);
        this.startRecordI = findViewById(R.id.startRecordI);
        this.myRecordI = findViewById(R.id.myRecordI);
        this.myRecordT = findViewById(R.id.myRecordT);
        this.startRecordT = findViewById(R.id.startRecordT);
        this.myRecordT.setTypeface(this.fonts.font);
        this.startRecordT.setTypeface(this.fonts.font);
    }

    public void onResume() {
        super.onResume();
        // Rechecked on each resume, so the label and the start target follow the file state when
        // the user returns from the other screens.
        this.currentRecordingExist = FileHelper.checkIfCurrentRecordingExist(this);
        if (this.currentRecordingExist) {
            this.startRecordT.setText(getString(R.string.currentRecording));
        } else {
            this.startRecordT.setText(getString(R.string.startRecording));
        }
        this.startRecordI.setOnClickListener(new StartRecordImageClickListener());
        this.myRecordI.setOnClickListener(new MyRecordImageClickListener());
        this.myRecordT.setOnClickListener(new MyRecordTextClickListener());
        this.startRecordT.setOnClickListener(new StartRecordTextClickListener());
    }

    /**
     * The menu is not finished, so Back from the opened screen returns here. Without mounted
     * external storage only a long toast is shown.
     */
    public void openRecordingActivity() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            startActivity(new Intent(this, RecordingActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.external_storage_message), Toast.LENGTH_LONG).show();
        }
    }

    public void openMyRecordingsActivity() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            startActivity(new Intent(this, MyRecordingsActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.external_storage_message), Toast.LENGTH_LONG).show();
        }
    }

    public void openEffectsActivity() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            startActivity(new Intent(this, EffectsActivity.class));
        } else {
            Toast.makeText(this, getString(R.string.external_storage_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Example: the first successful ready with appStart true adds the banner and starts a 7000 ms
     * timer with 500 ms ticks. On failure no banner is added and the menu is shown immediately.
     */
    public void onCMSReady(boolean succes) {
        super.onCMSReady(succes);
        if (succes) {
            CMSMain.addBanner(this, this.adView, getString(R.string.cms_banner));
            if (this.appStart) {
                new AppStartTimer(7000, 500).start();
            } else {
                showMenu();
            }
        } else {
            showMenu();
        }
    }

    /**
     * A true result from CMSMain.onBackPressed means the library handled the press; the activity
     * then finishes only if exit was already requested. Otherwise exit is requested and the exit
     * interstitial is tried. A false result from showInterstitial means no ad was shown, so the
     * activity finishes now; otherwise onInterstitialClose finishes it.
     */
    public void onBackPressed() {
        if (CMSMain.onBackPressed()) {
            if (this.cmsShouldExit) {
                finish();
            }
            return;
        }
        this.cmsShouldExit = true;
        if (!CMSMain.showInterstitial(this, getString(R.string.cms_app_exit))) {
            finish();
        }
    }

    /**
     * Only the exit interstitial, compared case-insensitively, closes the menu; other
     * interstitials closing leave it open.
     */
    public void onInterstitialClose(String actionId, boolean isVideoAd) {
        if (actionId.equalsIgnoreCase(getString(R.string.cms_app_exit)) && this.cmsShouldExit) {
            finish();
        }
    }
}
