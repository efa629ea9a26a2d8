/*
 * Starts process-wide services once, when the app process is created. It opens a Mint session,
 * hands the application context to GetURL and initializes Mobile Ads. It then builds one banner
 * AdView, keeps it in AdViewObj and asks it to load an ad straight away.
 */
package com.weldaza.durgamaa

import android.app.Application
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.splunk.mint.Mint
import com.weldaza.durgamaa.model.GetURL

class AppApplication : Application() {
    /**
     * Process-wide holder for the banner built in onCreate. adView stays null until then, so
     * anything reading it must allow for null.
     */
    object AdViewObj{
        var adView : AdView?=null
    }
    override fun onCreate() {
        super.onCreate()
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY")
        // The application context lives as long as the process, so keeping it in GetURL does not
        // hold on to any activity.
        GetURL.context = this

        MobileAds.initialize(this) {}

        AdViewObj.adView = AdView(this)
        AdViewObj.adView?.setAdSize(AdSize.BANNER)
        AdViewObj.adView?.setAdUnitId("YOUR_AD_UNIT_ID")
        val adRequest = AdRequest.Builder().build()
        AdViewObj.adView?.loadAd(adRequest)
        // Each callback only writes the ad event to the error log under one tag and changes no
        // state.
        AdViewObj.adView?.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                Log.e("ADDDDDD", "onAdLoaded")
            }
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.e("ADDDDDD", "onAdFailedToLoad $errorCode")
            }
            override fun onAdOpened() {
                Log.e("ADDDDDD", "onAdOpened")
            }

            override fun onAdLeftApplication() {
                Log.e("ADDDDDD", "onAdLeftApplication")
            }

            override fun onAdClosed() {
                Log.e("ADDDDDD", "onAdClosed")
            }
        })
    }
}
