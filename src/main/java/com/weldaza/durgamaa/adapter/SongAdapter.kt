/*
 * Binds each SongItem to a card showing its title, size and image, plus a download icon that is
 * hidden when a matching .mp3 already exists under the DurgaMaa folder of external storage.
 * Tapping the card starts PlayGeetJavaActivity with the item's url. That tap is blocked only when
 * Constaint.isConnected is false and the icon is still visible. Tapping the icon runs three checks
 * in order: storage write permission, then Constaint.isConnected, then
 * Constaint.getAvailableMemory. If all pass, it hides the icon and starts DownloadService with the
 * url and title. Otherwise it requests the permission or shows a Snackbar.
 */
package com.weldaza.durgamaa.adapter

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.weldaza.durgamaa.PlayGeetJavaActivity
import com.weldaza.durgamaa.R
import com.weldaza.durgamaa.model.SongItem
import com.weldaza.durgamaa.network.Constaint
import com.weldaza.durgamaa.network.DownloadService
import com.splunk.mint.Mint

import java.io.File

class SongAdapter(val mValues: ArrayList<SongItem>, val context: FragmentActivity) : RecyclerView.Adapter<SongAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mValues[position]
        holder.name.text = item.title
            // Concatenates the raw size value, so a size of 5 is shown as "File Size 5mb".
            holder.size.text = "File Size "+item.size.toString()+"mb"



        // Both branches are needed because holders are recycled, so a holder hidden for a
        // downloaded song must be made visible again when rebound to one that is not on disk.
        if(getPathAvailable(item.url)){
            holder.mDownload.visibility = View.GONE
        }
        else{
            holder.mDownload.visibility = View.VISIBLE
        }



        Glide.with(context).load(item.imagePath).override(120, 100).into(holder.mUserimage)
        holder.mCardView.setOnClickListener {
           // Offline playback is allowed only while the icon is hidden, which happens when the
           // file was found at bind time or a download was started from this holder.
           if(!Constaint.isConnected(context)&&holder.mDownload.visibility!=View.GONE) {
               Snackbar.make(it, "Internet not available, Cross check your internet connectivity and try again.", Snackbar.LENGTH_LONG).show()
            }else{
               val I  = Intent(context, PlayGeetJavaActivity::class.java)
               I.putExtra("key",0)
               I.putExtra("url",item.url)
               context.startActivity(I)
            Mint.logEvent(item.url + " button pressed")
          }
        }
        holder.mDownload.setOnClickListener {
            // The checks run in this order, so a missing permission is handled before connectivity
            // or free memory are looked at.
            if(checkPermission()) {
                if (Constaint.isConnected(context)) {
                    if (Constaint.getAvailableMemory()) {
                        // The icon is hidden before the service starts, so further taps on this
                        // holder cannot start the same download again until it is rebound.
                        holder.mDownload.visibility = View.GONE
                        val i = Intent(context, DownloadService::class.java)
                        i.putExtra("url", item.url)
                        i.putExtra("name", item.title)
                        context.startService(i)
                        Mint.logEvent(item.url + "Download button pressed")
                    } else {
                        Snackbar.make(it, "आपकी डिवाइस स्टोरेज फुल है कृपया कुछ फाइल्स को हटा दें फिर डाउनलोड करें। धन्यवाद!", Snackbar.LENGTH_LONG).show()
                    }
                } else {
                    Snackbar.make(it, "Internet not available, Cross check your internet connectivity and try again.", Snackbar.LENGTH_LONG).show()
                }
            } else{
                // Only asks for the permission, with request code 1, answered in the hosting
                // activity's callback; the download does not start until the icon is tapped again.
                requestPermission()
            }
        }

    }
    private fun checkPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(
                context,
                WRITE_EXTERNAL_STORAGE)
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
                context,
                arrayOf(WRITE_EXTERNAL_STORAGE),
                1)
    }

    override fun getItemCount(): Int = mValues.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val name: TextView = mView.findViewById(R.id.name)
        val size: TextView = mView.findViewById(R.id.size)
        val mUserimage: ImageView = mView.findViewById(R.id.image)
        val mDownload: ImageView = mView.findViewById(R.id.download)
        val mCardView : CardView = mView.findViewById(R.id.card_view)
        override fun toString(): String {
            return super.toString() + " '" + name.text + "'"
        }
    }
    /**
     * Builds the expected local path by removing every slash from the url, so "songs/aarti" maps
     * to DurgaMaa/songsaarti.mp3 under the external storage root, and reports whether that file
     * exists.
     */
    fun getPathAvailable(url:String):Boolean{
        val fileName =url.replace("/", "")
        val file = File(Environment.getExternalStorageDirectory().toString() + "/DurgaMaa/" + fileName + ".mp3")
        Log.e("PATH",file.absolutePath)
        if(!file.exists()){
            return false
        }
        return true
    }

}
