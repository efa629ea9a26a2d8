/*
 * Binds a list of ImageName items to cards, each with a title and an image that Glide loads and
 * resizes to 120 by 100. When a card is tapped, Constaint.isConnected decides what happens. If
 * connected, it starts ShowNavRoopDetailsActivity with the item's name, position and url and logs
 * a Mint event. If not, it shows a Snackbar. The adapter keeps the list by reference, and the item
 * count follows its current size.
 */
package com.weldaza.durgamaa.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.weldaza.durgamaa.MaaKeNavRoopListActivity
import com.weldaza.durgamaa.R
import com.weldaza.durgamaa.ShowNavRoopDetailsActivity
import com.weldaza.durgamaa.model.ImageName
import com.weldaza.durgamaa.network.Constaint
import com.splunk.mint.Mint

/**
 * The context is the concrete list activity. Glide uses it to scope image loading, and the click
 * handler uses it to start activities.
 */
class MaaKaNavRoopAdapter(val mValues: ArrayList<ImageName>, val context: MaaKeNavRoopListActivity) : RecyclerView.Adapter<MaaKaNavRoopAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.image_name, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: ImageName = mValues.get(position)
        holder.name.setText(item.title)
        // override sets the target size in pixels, so every card image loads at 120 by 100,
        // whatever its source size.
        Glide.with(context).load(item.url).override(120, 100).into(holder.mUserimage)

        // The listener is replaced on every bind, so a recycled card opens the item bound to it
        // most recently.
        holder.mCardView.setOnClickListener(View.OnClickListener { v ->
            if (Constaint.isConnected(context)) {
                val intent = Intent(context, ShowNavRoopDetailsActivity::class.java)
                intent.putExtra("name", item.title)
                // The position captured at bind time is passed as the index into mValues.
                intent.putExtra("index", position)
                intent.putExtra("url", item.url)
                context.startActivity(intent)
                // The event text is the item title followed by " button pressed". It is logged
                // only on the connected path.
                Mint.logEvent(item.title + " button pressed")
            } else {
                Snackbar.make(v, "Internet not available, Cross check your internet connectivity and try again.", Snackbar.LENGTH_LONG).show()
            }
        })

    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. The three views are looked
     * up once per inflated card and reused on later binds.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val name: TextView = mView.findViewById(R.id.name)
        val mUserimage: ImageView = mView.findViewById(R.id.image)
        val mCardView: CardView = mView.findViewById(R.id.card_view)

        override fun toString(): String {
            // Adds the current title text to the default description to help when debugging.
            return super.toString() + " '" + name.text + "'"
        }
    }
}
