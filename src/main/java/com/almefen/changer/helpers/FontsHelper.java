/*
 * Loads the bold typeface from its asset file once per instance and exposes it through a public
 * field.
 */
package com.almefen.changer.helpers;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's font, read from its assets.
 */
public class FontsHelper {
    public Typeface font;

    public FontsHelper(Context context) {
        this.font = Typeface.createFromAsset(context.getAssets(), "DejaVuSans-Bold.ttf");
    }
}
