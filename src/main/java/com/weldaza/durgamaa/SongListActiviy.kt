/*
 * Shows the song list as two swipeable tabs and hosts a shared banner ad. onCreate connects
 * MyPagerAdapter to the ViewPager and the TabLayout, and finds the ad container. onResume adds the
 * single ad view from AppApplication.AdViewObj to that container, and onPause removes it again. An
 * Android View can have only one parent, so the view must be removed on pause before another
 * screen can add it.
 */
package com.weldaza.durgamaa

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.weldaza.durgamaa.adapter.MyPagerAdapter

class SongListActiviy : AppCompatActivity() {
    /**
     * Banner container. It stays null until onCreate finds it, which is why onResume and onPause
     * check it first.
     */
    var mAdView: LinearLayout? = null
    val PERMISSION_REQUEST_CODE = 1

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_list)
        supportActionBar?.hide()
        val adapterViewPager = MyPagerAdapter(supportFragmentManager)
        val vpPager: ViewPager = findViewById(R.id.viewpager_main)
        vpPager.adapter = adapterViewPager

        // Give the TabLayout the ViewPager
        val tabLayout: TabLayout = findViewById(R.id.tabs_main)
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set on the
        // pager before this call.
        tabLayout.setupWithViewPager(vpPager)
        mAdView = findViewById(R.id.adViewLayout)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mAdView != null) {
            // addView throws if the shared ad view still has a parent, so this relies on the
            // previous screen's onPause having removed it.
            mAdView!!.addView(AppApplication.AdViewObj.adView)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mAdView != null) {
            // Removing the ad view here frees it, so the next activity's onResume can attach it.
            mAdView!!.removeAllViews()
        }
    }
}
