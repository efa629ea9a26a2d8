/*
 * Lists eighteen fixed song entries in a vertical RecyclerView and rebuilds them each time the
 * view is created. onCreateView inflates the shared fragment_item_list layout, clears hindiList,
 * refills it with fillHindiSongList and then passes it, with the host activity, to a new
 * SongAdapter. The list is a field of the fragment rather than of its view. Clearing before
 * filling therefore keeps a recreated view at eighteen entries instead of thirty-six.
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
import com.weldaza.durgamaa.adapter.SongAdapter
import com.weldaza.durgamaa.model.SongItem

class HindiSongFragment : Fragment() {

    /**
     * Lives as long as the fragment instance, so it outlasts each view it is shown in. After
     * onCreateView it holds exactly what fillHindiSongList added.
     */
    val hindiList = ArrayList<SongItem>()

    /**
     * The annotation silences Lint's check on the orientation argument below. That argument is
     * LinearLayout's constant rather than the layout manager's own, and both have the same
     * vertical value.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        hindiList.clear()
        fillHindiSongList()

        val recyclerView: RecyclerView = view.findViewById(R.id.list)

        // Orientation is vertical and the list is not reversed, so the first added entry is at the
        // top.
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayout.VERTICAL, false)
        recyclerView.setHasFixedSize(false)
        // The !! throws NullPointerException if the fragment has no host activity when its view is
        // built. Each onCreateView creates a new adapter for the refilled list.
        recyclerView.adapter = SongAdapter(hindiList, activity!!)

        return view
    }

    /**
     * Appends eighteen entries per call; onCreateView clears the list first. The order of the add
     * calls is the order handed to the adapter.
     */
    fun fillHindiSongList() {

        // Each entry pairs a label with a drawable resource, a path-like string and a float. The
        // first five entries here reuse maa1, and the next eight use their own drawables.
        hindiList.add(SongItem("मां दुर्गा के 108 नाम", R.drawable.maa1,"11EDuEJPThqasYgGoEuE0EQN45GmynaQW?alt=media&key=YOUR_API_KEY",26.33f))
        hindiList.add(SongItem("मां दुर्गा स्तुति", R.drawable.maa1,"1iiAaPCr9ZCgCQa5711m6En66KQKbb9_N?alt=media&key=YOUR_API_KEY",32.89f))
        hindiList.add(SongItem("माता रानी की सम्पूर्ण गाथा", R.drawable.maa1,"15RsaOPNznVOyFEJwrInnWkRPRXI7L7nM?alt=media&key=YOUR_API_KEY",61.48f))
        hindiList.add(SongItem("वैष्णोदेवी गाथा", R.drawable.maa1,"1VJBaZHAc9WhRaxrXleBUSlJyzNsGIKn5?alt=media&key=YOUR_API_KEY",75.48f))
        hindiList.add(SongItem("नवरात्री स्पेशल", R.drawable.maa1,"%E0%A4%A8%E0%A4%B5%E0%A4%B0%E0%A4%BE%E0%A4%A4%E0%A5%8D%E0%A4%B0%E0%A5%80_%E0%A5%A8%E0%A5%A6%E0%A5%A7%E0%A5%AE_%E0%A4%B8%E0%A5%8D%E0%A4%AA%E0%A5%87%E0%A4%B6%E0%A4%B2_Bhents_from_Films_I_BEST_COLLECTION_OF_TOP_DEVI_BHAJANS_online-audio-converter.com",63.86f))
        hindiList.add(SongItem("गुलशन कुमार",R.drawable.gk,"1pOK9OaX57ggAc-TqMTckYcRCXJUE2ETc?alt=media&key=YOUR_API_KEY",75.87f))
        hindiList.add(SongItem("कुमार विशु",R.drawable.kumar_vishu,"1Kuzzg4djLxnBTVeNS8qQw9J9pFfOz4iy?alt=media&key=YOUR_API_KEY",75.74f))
        hindiList.add(SongItem("लखबीर सिंह लक्खा",R.drawable.lbl,"1NRrqiz8dM1nFixfUkIWHsjNRPkUiwJ-U?alt=media&key=YOUR_API_KEY",69.13f))
        hindiList.add(SongItem("अनूप जलोटा", R.drawable.anup,"1nh2HDqMMeIFaIN11OUXrNQ1gYKQiY64g?alt=media&key=YOUR_API_KEY",87.78f))
        hindiList.add(SongItem("अनुराधा पौडवाल", R.drawable.anuradha,"1KdwCXgvR8F02lnlNuhs3VtZqbsVQm094?alt=media&key=YOUR_API_KEY",85.78f))
        hindiList.add(SongItem("नरेंद्र चंचल",R.drawable.narendar_chanchal,"1rzyrPn8c4zg6iir7TAPYRRzbHlWwFyPC?alt=media&key=YOUR_API_KEY",83.78f))
        hindiList.add(SongItem("सोनू निगम", R.drawable.sonu,"1usFk0WT6hfLv4c0tgLSjqF71CjFEawSD?alt=media&key=YOUR_API_KEY",91.78f))
        hindiList.add(SongItem("नीलिमा सिमरत",R.drawable.ns,"14xxZbqp2wHOpju0Fj_pJPwGbVhdUsJ9K?alt=media&key=YOUR_API_KEY",69.78f))

        // The last five entries all reuse maa1 and the same float, 8.78f. They come after the
        // thirteen above in the order the adapter receives.
        hindiList.add(SongItem("माँ तुझे कब से पुकारे तेरा लाल",R.drawable.maa1,"1GgwKbEj8R3aCt1o6fA6aR88bHDIMp6Je?alt=media&key=YOUR_API_KEY",8.78f))
        hindiList.add(SongItem("बारिशों के छम छम में",R.drawable.maa1,"1ntMEDOowV3iVzk6yv8IL1LXg2Wgxn8-M?alt=media&key=YOUR_API_KEY",8.78f))
        hindiList.add(SongItem("सावन की रुत है",R.drawable.maa1,"1iN0F45XXQMsgA7du-kvzuhVtO0Z-doxW?alt=media&key=YOUR_API_KEY",8.78f))
        hindiList.add(SongItem("लाल लाल चुनरी",R.drawable.maa1,"10BfVsfRJ6K-NF-6-zxH7qQdIWSkBITSK?alt=media&key=YOUR_API_KEY",8.78f))
        hindiList.add(SongItem("जागो री मैया",R.drawable.maa1,"1cG2TuptV-mNKx-QT22x3xyOX5yumv4Hm?alt=media&key=YOUR_API_KEY",8.78f))

    }
}
