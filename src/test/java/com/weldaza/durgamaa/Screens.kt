package com.weldaza.durgamaa

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, moving its clock by stepMs each round, until done holds or 10 s have passed. */
fun idleUntil(stepMs: Long = 0, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
        Thread.sleep(20)
    }
    return done()
}

/** Clicks v as a user would and returns the activity that a started, if any. */
fun tap(a: Activity, v: View): Intent? {
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(a).nextStartedActivity
}

fun snackbarText(a: Activity): String? =
    a.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

fun goOffline() =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
