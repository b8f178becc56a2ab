// Stand-in for the ad CMS library's CMSActivity: there is no ad server here. It reports the CMS ready
// once, right after the activity is created, and no ad ever becomes ready or is shown.
package com.kovacnicaCmsLibrary;

import android.app.Activity;
import android.os.Bundle;

public class CMSActivity extends Activity {

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onCMSReady(true);
    }

    public void onCMSReady(boolean succes) {
    }

    public void onInterstitialClose(String actionId, boolean isVideoAd) {
    }
}
