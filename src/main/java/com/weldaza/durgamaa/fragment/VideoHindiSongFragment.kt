/*
 * Shows a fixed catalogue of 49 video-song entries with Hindi titles as a vertical RecyclerView
 * list. Data flows one way: fillHindiSongList appends hard-coded VideoSongItem objects to the
 * songList field, and onCreateView hands that field and the host activity to a VideoSongAdapter.
 * Each time a view is created, onCreateView runs clear, then fill, then adapter creation, in that
 * order.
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

class VideoHindiSongFragment : Fragment() {
    /**
     * A public val: the reference cannot be reassigned, but anyone holding the fragment can change
     * its contents. Whatever it holds is discarded by the next onCreateView, which clears it and
     * refills it with the fixed entries.
     */
    val songList = ArrayList<VideoSongItem>()

    /**
     * Suppresses only a lint check on the orientation constant passed to LinearLayoutManager
     * below; it has no effect at runtime.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself; attaching it here as well would give the view a parent before the framework
        // tries to add it.
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)
        // This must run before the adapter is created so the adapter receives the filled list.
        // songList is a fragment field, so it is emptied first: a recreated view, for example on
        // return from the back stack, would otherwise show every entry twice.
        songList.clear()
        fillHindiSongList()
        // If fragment_item_list has no view with this id, or that view is not a RecyclerView,
        // creating the view fails at this line.
        val recyclerView: RecyclerView = view.findViewById(R.id.list)
        // The orientation is vertical and reverseLayout is false, so index 0 of songList is drawn
        // as the top row and the list scrolls downward.
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        with(recyclerView) {
            this.layoutManager = layoutManager
            // Passing false means RecyclerView does not assume its own size stays the same when
            // adapter contents change, so it lays itself out again after such changes.
            setHasFixedSize(false)
            // activity!! throws a NullPointerException if the fragment has no host activity while
            // its view is being created.
            adapter = VideoSongAdapter(this@VideoHindiSongFragment.songList, activity!!)
        }
        return view
    }

    /**
     * Entries appear in the order they are added, because the layout manager is not reversed: the
     * first add is the top row. Each call adds the whole set once more; onCreateView clears the
     * list before it calls this.
     */
    fun fillHindiSongList() {
        // This is the first of 49 adds, so after a clear and one call the list holds exactly 49
        // entries, and this one becomes row 0. Every add passes an empty string as its third
        // argument.
        songList.add(VideoSongItem(
                "जय अम्बे गौरी आरती",
                "Iyki_pDrOUM",
                ""
        ))
        songList.add(VideoSongItem(
                "मां दुर्गा के 108 नाम",
                "dfJpxWb2VVE",
                ""
        ))
        songList.add(VideoSongItem(
                "मां दुर्गा के 1000 नाम",
                "jaaIygLdHdI",
                ""
        ))
        songList.add(VideoSongItem(
                "अम्बे तू है जगदम्बे काली",
                "dVTUUtOHUCA",
                ""
        ))
        songList.add(VideoSongItem(
                "वैष्णो अमृतवाणी",
                "udfQnmYGwio",
                ""
        ))
        songList.add(VideoSongItem(
                "मां दुर्गा स्तुति",
                "cS2gRhH6it4",
                ""
        ))
        songList.add(VideoSongItem(
                "सम्पूर्णा वैष्णोदेवी गाथा",
                "xXYeX4ZwK1s",
                ""
        ))
        songList.add(VideoSongItem(
                "नवरात्री स्पेशल",
                "6UtjKTzqkdQ",
                ""
        ))
        songList.add(VideoSongItem(
                "कहानी माँ वैष्णो माँ की",
                "XrGls0_Ph3o",
                ""
        ))
        songList.add(VideoSongItem(
                "2020 दुनिया दीवानी हो गई इस भजन की",
                "2XHy9dqp2KI",
                ""
        ))
        songList.add(VideoSongItem(
                "कविता कृष्णमूर्ति",
                "tV_Gz1TKGkc",
                ""
        ))
        songList.add(VideoSongItem(
                "रक्षा करो भवानी रक्षा करो",
                "uUO43kMp5sc",
                ""
        ))
        songList.add(VideoSongItem(
                "एक बांझन की कहानी",
                "WdckpgOefxs",
                ""
        ))
        songList.add(VideoSongItem(
                "दुर्गा भक्त कुम्हार की दर्दभरी कहानी",
                "wblO7BLzXMw",
                ""
        ))
        songList.add(VideoSongItem(
                "कुछ ऐसा कर मइया",
                "cWcPoEaklGY",
                ""
        ))
        // The title is passed with its trailing space, and nothing in this class trims it, so the
        // entry keeps the space as written.
        songList.add(VideoSongItem(
                "जाने वाले एक संदेशा मेरी माँ से कह देना ",
                "JbHo4RF7EtU",
                ""
        ))
        songList.add(VideoSongItem(
                "हर सुबह मां के भजन गाया करो",
                "DH0UxsFYyR4",
                ""
        ))
        songList.add(VideoSongItem(
                "नॉनस्टॉप माता के भजन ",
                "RUttYWYjQ6E",
                ""
        ))
        songList.add(VideoSongItem(
                "फिल्मी गाने",
                "moQkYreWwL0",
                ""
        ))
        // Nothing here removes repeated entries. This add and a later one pass the same title and
        // the same second value, so the list holds two equal-looking entries at different
        // positions.
        songList.add(VideoSongItem(
                "चलो बुलवा आया है",
                "ANyQiYlEkmk",
                ""
        ))
        songList.add(VideoSongItem(
                "प्यारा सजा है तेरा द्वार भवानी",
                "a0FbTDH01rs",
                ""
        ))
        songList.add(VideoSongItem(
                "आते हैं हर साले नौरते माता के",
                "-b_SgBpA0Ok",
                ""
        ))
        songList.add(VideoSongItem(
                "वो हैं जग से बेमिसाल",
                "P9mGx7iMNM4",
                ""
        ))
        songList.add(VideoSongItem(
                "माँ वेदों न जो तेरी महिमा कभी है",
                "hezn6WQ7Ldk",
                ""
        ))
        songList.add(VideoSongItem(
                "वो है कितनी दीनदयाल सखी तुझ क्या बतलौन",
                "brghJJhBJsA",
                ""
        ))
        songList.add(VideoSongItem(
                "जय जगदम्बे माँ",
                "HYbZPiO6_kA",
                ""
        ))
        songList.add(VideoSongItem(
                "दिल को छू जाएगा ये भजन",
                "mpkBdaDKUTs",
                ""
        ))
        songList.add(VideoSongItem(
                "दजोतन वली",
                "CmVgK-ie3zc",
                ""
        ))
        songList.add(VideoSongItem(
                "मइया ये जीवन",
                "NwiwN4LhVyg",
                ""
        ))
        songList.add(VideoSongItem(
                "मैं तो गरीब माँ ",
                "tJsA_jK55s4",
                ""
        ))
        songList.add(VideoSongItem(
                "मैया का चोला है रंगला",
                "HCLqyZlxFS8",
                ""
        ))
        songList.add(VideoSongItem(
                "तुन मुजे बुलया शेरावली",
                "PK7eTIyJoOE",
                ""
        ))
        songList.add(VideoSongItem(
                "जोता वली मेरी मैया",
                "W199tO6kdfs",
                ""
        ))
        songList.add(VideoSongItem(
                "मां मेरी पट राखियो सदा",
                "2lvjauRLwFM",
                ""
        ))
        songList.add(VideoSongItem(
                "माँ शेरावलिये तेरा शेर आ गया",
                "0RB53dUQISU",
                ""
        ))
        songList.add(VideoSongItem(
                "ओढ\u093c के धनि चुनरिया",
                "GR4wEpkOEZU",
                ""
        ))
        songList.add(VideoSongItem(
                "ममता की देवी",
                "shqN8zgacXc",
                ""
        ))
        // This repeats the arguments of an earlier add, so the same title and second value appear
        // again further down the list.
        songList.add(VideoSongItem(
                "चलो बुलवा आया है",
                "ANyQiYlEkmk",
                ""
        ))
        songList.add(VideoSongItem(
                "कभी फुर्सत हो जगाबम्बे",
                "DPGfCrmuXeQ",
                ""
        ))
        songList.add(VideoSongItem(
                "आ मा आ तुझे दिल ने पुकारा",
                "3B96njAMwD4",
                ""
        ))
        songList.add(VideoSongItem(
                "भेजा है बुलवा",
                "Xx1Cn67LaEE",
                ""
        ))
        // This title also ends in a space, which is kept as written.
        songList.add(VideoSongItem(
                "अब मेरि भी सुनौ हे ",
                "GKtgJzWM-90",
                ""
        ))
        songList.add(VideoSongItem(
                "जय गौरी माँ",
                "4GSW7vbWhRA",
                ""
        ))
        songList.add(VideoSongItem(
                "भोर भई दीन",
                "1yIpeGEwtyc",
                ""
        ))
        songList.add(VideoSongItem(
                "जग दति पहाडं लहरि मां",
                "M7OZAmwItTc",
                ""
        ))
        songList.add(VideoSongItem(
                "दया करो माँ देवी भजन",
                "rQRwtw7UOoE",
                ""
        ))
        songList.add(VideoSongItem(
                "इक दिन शेर की सावरी",
                "5OAeBljzHP8",
                ""
        ))
        songList.add(VideoSongItem(
                "ओ मेरी मैया",
                "zuXxSSiquTw",
                ""
        ))
        // This is the last add, so this entry becomes the bottom row, at index 48 of the 49.
        songList.add(VideoSongItem(
                "जय माँ",
                "KyBaj1bvhbw",
                ""
        ))
    }
}
