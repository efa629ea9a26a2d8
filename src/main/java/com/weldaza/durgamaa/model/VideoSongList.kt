/*
 * Singleton holding one mutable, reassignable list of VideoSongItem shared across the whole
 * process.
 */
package com.weldaza.durgamaa.model

object VideoSongList{
    var songList: ArrayList<VideoSongItem> = arrayListOf()
}
