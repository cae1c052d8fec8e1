// Stand-in for the Appodeal ad SDK, which is not rebuilt here: it shows no ad and logs the asked type.
package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

public class Appodeal {

    public static void show(Activity activity, int adTypes) {
        Log.i("Appodeal", "show " + adTypes);
    }
}
