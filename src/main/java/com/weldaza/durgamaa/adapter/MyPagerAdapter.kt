/*
 * Supplies the two song tabs. Position 0 gives the Hindi fragment, titled "हिंदी", and any other
 * position gives the Bhojpuri one. getCount returns 2, so only positions 0 and 1 are used.
 */
package com.weldaza.durgamaa.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.weldaza.durgamaa.fragment.BhojpuriSongFragment
import com.weldaza.durgamaa.fragment.HindiSongFragment

class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            // FragmentPagerAdapter calls getItem only when the page's fragment is not already in
            // the manager, so creating a new instance here is expected.
            0 -> HindiSongFragment()
            else -> {
                BhojpuriSongFragment()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> "हिंदी"
            else -> "भोजपुरी"
        }
    }
}
