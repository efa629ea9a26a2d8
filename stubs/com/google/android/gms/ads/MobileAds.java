// Stand-in for Google Mobile Ads' entry point, which no registry serves here: nothing is set up,
// and the listener is told at once that it is done.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        /**
         * The library passes an InitializationStatus here; this one takes none.
         */
        void onInitializationComplete();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }
}
