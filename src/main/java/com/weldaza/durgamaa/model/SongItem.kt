/*
 * Immutable song record whose image is referenced by an Int, with url and float size.
 */
package com.weldaza.durgamaa.model

data class SongItem(val title: String, val imagePath: Int, val url: String, val size: Float)
