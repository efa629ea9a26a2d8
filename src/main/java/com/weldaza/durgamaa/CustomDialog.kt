/*
 * Shows a song name in a dialog that cannot be cancelled and, as soon as it is created, asks
 * YouTubeExtractor for the formats of the video id in songCode. When the format under key 22 has a
 * URL, downloadFile saves it and reports the outcome through ButtonEvents. The cancel button only
 * dismisses the dialog; it does not stop an extraction or download already started.
 */
package com.weldaza.durgamaa

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.Window
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import kotlinx.android.synthetic.main.custom_dialog.*
import java.io.File
import java.io.IOException
import java.net.URL

class CustomDialog(context: Context,songName:String,code: String, buttonEvents: ButtonEvents) : Dialog(context) {
    var songCode:String = ""
    private var dirPath: String? = null
    private var downloadIdEleven: Int = 0
    var title = ""

    var events: ButtonEvents? = null

    init {
        this.songCode = code
        events = buttonEvents
        title = songName
        // Back presses and outside touches do not close the dialog; only cancelButton does.
        setCancelable(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.custom_dialog)
        // downloadFile writes into dirPath, so it relies on this assignment having run first.
        dirPath = Utils.getRootDirPath(context)
        name.text = title

        cancelButton.setOnClickListener {
            dismiss()
        }

        @SuppressLint("StaticFieldLeak")
        val ytEx = object : YouTubeExtractor(context) {
            override fun onExtractionComplete(
                ytFiles: SparseArray<YtFile>?,
                vMeta: VideoMeta
            ) {
                ytFiles?.let{
                    val itag: Int = 22
                    // the video may not offer this format
                    val downloadUrl: String? = ytFiles[itag]?.url
                    // When key 22 is missing or its URL is empty, nothing downloads and neither
                    // event fires, so the dialog stays open until cancelled.
                    if (downloadUrl.isNullOrEmpty().not()) {
                        downloadFile(downloadUrl!!,this@CustomDialog.songCode)
                    }
                }

            }
        }
        ytEx.extract(songCode, true, true)

    }

    /**
     * Saves the video into dirPath as <code>.mp4 off the main thread, then tells events on the
     * main thread whether it worked. A failed download leaves no file behind.
     */
    fun downloadFile(downloadUrl: String, code: String) {
        val file = File(dirPath, "$code.mp4")
        Thread(Runnable {
            val saved = try {
                URL(downloadUrl).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                true
            } catch (e: IOException) {
                file.delete()
                false
            }
            Handler(Looper.getMainLooper()).post {
                if (saved) events?.downloadCompletedEvent(this) else events?.errorEvent(this)
            }
        }).start()
    }


    /**
     * Both callbacks run on the main thread and receive this dialog, so an implementation may
     * dismiss it.
     */
    interface ButtonEvents {
        fun downloadCompletedEvent(dialog: Dialog)
        fun errorEvent(dialog: Dialog)
    }

}
