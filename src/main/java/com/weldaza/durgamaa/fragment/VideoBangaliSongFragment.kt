/*
 * Builds a fixed, vertically scrolling list of song entries. Each time the view is created,
 * onCreateView inflates the list layout, clears songList and refills it through
 * fillBangaliSongList. It then hands that same list to a VideoSongAdapter bound to the
 * RecyclerView, so rows appear in the order of the add calls.
 */
package com.weldaza.durgamaa.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldaza.durgamaa.R
import com.weldaza.durgamaa.adapter.VideoSongAdapter
import com.weldaza.durgamaa.model.VideoSongItem

/**
 * A fragment representing a list of Items.
 */
class VideoBangaliSongFragment : Fragment() {


    /**
     * Cleared in onCreateView and filled by fillBangaliSongList, so each view creation shows the
     * entries once.
     */
    val songList: ArrayList<VideoSongItem> = ArrayList()

    /**
     * Lint flags LinearLayout.VERTICAL because it is not one of LinearLayoutManager's orientation
     * constants; the two vertical values are equal, so the list still scrolls vertically.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)
        songList.clear()
        // This call must come after the clear and before the adapter is built, so the adapter
        // starts with the full list.
        fillBangaliSongList()
        val recyclerView: RecyclerView =
            view.findViewById(R.id.list)
        recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
        recyclerView.setHasFixedSize(false)
        // activity!! throws a NullPointerException if the fragment has no host activity at this
        // point.
        recyclerView.adapter = VideoSongAdapter(songList, activity!!)

        return view
    }


    /**
     * Appends without clearing, so a call from anywhere other than onCreateView would add a second
     * copy of every entry.
     */
    fun fillBangaliSongList() {
        songList.add(VideoSongItem("দুর্জ দুর্জ দুর্গাটিনাশিনী", "zaMxavmz2A8", ""))
        songList.add(VideoSongItem("দুর্গাপূজা বিশেষ", "nyiRxsD63tc", ""))
        songList.add(VideoSongItem("জয় দুর্গা মা", "4yVE431oNQ8", ""))
        songList.add(VideoSongItem("আমোলো কিরোন - দুর্গা মা বিশেষ", "eAP84aF5mHk", ""))
        songList.add(VideoSongItem("নবরাত্রি বিশেষ ভজন", "0jzG4sMQYaE", ""))
        songList.add(VideoSongItem("জয় জয় দুর্গা মা", "3E_qefwPA0E", ""))
        songList.add(VideoSongItem("পুজো এলো", "oSpTygSCLLg", ""))
        songList.add(VideoSongItem("আবর এলো মা", "k1cgYt84c1w", ""))
        songList.add(VideoSongItem("ডিজে গান 2018 ননস্টপ", "ouby78Z-yNc", ""))
        songList.add(VideoSongItem("দুর্গা মাএকে নিয়ে কোরি", "PE0nHiMRv3c", ""))
        songList.add(VideoSongItem("দুর্গাপূজা নতুন গান (2020)", "OAmlzbren0I", ""))
        songList.add(VideoSongItem("নবরাত্রি 2019", "z0UT6FFDJXI", ""))
        songList.add(VideoSongItem("এলো জে মা | চ্যালেঞ্জ 2", "2U416kTo0as", ""))
        songList.add(VideoSongItem("Kerাকার ট্যালি", "hbXuXt7gkFY", ""))
        songList.add(VideoSongItem("দুর্গাপূজার গান", "MavjZgT7Hek", ""))
        songList.add(VideoSongItem("সেরা দেবী দুর্গার গান", "cVyyi3q_bJg", ""))
        songList.add(VideoSongItem("তৃণায়ণী দুর্গার গান", "Iaaf6gS7ocE", ""))
        songList.add(VideoSongItem("পুজো স্পেশাল গান", "9OkzYV4R9nc", ""))
        songList.add(VideoSongItem("দুগ্গি এলো ঘোড়", "ayZUGy7816g", ""))
        songList.add(VideoSongItem("জয় দুগ্গা বল", "M8k5R4ScRAo", ""))
        // Nothing filters out repeats, so this entry and the next one, which have the same title
        // and id, show as two separate rows.
        songList.add(VideoSongItem("Hাক বাজা কাশোর বাজা", "9Hmp6u1cx3I", ""))
        songList.add(VideoSongItem("Hাক বাজা কাশোর বাজা", "9Hmp6u1cx3I", ""))
        songList.add(VideoSongItem("হে ঠাকুর", "7GYJcXSLwYo", ""))
        songList.add(VideoSongItem("আজ বাজে মন মাঝে", "JrcqCpFjE7Q", ""))
        songList.add(VideoSongItem(" জয় মা দুর্গা", "IWUOBW3HV68", ""))
    }

}
