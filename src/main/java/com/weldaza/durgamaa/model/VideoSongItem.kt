/*
 * Video song record whose url is a var, so it can be reassigned after creation.
 */
package com.weldaza.durgamaa.model

data class VideoSongItem(val title: String, val code: String, var url: String)
