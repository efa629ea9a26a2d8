/*
 * Shows a fixed list of song entries in a vertically scrolling RecyclerView. onCreateView inflates
 * the shared list layout, empties songList, lets fillSongList append every entry in order, and
 * passes that list with the host activity to VideoSongAdapter. songList belongs to the fragment
 * instance and outlives its views, which is why it is reset before each fill. Each entry holds a
 * title, an id string and an empty third argument.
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
class VideoBhojpuriSongFragment : Fragment() {

    /**
     * Every onCreateView call clears this and fillSongList appends the entries again, so a
     * recreated view shows them once.
     */
    val songList: ArrayList<VideoSongItem> = ArrayList()

    /**
     * The suppressed lint warning concerns LinearLayout.VERTICAL being passed as the
     * LinearLayoutManager orientation; its value matches the manager's own vertical constant.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false keeps the inflated view detached; the fragment manager places it in the
        // container after this method returns.
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)
        songList.clear()
        fillSongList()
        // This throws if the layout has no view with this id or that view is not a
        // RecyclerView.
        val recyclerView: RecyclerView =
            view.findViewById(R.id.list)
        recyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
        // false tells the RecyclerView that its own size may depend on the adapter's contents, so
        // changes to the items can trigger a full layout pass.
        recyclerView.setHasFixedSize(false)
        // The adapter receives this fragment's songList; activity!! throws if the fragment is not
        // attached to an activity when the view is created.
        recyclerView.adapter = VideoSongAdapter(songList, activity!!)

        // The returned view becomes the fragment's root view and stays so until that view is
        // destroyed.
        return view
    }

    /**
     * Only appends and relies on onCreateView having cleared songList first; row order follows
     * call order, so this first entry becomes the top row.
     */
    fun fillSongList() {
        songList.add(VideoSongItem("तेरी महिमा है सब निराली", "7BGbjGVTVFU", ""))
        songList.add(VideoSongItem("खेसारी लाल 2020 का पहला देवी गीत", "6g1styEjupk", ""))
        songList.add(VideoSongItem("दुर्गा पूजा के चंदा 251", "IiyBFefY0vA", ""))
        songList.add(VideoSongItem("गोड़ छुके गोड़ लागतानी मईया", "3Do5rhomL2Q", ""))
        songList.add(VideoSongItem("अमवा नS भावे माई के", "TUYGOI2nXFU", ""))
        songList.add(VideoSongItem("बारीं मंदिर में दिया", "rWYqUaPh36w", ""))
        songList.add(VideoSongItem("छोटी मुटी शीतल मईया", "WEB_a4Tlc7c", ""))
        songList.add(VideoSongItem("अनु दुबे का सबसे हिट देवी गीत", "3h05HI2dUhw", ""))
        songList.add(VideoSongItem("मैया रानी कृपा कीजै", "8Re2iFp3jiE", ""))
        songList.add(VideoSongItem("जय माँ जगदम्बे", "kT397OrTTf4", ""))
        songList.add(VideoSongItem("पट खोली माई", "f2CE0yuE84c", ""))
        songList.add(VideoSongItem("माई के दुआर पे", "oPm9OU3-53w", ""))
        songList.add(VideoSongItem("लालकी चुनरिया", "X13KdC3h-lc", ""))
        songList.add(VideoSongItem("परसादी खा के चल जइहा", "Mhm0RLa0AS8", ""))
        songList.add(VideoSongItem("नवामी मेरे नचल छुट जाई", "E9MFKgjbKtY", ""))
        songList.add(VideoSongItem("जय बोला काली माई के", "JXWUfs192HI", ""))
        songList.add(VideoSongItem("भोजपुरी देवी गीत", "mHl9MiWXUSM", ""))
        songList.add(VideoSongItem("सुना सैया हो", "QxDSomXVpzE", ""))
        songList.add(VideoSongItem("अनु दुबे टॉप -10 देवी गीत", "wFro-m9pEP4", ""))
        songList.add(VideoSongItem("अनु दुबे देवी गीत 2020", "UV4nHh_kWKU", ""))
        songList.add(VideoSongItem("कवन फूल फूले आधी रतिया", "f6_pzH9mky4", ""))
        songList.add(VideoSongItem("कहवा बिलमलु", "gEPoX6VKLlM", ""))
        songList.add(VideoSongItem("काहांवा लगइबो निमिया गछिया", "DHYWNO4xtmw", ""))
        songList.add(VideoSongItem("तेरे दर पे हे मेरी मैया", "Ffn6JnOF-Wc", ""))
        songList.add(VideoSongItem("मोरी शीतली मैया", "NI22ve9aZYw", ""))
        songList.add(VideoSongItem("जकरिया माई के गुनजे", "NidDSEsXSp0", ""))
        songList.add(VideoSongItem("सलोनी के मम्मी दुबरा जइबू", "Spbi1N0tPsY", ""))
        songList.add(VideoSongItem("माई महारानी आइह", "CK0eyP3SmNs", ""))
        songList.add(VideoSongItem("पवन सिंह के भजन बजाके", "293P8z7Xsus", ""))
        songList.add(VideoSongItem("निमिया के दाढ़ मैया", "KS1V374Qwc4", ""))
        songList.add(VideoSongItem("पवन सिंह देवी गीत", "06je-4O_Q8U", ""))
        songList.add(VideoSongItem("धन बाड़ू धरती मईया", "nduis7qxzzc", ""))
        songList.add(VideoSongItem("नीम के पटैया डोले", "tLhl2vzlMi8", ""))
        songList.add(VideoSongItem("चुनरिया लेले अइहा", "rD_u7h4VwlM", ""))
        songList.add(VideoSongItem("दुआरा जगराता होई", "-8LI-1EmmSk", ""))
        songList.add(VideoSongItem("नजर न लाग जाई ", "CAlOag7aoWM", ""))
        songList.add(VideoSongItem("फजय जय गूंजता घर घर में", "4z1VYFQi1Mk", ""))
        songList.add(VideoSongItem("नवरात्री स्पेशल Top 10 भजन", "QH54gsoa6mY", ""))
        songList.add(VideoSongItem("ललकी चुनरिया ओढ़ के", "xxjtw4LqZ0A", ""))
        songList.add(VideoSongItem("चमकेला चंद्र", "aTZmkUTGBqA", ""))
        // This entry and the next share one id string under different titles, and nothing compares
        // ids, so both rows carry the same id.
        songList.add(VideoSongItem("मेला घुम ऐनी", "wZZ5jvoAgOk", ""))
        songList.add(VideoSongItem("मैया की आरती", "wZZ5jvoAgOk", ""))
        // This has the same id as the first entry under a slightly different title; both are kept
        // as separate rows.
        songList.add(VideoSongItem("तेरी महिमा है सबसे निराली", "7BGbjGVTVFU", ""))
        // As the last add, this becomes the bottom row, and 44 entries in total reach the adapter.
        songList.add(VideoSongItem("लच लच लचके धधिया", "guaIcrc-K9w", ""))
    }

}
