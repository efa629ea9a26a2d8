/*
 * Holds one ImageName in LiveData, created lazily on first access, for observers sharing this
 * ViewModel.
 */
package com.weldaza.durgamaa.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class RingToneViewModel: ViewModel() {
    val ringtoneData: MutableLiveData<ImageName> by lazy { MutableLiveData<ImageName>() }
}
