package com.weldaza.durgamaa.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.os.StatFs

/**
 * Connection and storage checks, and the file host that the song urls
 * ("<file id>?alt=media&key=...") are appended to.
 */
object Constaint {
    /**
     * Base address of the file host. A setting, so runs and tests can point it at another server.
     */
    var baseUrl = "https://www.googleapis.com/drive/v3/files/"

    /**
     * Room a download needs on external storage: more than the largest listed song (99.02 MB).
     */
    const val MIN_FREE_BYTES = 100L * 1024 * 1024

    /**
     * True when the device has an active network that is connected.
     */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /**
     * True when external storage has room for a download.
     */
    fun getAvailableMemory(): Boolean {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        return stat.availableBytes > MIN_FREE_BYTES
    }
}
