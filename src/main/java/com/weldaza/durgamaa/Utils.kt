package com.weldaza.durgamaa

import android.content.Context
import android.os.Environment

object Utils {
    /**
     * The folder downloads are saved into: the app's external files folder when external storage
     * is mounted, else its internal files folder.
     */
    fun getRootDirPath(context: Context): String {
        val external = context.applicationContext.getExternalFilesDir(null)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() && external != null) {
            return external.absolutePath
        }
        return context.applicationContext.filesDir.absolutePath
    }
}
