/*
 * Shows three fixed video-song entries with Gujarati titles as a vertical scrolling list.
 * onCreateView inflates the layout, refills the songList field through fillGujratiSongList, and
 * then sets a VideoSongAdapter built from that list and the host activity on the RecyclerView, so
 * the data is complete before the adapter sees it.
 */
package com.weldaza.durgamaa.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.durgamaa.R
import com.weldaza.durgamaa.adapter.VideoSongAdapter
import com.weldaza.durgamaa.model.VideoSongItem

class VideoGujratiSongFragment : Fragment() {
    val songList = ArrayList<VideoSongItem>()

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)
        // This must run before the adapter is built so the adapter gets the filled list. songList
        // is emptied first, so a recreated view does not append the entries again.
        songList.clear()
        fillGujratiSongList()
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        with(recyclerView) {
            this.layoutManager = layoutManager
            setHasFixedSize(false)
            // activity!! throws a NullPointerException if the fragment has no host activity at the
            // moment the view is created.
            adapter = VideoSongAdapter(this@VideoGujratiSongFragment.songList, activity!!)
        }
        return view
    }

    /**
     * Appends three entries in display order, top row first; a second call without a clear in
     * between adds the same three again.
     */
    fun fillGujratiSongList() {
        songList.add(VideoSongItem(
                "અંબે માં આરતી",
                "SU8aghkgeCQ",
                ""
        ))
        songList.add(VideoSongItem(
                "મદ્યા માં ના આશીર્વાદ",
                "e_gFKDMb0FQ",
                ""
        ))
        songList.add(VideoSongItem(
                "માતા તમારા આશીર્વાદ",
                "Lhlo4T31TTw",
                ""
        ))
    }
}
