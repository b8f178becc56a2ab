// Stand-in for the FMOD engine's Java side, which hands the engine the Android context for its audio
// device. The stand-in engine (stubs/fmod) has no audio device, so there is nothing to hand on.
package org.fmod;

import android.content.Context;

public class FMOD {

    public static void init(Context context) {
    }

    public static void close() {
    }
}
