// Stand-in for Splunk Mint's crash and event reporting, which no registry serves here: it sends
// nothing and writes the session start and each event to the log.
package com.splunk.mint;

import android.app.Application;
import android.util.Log;

public class Mint {
    private static final String TAG = "Mint";

    /**
     * apiKey is ignored here; the library uses it to open its session.
     */
    public static void initAndStartSession(Application application, String apiKey) {
        Log.i(TAG, "session started for " + application.getPackageName());
    }

    public static void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }
}
