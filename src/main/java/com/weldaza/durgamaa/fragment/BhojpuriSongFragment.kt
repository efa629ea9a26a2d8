/*
 * Shows a fixed set of song entries in a vertical RecyclerView. When the view is built,
 * onCreateView empties the bhojpuriList field, refills it through fillBhojpuriSongList and only
 * then gives it to a new SongAdapter, so the adapter gets the entries in the order they were
 * added. The list belongs to the fragment and not to its view, so the clear has to come before the
 * fill.
 */
package com.weldaza.durgamaa.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldaza.durgamaa.R
import com.weldaza.durgamaa.adapter.SongAdapter
import com.weldaza.durgamaa.model.SongItem

class BhojpuriSongFragment : Fragment() {

    /**
     * The same list instance is passed to SongAdapter; every onCreateView clears it and
     * fillBhojpuriSongList fills it again.
     */
    val bhojpuriList = ArrayList<SongItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The false argument leaves attaching to the fragment manager, which adds the returned
        // view to container itself.
        val view = inflater.inflate(R.layout.fragment_item_list, container, false)

        // onCreateView can run again for the same fragment instance, for example when the view is
        // rebuilt after a back-stack return. Without this clear, the second pass would leave 30
        // entries, the 15 twice.
        bhojpuriList.clear()
        fillBhojpuriSongList()

        val recyclerView: RecyclerView = view.findViewById(R.id.list)

        // The last argument, false, means the list is not reversed, so the first entry added is
        // shown at the top.
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // False tells RecyclerView that changes to the adapter's content may change its size, so
        // it measures again.
        recyclerView.setHasFixedSize(false)
        // The !! throws NullPointerException if no host activity is attached at this point.
        recyclerView.adapter = SongAdapter(bhojpuriList, activity!!)

        return view
    }

    /**
     * Appends fifteen entries per call and does not clear the list first; onCreateView does.
     */
    fun fillBhojpuriSongList() {

        // Each entry takes a label, a drawable resource, a path-like string ending in query
        // parameters, and a float.
        bhojpuriList.add(SongItem("मनोज तिवारी", R.drawable.manoj,"18PChGgFNBiTgfJgWCp_2PvZBKibfk8JY?alt=media&key=YOUR_API_KEY",68.5f))
        bhojpuriList.add(SongItem("भरत शर्मा व्यास", R.drawable.bharat,"1XDeUEB04tCrFYfcBJ8mWTiwopcLCI0HH?alt=media&key=YOUR_API_KEY",99.02f))
        bhojpuriList.add(SongItem("शहनाज अख्तर", R.drawable.sahnaj,"1BIVUguSd739U5fBLQ6otDKmuKpEmNTKb?alt=media&key=YOUR_API_KEY",80.02f))
        bhojpuriList.add(SongItem("खेसारी लाल यादव", R.drawable.khesari,"1lQqJAmvKqFM7bweHBkFIbqwp-r-o06FW?alt=media&key=YOUR_API_KEY",99.02f))
        bhojpuriList.add(SongItem("पवन सिंह", R.drawable.pawan,"1w2LeuUZliPJIcQcbMb_A04xr6F87mpBB?alt=media&key=YOUR_API_KEY",46.85f))
        bhojpuriList.add(SongItem("अरविंद अकेला कल्लू", R.drawable.arvind,"1RLHzkWIF-aclM6CCHNe9P45ucQ-dG-aQ?alt=media&key=YOUR_API_KEY",52.05f))
        bhojpuriList.add(SongItem("अनु दुबे", R.drawable.anu,"1jMiW53SGVlptn4Oh1YEdWyw8ZmGTA8jQ?alt=media&key=YOUR_API_KEY",49.73f))
        bhojpuriList.add(SongItem("कल्पना पटवारी",R.drawable.kalpana,"1QeLp2wcluXo5_jTQRTUyUWNVusFNkdJh?alt=media&key=YOUR_API_KEY",58.18f))
        bhojpuriList.add(SongItem("गोपाल राय",R.drawable.gopal,"1n0pl6BXsieGTFFIzHsfqKBcA64xdA-sa?alt=media&key=YOUR_API_KEY",93.14f))
        // From here on the entries share the maa1 drawable, while the first nine each have their
        // own image.
        bhojpuriList.add(SongItem("मैया रानी कृपा कीजिये",R.drawable.maa1,"1uV919wABgP3R-qXuZDqMvQQDWMMtGqpC?alt=media&key=YOUR_API_KEY",6.04f))
        bhojpuriList.add(SongItem("निमिया के डाढ़ मईया", R.drawable.maa1,"16GY272OH6BOGyaDtciVPIqHY7eL1_w1C?alt=media&key=YOUR_API_KEY",10.04f))
        bhojpuriList.add(SongItem("नवरात्री जागरण हिट्स",R.drawable.maa1,"1LyyDXDf3-Og-4LN4H7G4rD2bkLdNafzv?alt=media&key=YOUR_API_KEY",43.30f))
        bhojpuriList.add(SongItem("फूलवा बिछाव मालिन",R.drawable.maa1,"1StUA0v3JsUzjw8VDlrv2OGYfjEIvf8lm?alt=media&key=YOUR_API_KEY",7.30f))
        bhojpuriList.add(SongItem("मैया के दीवानो ने",R.drawable.maa1,"1_C2Szwu6M3bwpMr2O1HslYOaoi6hSjIi?alt=media&key=YOUR_API_KEY",9.30f))
        bhojpuriList.add(SongItem("माँ तो माँ है",R.drawable.maa1,"1_xugjndm5Xju3nKZciDdJmzEgZEi3RaB?alt=media&key=YOUR_API_KEY",8.30f))


    }

}
