package com.garrinia.core.base.livedata

import androidx.lifecycle.MutableLiveData

/** The state of a screen: the last value set or posted, given to each observer. */
open class StateLiveData<T> : MutableLiveData<T>()
