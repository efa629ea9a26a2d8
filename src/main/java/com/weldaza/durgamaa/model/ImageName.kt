/*
 * Immutable pairing of a title with a url string; equality and copy use both.
 */
package com.weldaza.durgamaa.model

data class ImageName(val title: String, val url: String)
