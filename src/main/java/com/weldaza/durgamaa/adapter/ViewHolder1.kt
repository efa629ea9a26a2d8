/*
 * Looks up and holds the title, clickable layout and thumbnail views of a row once per holder, for
 * VideoSongAdapter to fill on each bind.
 */
package com.weldaza.durgamaa.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weldaza.durgamaa.R

class ViewHolder1(view: View): RecyclerView.ViewHolder(view){
    val name:TextView = view.findViewById(R.id.name)
    var mainLayout: RelativeLayout = view.findViewById(R.id.mainLayout)
    val image: ImageView = view.findViewById(R.id.image)
}
