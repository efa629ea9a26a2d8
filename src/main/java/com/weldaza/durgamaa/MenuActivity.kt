/*
 * Shows a menu screen that loads one of five drawables at random with Glide, and wires each menu
 * TextView to open a player, song list, other-apps screen, share sheet or store page, logging each
 * tap through Mint. The two download icons start DownloadService only after passing a connectivity
 * check, the write-storage permission and a storage check, and then hide themselves. That icon
 * visibility is shared state: the Amritwani and Mantra play handlers treat a hidden icon as
 * meaning the item can be played without a connection. onCreate finds the ad container, and
 * onResume and onPause attach the shared ad view to it and detach it again.
 */
package com.weldaza.durgamaa

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.weldaza.durgamaa.network.Constaint
import com.weldaza.durgamaa.network.DownloadService
import com.splunk.mint.Mint

import java.io.File
import java.util.Random

class MenuActivity : AppCompatActivity() {

    /**
     * Five drawable ids, so valid indexes are 0 to 4; getRandomNumber derives its bound from this
     * array's size, so adding or removing entries needs no other change.
     */
    private val deviImages = arrayOf(
        R.drawable.maa5, R.drawable.maaa, R.drawable.maa2, R.drawable.maa3, R.drawable.maa4
    )

    /**
     * Stays null until the last step of onCreate assigns it, and both onResume and onPause check
     * for null before using it.
     */
    var mAdView: LinearLayout? = null
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; the two must
     * stay equal.
     */
    val PERMISSION_REQUEST_CODE = 1

    /**
     * Returns a value from 0 to deviImages.size - 1 inclusive, which is used directly as an index
     * into deviImages.
     */
    private fun getRandomNumber(): Int {         // function for getting random numbers
        // A new Random is created on each call; with five images nextInt(5) picks one of 0, 1, 2,
        // 3 or 4.
        return Random().nextInt(deviImages.size)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)

        supportActionBar?.hide()


        val maa_image: ImageView = findViewById(R.id.maa_image)
        // A new image is picked every time onCreate runs, so recreating the activity, for example
        // on rotation, can show a different picture.
        Glide.with(this).load(deviImages[getRandomNumber()]).into(maa_image)


