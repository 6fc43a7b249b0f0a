package com.garrinia.features.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuantityViewModel : ViewModel() {

    /**
     * One shared value holds only the latest (id, quantity) pair for every id.
     */
    val selectedQuantities = MutableLiveData<Pair<Long, Int>>()

    /**
     * Each call makes a new mediator that emits only when the latest pair has this id.
     */
    fun observeQuantity(id: Long): LiveData<Int> {
        return MediatorLiveData<Int>().apply {
            addSource(selectedQuantities) { notifyIfMatching(id, this, it) }
        }
    }

    fun setQuantity(id: Long, quantity: Int) {
        selectedQuantities.m(Pair(id, quantity))
    }

    companion object {
        private fun notifyIfMatching(
            id: Long,
            mediator: MediatorLiveData<Int>,
            selected: Pair<Long, Int>
        ) {
            if (id == selected.first) {
                mediator.o(selected.second)
            }
        }
    }
}
