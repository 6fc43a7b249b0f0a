package com.garrinia.core.base.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A screen's state: the last value is kept and handed to each new observer.
 */
typealias StateLiveData<T> = MutableLiveData<T>
