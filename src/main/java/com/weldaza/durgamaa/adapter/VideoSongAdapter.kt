/*
 * Shows each VideoSongItem as a song_row with its title and a thumbnail loaded from
 * img.youtube.com by the item's code, center-cropped with 20-pixel rounded corners. Tapping a row
 * copies this adapter's whole list into the shared VideoSongList.songList and opens
 * PlaySongActivity at the tapped position. Rows use ViewHolder1.
 */
package com.weldaza.durgamaa.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.weldaza.durgamaa.PlaySongActivity
import com.weldaza.durgamaa.R
import com.weldaza.durgamaa.model.VideoSongItem
import com.weldaza.durgamaa.model.VideoSongList

class VideoSongAdapter(val items: List<VideoSongItem>, val baseActivity: FragmentActivity ): RecyclerView.Adapter<ViewHolder1>(){
    override fun onBindViewHolder(holder: ViewHolder1, position: Int) {
        holder.name.text = items[position].title

        Glide.with(baseActivity).load("https://img.youtube.com/vi/"+items[position].code+"/0.jpg")
                .transform(CenterCrop(), RoundedCorners(20))
                .into(holder.image)

        holder.mainLayout.setOnClickListener {
            // PlaySongActivity reads the shared list by "index", so it is refilled with this
            // adapter's items just before launch.
            VideoSongList.songList.clear()
            // Clearing before adding keeps songList indices equal to adapter positions, so
            // position 2 refers to songList[2].
            VideoSongList.songList.addAll(items)
            val mpIntent = Intent(baseActivity, PlaySongActivity::class.java)
            mpIntent.putExtra("index",position)
            baseActivity.startActivity(mpIntent)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder1 {
        val v = LayoutInflater.from(baseActivity).inflate(R.layout.song_row, parent, false)
        return ViewHolder1(v)
    }

    override fun getItemCount(): Int = items.size
}
