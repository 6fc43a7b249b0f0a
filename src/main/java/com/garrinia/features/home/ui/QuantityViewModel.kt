/*
 * Holds selections shared through LiveData: the latest quantity set for an id, and the selected
 * home. observeQuantity gives each caller its own MediatorLiveData, which repeats only the
 * quantities that belong to its id.
 */
package com.garrinia.features.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuantityViewModel : ViewModel() {

    val selectedQuantities = MutableLiveData<Pair<Long, Int>>()

    /**
     * Each call makes a new mediator that receives values only while it is observed. Once active,
     * it may emit the current pair's quantity straight away if the ids match.
     */
    fun observeQuantity(id: Long): LiveData<Int> {
        return MediatorLiveData<Int>().apply {
            addSource(selectedQuantities) { notifyIfMatching(id, this, it) }
        }
    }

    /**
     * The home (and category) the main home shows, as (homeId, categoryId).
     */
    val selectedHome = MutableLiveData<Pair<Long, Int>>()

    fun selectHome(homeId: Long, categoryId: Int) {
        selectedHome.setValue(Pair(homeId, categoryId))
    }

    fun setQuantity(id: Long, quantity: Int) {
        // setValue must run on the main thread. Active mediators for this id get the quantity at
        // once, and mediators for other ids ignore it.
        selectedQuantities.setValue(Pair(id, quantity))
    }

    companion object {
        private fun notifyIfMatching(
            id: Long,
            mediator: MediatorLiveData<Int>,
            selected: Pair<Long, Int>
        ) {
            if (id == selected.first) {
                mediator.setValue(selected.second)
            }
        }
    }
}
