/*
 * A screen that lists a fixed set of ringtone entries in a vertical RecyclerView. In onCreate,
 * addRingtone fills ringToneList before a RingToneAdapter is created over it. Each ImageName pairs
 * a display title with a link.
 */
package com.weldaza.durgamaa

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weldaza.durgamaa.adapter.RingToneAdapter
import com.weldaza.durgamaa.model.ImageName

class RingtoneActivity : AppCompatActivity() {
    /**
     * Owned by this activity and filled once per onCreate; the adapter receives this same list.
     */
    val ringToneList = ArrayList<ImageName>()

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_ringtone)
        // Filled before the adapter is attached, so the adapter sees all entries at creation and
        // no change notifications are needed.
        addRingtone()
        val recyclerView = findViewById<RecyclerView>(R.id.songRecycler)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Passing false tells the RecyclerView that its size may change with its content.
        recyclerView.setHasFixedSize(false)
        recyclerView.adapter = RingToneAdapter(ringToneList)
    }


    /**
     * Appends three entries in display order; calling it again would append duplicates.
     */
    private fun addRingtone() {
        ringToneList.add(
            ImageName(
                "Tere Sahare",
                "https://drive.google.com/file/d/1tfz2gFmTiSSuHgX4saWyba_uXpspbUqu/view?usp=sharing"
            )
        )
        ringToneList.add(
            ImageName(
                "Ma ji",
                "https://drive.google.com/file/d/1AnMgmk5AgH7HtDP6eG0Nqh6Y_93fNGpk/view?usp=sharing"
            )
        )
        ringToneList.add(
            ImageName(
                "Jai ho",
                "https://drive.google.com/file/d/1tfz2gFmTiSSuHgX4saWyba_uXpspbUqu/view?usp=sharing"
            )
        )
    }

}
