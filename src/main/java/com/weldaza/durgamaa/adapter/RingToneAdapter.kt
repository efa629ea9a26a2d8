/*
 * Shows ImageName entries as ringtone rows, filling each row's title from its item. The holder
 * looks up the row's progress bar, progress text and two buttons once when a row is inflated, so
 * later binds reuse them.
 */
package com.weldaza.durgamaa.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weldaza.durgamaa.R
import com.weldaza.durgamaa.model.ImageName

class RingToneAdapter(val ringToneList: ArrayList<ImageName>) : RecyclerView.Adapter<RingToneAdapter.RingtoneHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_ringtone_row, parent, false)
        return RingtoneHolder(v)
    }

    override fun getItemCount(): Int {
        return ringToneList.size
    }

    override fun onBindViewHolder(holder: RingtoneHolder, position: Int) {
        val name: ImageName = ringToneList.get(position)
        // Only the title is set on each bind. A recycled row's other views keep whatever state
        // they had before.
        holder.title.setText(name.title)

    }

    /**
     * A nested class, not an inner one, so it holds no reference to the adapter.
     */
    class RingtoneHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title = v.findViewById<TextView>(R.id.title)
        val progress = v.findViewById<ProgressBar>(R.id.progress)
        val textViewProgress = v.findViewById<TextView>(R.id.textViewProgress)
        val buttonCancel = v.findViewById<Button>(R.id.buttonCancel)
        val button = v.findViewById<Button>(R.id.button)

    }
}
