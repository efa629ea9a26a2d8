package com.weldaza.durgamaa.model

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile

/**
 * Resolves a YouTube watch link to a playable address.
 */
object GetURL {
    /**
     * The application's context, which the extractor needs; AppApplication sets it at start.
     */
    lateinit var context: Context

    interface GetURLPath {
        fun getURL(url: String)
    }

    /**
     * Hands path the address of format 22, the one CustomDialog downloads, when the video offers
     * it; otherwise path is not called.
     */
    fun getURL(link: String, path: GetURLPath) {
        @SuppressLint("StaticFieldLeak")
        val ytEx = object : YouTubeExtractor(context) {
            override fun onExtractionComplete(ytFiles: SparseArray<YtFile>?, vMeta: VideoMeta) {
                val url = ytFiles?.get(22)?.url
                if (!url.isNullOrEmpty()) {
                    path.getURL(url)
                }
            }
        }
        ytEx.extract(link, true, true)
    }
}
