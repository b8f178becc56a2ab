// Stand-in for the ad CMS library's CMSMain: there is no ad server here, so no interstitial is ever
// ready or shown, no banner is added and back is never handled by the CMS.
package com.kovacnicaCmsLibrary;

import android.app.Activity;
import android.view.ViewGroup;

public class CMSMain {

    public static boolean isInterstitialReadyForAction(Activity activity, String actionId) {
        return false;
    }

    public static boolean showInterstitial(Activity activity, String actionId) {
        return false;
    }

    public static void addBanner(Activity activity, ViewGroup container, String actionId) {
    }

    public static boolean onBackPressed() {
        return false;
    }
}