        val arati: TextView = findViewById(R.id.arati)          // id of arati
        arati.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Local items pass only a raw resource id under "key" and no "url" extra.
                val mIntent = Intent(applicationContext, PlayGeetJavaActivity::class.java)
                mIntent.putExtra("key", R.raw.arati)
                startActivity(mIntent)
                Mint.logEvent("Arati button pressed")
            }
        })


        val chalish: TextView = findViewById(R.id.chalish)      // id of chalish
        chalish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mIntent = Intent(applicationContext, PlayGeetJavaActivity::class.java)
                mIntent.putExtra("key", R.raw.chalisa)
                startActivity(mIntent)
                Mint.logEvent("Chalisha button pressed")
            }
        })


        val amritwani: TextView = findViewById(R.id.amritwani)
        amritwani.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Playback is allowed when online or when the download icon is GONE. The icon is
                // GONE either because getPathAvailable found the mp3 at startup or because a
                // download was started from the icon in this session. Offline, the Snackbar is
                // shown instead.
                if (Constaint.isConnected(this@MenuActivity) || findViewById<ImageView>(R.id.im_amritwani).visibility == View.GONE) {
                    val mIntent = Intent(this@MenuActivity, PlayGeetJavaActivity::class.java)
                    // Here "key" is 0 rather than a raw id, and "url" carries the same string that
                    // the download icon sends and getPathAvailable checks, so all three refer to
                    // one item.
                    mIntent.putExtra("key", 0)
                    mIntent.putExtra(
                        "url",
                        "1jUFVDd_tEzOpImJB6_9wTtEKMEzzVlt1?alt=media&key=YOUR_API_KEY"
                    )
                    startActivity(mIntent)
                    Mint.logEvent("Amritwani button pressed")
                } else {
                    Snackbar.make(
                        v,
                        "Internet not available, Cross check your internet connectivity and try again.",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })

        val mantra: TextView = findViewById(R.id.mantra)
        mantra.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Same rule as Amritwani: online, or the im_mantra icon is already GONE.
                if (Constaint.isConnected(this@MenuActivity) || findViewById<ImageView>(R.id.im_mantra).visibility == View.GONE) {
                    val mIntent = Intent(this@MenuActivity, PlayGeetJavaActivity::class.java)
                    mIntent.putExtra("key", 0)
                    mIntent.putExtra(
                        "url",
                        "1txEb5U1tUUQzKcHnHf9k-27hOab4fhmP?alt=media&key=YOUR_API_KEY"
                    )
                    startActivity(mIntent)
                    Mint.logEvent("Mantra button pressed")
                } else {
                    Snackbar.make(
                        v,
                        "Internet not available, Cross check your internet connectivity and try again.",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })


        val othersApp: TextView = findViewById(R.id.others_app)
        othersApp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mIntent = Intent(applicationContext, OthersApp::class.java)
                startActivity(mIntent)
                Mint.logEvent("others button pressed")
            }
        })


        val share: TextView = findViewById(R.id.share)
        share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Sharing is offered only when Constaint.isConnected returns true; otherwise the
                // connectivity Snackbar is shown.
                if (Constaint.isConnected(this@MenuActivity)) {
                    val shareIntent1 = Intent()
                    shareIntent1.action = Intent.ACTION_SEND
                    shareIntent1.type = "text/plain"
                    shareIntent1.putExtra(
                        Intent.EXTRA_TEXT,
                        "Please check out my app at: https://play.google.com/store/apps/details?id=" + packageName
                    )
                    startActivity(Intent.createChooser(shareIntent1, "शेयर करे"))
                    Mint.logEvent("Share button pressed")
                } else {
                    Snackbar.make(
                        v,
                        "Internet not available, Cross check your internet connectivity and try again.",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })


        val ratings: TextView = findViewById(R.id.ratings)
        ratings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Constaint.isConnected(this@MenuActivity)) {
                    // Tries the market: scheme first. If startActivity throws any Exception, for
                    // example when no app handles that scheme, it falls back to the web store URL
                    // built from the same packageName.
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)
                            )
                        )
                    } catch (e: Exception) {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    "http://play.google.com/store/apps/details?id=" + packageName
                                )
                            )
                        )
                    }
                    // Runs after either branch of the try, so the event is logged whether the
                    // market or the web link was used.
                    Mint.logEvent("ratings button pressed")
                } else {
                    Snackbar.make(
                        v,
                        "Internet not available, Cross check your internet connectivity and try again.",
                        Snackbar.LENGTH_LONG
                    ).show()

                }
            }
        })


        val im_amritwani = findViewById<ImageView>(R.id.im_amritwani)
        im_amritwani.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The checks run in a fixed order: connectivity, then permission, then free
                // storage. Each failure stops the download with its own Snackbar, or with a
                // permission request.
                if (Constaint.isConnected(this@MenuActivity)) {
                    if (checkPermission()) {
                        if (Constaint.getAvailableMemory()) {
                            // The icon is hidden before the service starts. This stops further
                            // taps from starting another download, and the play handler above then
                            // treats the item as available.
                            findViewById<ImageView>(R.id.im_amritwani).visibility = View.GONE
                            val intent = Intent(this@MenuActivity, DownloadService::class.java)
                            // The same url string the play handler sends and that getPathAvailable
                            // turns into a file name; "name" carries the Hindi title.
                            intent.putExtra(
                                "url", "1jUFVDd_tEzOpImJB6_9wTtEKMEzzVlt1?alt=media&key=YOUR_API_KEY"
                            )
                            intent.putExtra(
                                "name", "माँ  की अमृतवाणी"
                            )
                            this@MenuActivity.startService(intent)
                            Mint.logEvent("Download Amritwani button pressed")
                        } else {
                            Snackbar.make(
                                v,
                                "आपकी डिवाइस स्टोरेज फुल है कृपया कुछ फाइल्स को हटा दें फिर डाउनलोड करें। धन्यवाद!",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // The request is asynchronous and nothing restarts the download
                        // afterwards, so once permission is granted the user must tap the icon
                        // again.
                        requestPermission()
                    }
                } else {
                    Snackbar.make(
                        v,
                        "Internet not available, Cross check your internet connectivity and try again.",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })


        val im_mantra = findViewById<ImageView>(R.id.im_mantra)
        im_mantra.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (Constaint.isConnected(this@MenuActivity)) {
                    if (checkPermission()) {
                        if (Constaint.getAvailableMemory()) {
                            // Same flow as Amritwani: hide the icon first, then hand the url and
                            // title to DownloadService.
                            findViewById<ImageView>(R.id.im_mantra).visibility = View.GONE
                            val intent = Intent(this@MenuActivity, DownloadService::class.java)
                            intent.putExtra(
                                "url", "1txEb5U1tUUQzKcHnHf9k-27hOab4fhmP?alt=media&key=YOUR_API_KEY"
                            )
                            intent.putExtra(
                                "name", "माँ  का  मन्त्र"
                            )
                            this@MenuActivity.startService(intent)
                            Mint.logEvent("Download Mantra button pressed")
                        } else {
                            Snackbar.make(
                                v,
                                "आपकी डिवाइस स्टोरेज फुल है कृपया कुछ फाइल्स को हटा दें फिर डाउनलोड करें। धन्यवाद!",
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        requestPermission()
                    }
                } else {
                    Snackbar.make(
                        v,
                        "Internet not available, Cross check your internet connectivity and try again.",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        })


        val song: TextView = findViewById(R.id.song)
        song.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The song and video-song screens both receive "key" 0.
                val mIntent = Intent(applicationContext, SongListActiviy::class.java)
                mIntent.putExtra("key", 0)
                startActivity(mIntent)
                Mint.logEvent("Song button pressed")
            }
        })
        val videoSong: TextView = findViewById(R.id.videoSong)
        videoSong.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val mIntent = Intent(applicationContext, VideoSongListActiviy::class.java)
                mIntent.putExtra("key", 0)
                startActivity(mIntent)
                Mint.logEvent("Song button pressed")
            }
        })



        // Startup check: if the mp3 for an item already exists on external storage, its download
        // icon is hidden. This also unlocks offline playback through the visibility test in the
        // play handlers.
        if (getPathAvailable("1jUFVDd_tEzOpImJB6_9wTtEKMEzzVlt1?alt=media&key=YOUR_API_KEY")
        ) {
            findViewById<ImageView>(R.id.im_amritwani).visibility = View.GONE
        }

        if (getPathAvailable("1txEb5U1tUUQzKcHnHf9k-27hOab4fhmP?alt=media&key=YOUR_API_KEY")
        ) {
            findViewById<ImageView>(R.id.im_mantra).visibility = View.GONE
        }


        // Assigned at the end of onCreate, which runs before onResume, so the null checks in
        // onResume and onPause pass once the layout contains this id.
        mAdView = findViewById(R.id.adViewMenuLayout)
    }

    override fun onResume() {
        super.onResume()
        if (mAdView != null) {
            // The shared ad view is added on every resume and removed in onPause. An Android View
            // can have only one parent, so detaching it here is what lets another screen's
            // container add it without an IllegalStateException.
            mAdView!!.addView(AppApplication.AdViewObj.adView)

        }
    }

    override fun onPause() {
        super.onPause()
        if (mAdView != null) {
            // Removes everything in the container, including the shared ad view added in onResume.
            mAdView!!.removeAllViews()
        }
    }

    private fun checkPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            this@MenuActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // True only for PERMISSION_GRANTED; a denied or never-requested permission gives false.
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        // Shows the system dialog for WRITE_EXTERNAL_STORAGE; the answer arrives later in
        // onRequestPermissionsResult, tagged with PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Builds the expected download path from the url: slashes are removed and ".mp3" is appended
     * under the DurgaMaa folder. For example, "a/b?x" gives "<external
     * storage>/DurgaMaa/ab?x.mp3". The rest of the string, including the query part, is kept.
     */
    fun getPathAvailable(url: String): Boolean {
        val file = File(
            Environment.getExternalStorageDirectory()
                .toString() + "/DurgaMaa/" + url.replace("/", "") + ".mp3"
        )
        // Only existence is tested, so a partly written file at this path also counts as
        // available.
        if (file.exists()) {
            return true
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        when (requestCode) {
            // grantResults can be empty when the permission dialog is interrupted, so the first
            // result is read only when the array is non-empty. Nothing here starts a download.
            PERMISSION_REQUEST_CODE -> if (grantResults.size > 0) {
                val storageAccepted = grantResults[0]
            }
        }
    }
}
