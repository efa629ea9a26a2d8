/*
 * Shows the video song list with the same layout and ad handling as the audio list, but with three
 * tabs. onCreate puts MyVideoPagerAdapter on the ViewPager and links the TabLayout to it. onResume
 * and onPause attach and detach the shared banner view, keeping the rule that it has only one
 * parent at a time.
 */
package com.weldaza.durgamaa

import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.weldaza.durgamaa.adapter.MyVideoPagerAdapter

class VideoSongListActiviy : AppCompatActivity() {
    /**
     * Holds the ad slot found in onCreate. It is null before that.
     */
    var mAdView: LinearLayout? = null
    val PERMISSION_REQUEST_CODE = 1

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_list)
        supportActionBar?.hide()
        // Pages are chosen by position: 0 is Hindi, 1 is Bengali, and anything else is Bhojpuri
        // video.
        val adapterViewPager = MyVideoPagerAdapter(supportFragmentManager)
        val vpPager: ViewPager = findViewById(R.id.viewpager_main)
        vpPager.adapter = adapterViewPager

        // Give the TabLayout the ViewPager
        val tabLayout: TabLayout = findViewById(R.id.tabs_main)
        // Reads the three titles from the adapter that was just set, so the order of these calls
        // matters.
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
            // This works only after the previous holder of the ad view has detached it. Otherwise
            // addView throws because the view already has a parent.
            mAdView!!.addView(AppApplication.AdViewObj.adView)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mAdView != null) {
            // Detaches the shared banner so another screen can show it.
            mAdView!!.removeAllViews()
        }
    }
}
