package com.garrinia.core.base.livedata

/**
 * The one-off event LiveData under the name some screens use.
 */
typealias SingleLiveEvent<T> = EventLiveData<T>
