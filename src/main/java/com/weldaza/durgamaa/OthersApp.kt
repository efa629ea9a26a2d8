/*
 * An activity that shows a banner ad and a set of buttons, each of which opens the store listing
 * of another app. Each public handler takes the tapped View and follows the same flow. It first
 * checks connectivity with Constaint.isConnected, then starts a market-scheme view intent. If that
 * start throws, it falls back to the web listing, and it then logs a Mint event. When offline it
 * only shows a Snackbar anchored on that view. The ad view is looked up and loaded once in
 * onCreate.
 */
package com.weldaza.durgamaa

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.snackbar.Snackbar
import com.weldaza.durgamaa.network.Constaint
import com.splunk.mint.Mint

class OthersApp : AppCompatActivity() {
    val PERMISSION_REQUEST_CODE = 1

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_others)
        supportActionBar?.hide()
        // The completion callback is empty, and loadAd below is issued straight away without
        // waiting for it.
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        // Every callback only logs its event name under one tag at error level, so ad outcomes
        // never change the screen.
        mAdView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("ADDDDDD","onAdLoaded")
            }

            // The error code is ignored; only the event name reaches the log.
            override fun onAdFailedToLoad(errorCode: Int) {
                // Code to be executed when an ad request fails.
                Log.e("ADDDDDD","onAdFailedToLoad")
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.e("ADDDDDD","onAdOpened")
            }

            override fun onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("ADDDDDD","onAdLeftApplication")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.e("ADDDDDD","onAdClosed")
            }
        }
    }

    /**
     * With a store app installed, the market-scheme intent opens it directly. Without one,
     * startActivity throws, and the catch opens the same listing as an http page in whatever
     * handles web links. If the fallback also throws, the exception leaves this method and no
     * event is logged.
     */
    fun hanumanJi(view: View) {
        if (Constaint.isConnected(this)) {
            try {
                val uri: Uri =
                    Uri.parse("market://details?id=com.weldaza.hanumanchalisa")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                val uri: Uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=com.weldaza.hanumanchalisa")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            // Reached only after one of the two intents started, so the event counts launches, not
            // taps while offline.
            Mint.logEvent("hanumanchalisa button pressed")
        } else {
            // Offline path: nothing is launched and no Mint event is logged; the message is
            // anchored to the tapped view.
            Snackbar.make(
                view,
                "Internet not available, Cross check your internet connectivity and try again.",
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Same connectivity check, store-then-web fallback and event logging as hanumanJi, for a
     * different listing.
     */
    fun bhojpuri(view: View) {
        if (Constaint.isConnected(this)) {
            try {
                val uri: Uri =
                    Uri.parse("market://details?id=com.weldaza.bhojpuri")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                val uri: Uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=com.weldaza.bhojpuri")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            Mint.logEvent("bhojpuri button pressed")
        } else {
            Snackbar.make(
                view,
                "Internet not available, Cross check your internet connectivity and try again.",
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Same flow as hanumanJi; its event text uses the listing's name rather than this method's
     * name.
     */
    fun videoSong(view: View) {
        if (Constaint.isConnected(this)) {
            try {
                val uri: Uri =
                    Uri.parse("market://details?id=com.weldaza.nonstopvideo")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                val uri: Uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=com.weldaza.nonstopvideo")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            Mint.logEvent("nonstopvideo button pressed")
        } else {
            Snackbar.make(
                view,
                "Internet not available, Cross check your internet connectivity and try again.",
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Same flow as hanumanJi for another listing, with its own event text.
     */
    fun chathpuja(view: View) {
        if (Constaint.isConnected(this)) {
            try {
                val uri: Uri =
                    Uri.parse("market://details?id=com.weldaza.chhathpuja")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                val uri: Uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=com.weldaza.chhathpuja")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            Mint.logEvent("chhathpuja button pressed")
        } else {
            Snackbar.make(
                view,
                "Internet not available, Cross check your internet connectivity and try again.",
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Same flow as hanumanJi; only the listing id and the event text differ.
     */
    fun sampoornaaartisangrah(view: View) {
        if (Constaint.isConnected(this)) {
            try {
                val uri: Uri =
                    Uri.parse("market://details?id=com.weldaza.sampoornaaartisangrah")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                val uri: Uri =
                    Uri.parse("http://play.google.com/store/apps/details?id=com.weldaza.sampoornaaartisangrah")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            Mint.logEvent("sampoornaaartisangrah button pressed")
        } else {
            Snackbar.make(
                view,
                "Internet not available, Cross check your internet connectivity and try again.",
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

}
