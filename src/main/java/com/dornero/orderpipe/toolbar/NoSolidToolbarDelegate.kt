package com.dornero.orderpipe.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.garrinia.datasource.CartDao
import com.garrinia.ui.cart.CartTimer
import java.util.concurrent.TimeUnit

/**
 * What a [NoSolidToolbar] shows of the member's cart: the countdown (shown while the cart runs,
 * highlighted once five minutes or less remain) and the number of products in the cart kept on the
 * device. A click on the countdown button folds the timer away or brings it back.
 * Each getter returns the same LiveData instance for the delegate's whole life.
 */
class NoSolidToolbarDelegate {

    private val secondsLeft: LiveData<Long> = CartTimer.Countdown.secondsLeft

    private val timerShown = MediatorLiveData(true)

    private val cartCount: LiveData<Int> =
        secondsLeft.map { CartDao().getCart()?.nbProducts ?: 0 }.distinctUntilChanged()

    private val cartCountVisibility: LiveData<Boolean> = cartCount.map { it > 0 }.distinctUntilChanged()

    private val timerHighlight: LiveData<Boolean> =
        secondsLeft.map { it <= TimeUnit.MINUTES.toSeconds(HIGHLIGHT_MINUTES) }.distinctUntilChanged()

    private val timerVisibility: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        fun update() {
            value = (secondsLeft.value ?: 0L) > 0 && timerShown.value == true
        }
        addSource(secondsLeft) { update() }
        addSource(timerShown) { update() }
    }.distinctUntilChanged()

    fun cartCount(): LiveData<Int> = cartCount

    fun cartCountVisibility(): LiveData<Boolean> = cartCountVisibility

    fun timerHighlight(): LiveData<Boolean> = timerHighlight

    fun timerVisibility(): LiveData<Boolean> = timerVisibility

    fun onClick() {
        timerShown.value = timerShown.value != true
    }

    private companion object {
        const val HIGHLIGHT_MINUTES = 5L
    }
}
