package com.garrinia.core.base.livedata

import androidx.lifecycle.MutableLiveData

/**
 * A view model's writable LiveData, exposed to the screen as a read-only LiveData.
 */
typealias CoreMutableLiveData<T> = MutableLiveData<T>
