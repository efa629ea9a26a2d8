/*
 * Shows a fixed list of nine ImageName entries, each a display name with an image URL, plus a
 * banner ad from this screen's own layout. onCreate fills maaKaNameImage through fillData before
 * passing it to MaaKaNavRoopAdapter. It then sets the toolbar title and the vertical RecyclerView,
 * and finally initializes Mobile Ads and loads the banner. The ad listener only writes each
 * lifecycle event to the log.
 */
package com.weldaza.durgamaa

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.weldaza.durgamaa.adapter.MaaKaNavRoopAdapter
import com.weldaza.durgamaa.model.ImageName
import kotlinx.android.synthetic.main.activity_maa_ke_nav_roop.*

class MaaKeNavRoopListActivity : AppCompatActivity() {
    // Request code matched in onRequestPermissionsResult; results with other codes are ignored.
    val PERMISSION_REQUEST_CODE = 1
    // Assigned in onCreate from the layout; reading it before then throws
    // UninitializedPropertyAccessException.
    lateinit var mAdView: AdView
    val maaKaNameImage = ArrayList<ImageName>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maa_ke_nav_roop)
        // Must run before the adapter is created below, so the list already holds its nine entries
        // when the RecyclerView first binds.
        fillData()
        val toolBar: Toolbar = findViewById(R.id.toolbar)
        toolBar.title = "माँ के नौ रूप"
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // false tells RecyclerView not to assume its size stays the same when the adapter contents
        // change.
        recycler_view.setHasFixedSize(false)
        recycler_view.adapter = MaaKaNavRoopAdapter(maaKaNameImage, this)

        // The completion callback is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this) {}
        // This banner comes from this activity's layout and is separate from the AdView kept in
        // AppApplication.AdViewObj.
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        // Uses the same log tag and messages as the listener in AppApplication, so log lines from
        // the two banners look alike.
        mAdView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("ADDDDDD", "onAdLoaded")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // Code to be executed when an ad request fails.
                Log.e("ADDDDDD", "onAdFailedToLoad")
            }

            override fun onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.e("ADDDDDD", "onAdOpened")
            }

            override fun onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("ADDDDDD", "onAdLeftApplication")
            }

            override fun onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                Log.e("ADDDDDD", "onAdClosed")
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // The size check keeps grantResults[0] in range when an interrupted request comes back
            // empty.
            PERMISSION_REQUEST_CODE -> if (grantResults.size > 0) {
                val cameraAccepted = grantResults[0]
            }
        }
    }

    // Appends nine ImageName entries in the order the list is handed to the adapter; calling it
    // again would add all nine a second time.
    fun fillData() {
        maaKaNameImage.add(
            ImageName(
                "माँ शैलपुत्री",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187283/Horse/audio/maa%20ke%20nav%20roop/which-form-of-goddess-for-the-first-day-of-na-L-BTQ643.png"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ ब्रह्माचारिणी",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187279/Horse/audio/maa%20ke%20nav%20roop/brahmacharinimaa.jpg"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ चंद्रघंटा",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187281/Horse/audio/maa%20ke%20nav%20roop/chandraghanta-mata-1.jpg"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ कूष्मांडा",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187280/Horse/audio/maa%20ke%20nav%20roop/kushmanda.jpg"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ स्कंदमाता",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187281/Horse/audio/maa%20ke%20nav%20roop/maa-skandmata.webp"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ कात्यायनी",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187279/Horse/audio/maa%20ke%20nav%20roop/0521_shri-durga-and-vindhyeshw.jpg"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ कालरात्रि",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187362/Horse/audio/maa%20ke%20nav%20roop/16_10_2018-kalaratri_18540753.jpg"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ महागौरी",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187281/Horse/audio/maa%20ke%20nav%20roop/mahagauri-navarathri-avatara.jpg"
            )
        )
        maaKaNameImage.add(
            ImageName(
                "माँ सिद्धिदात्री",
                "https://res.cloudinary.com/example-cloud/image/upload/v1568187282/Horse/audio/maa%20ke%20nav%20roop/siddhidaatri-9th-day-of-navarathri.jpg"
            )
        )
    }


}
