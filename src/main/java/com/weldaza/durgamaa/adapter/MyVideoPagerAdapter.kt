/*
 * Supplies three video tabs: Hindi, Bengali and Bhojpuri, chosen by position.
 */
package com.weldaza.durgamaa.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.weldaza.durgamaa.fragment.VideoBangaliSongFragment
import com.weldaza.durgamaa.fragment.VideoBhojpuriSongFragment
import com.weldaza.durgamaa.fragment.VideoHindiSongFragment

class MyVideoPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> VideoHindiSongFragment()
            // The page order here must match the titles in getPageTitle, or tabs will show the
            // wrong label.
            1 -> VideoBangaliSongFragment()
            else -> {
                VideoBhojpuriSongFragment()
            }
        }
    }

    override fun getCount(): Int {
        // Must stay equal to the number of pages. Position 2 is handled by the else branches in
        // both getItem and getPageTitle.
        return 3
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "हिंदी"
            1 -> "বাংলা"
            else -> "भोजपुरी"
        }
    }
}
