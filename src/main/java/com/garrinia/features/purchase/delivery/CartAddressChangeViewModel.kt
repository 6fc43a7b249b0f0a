/*
 * Sends a cart delivery address change to the server through CartController and reports the
 * outcome to observers through two LiveData streams. A successful result sets the success signal
 * and then brings the local CartService copy in line with the server. A failure is published on
 * the error stream instead. Each subscription is held in a composite that is cleared with the
 * ViewModel.
 */
package com.garrinia.features.purchase.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.datasource.CartService
import com.garrinia.features.cart.CartController
import com.dornero.features.cart.data.CartAddress
import com.garrinia.ws.result.cart.ChangeCartAddressResult
import io.reactivex.disposables.CompositeDisposable

internal class CartAddressChangeViewModel(
        private val serverSideCartModifier: CartController,
        private val localCartInfoModifier: CartService
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val successSignal = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = successSignal

    private val errorSignal = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = errorSignal

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun changeAddress(address: CartAddress) {
        serverSideCartModifier.changeCartAddress(address)
            .subscribe(this::onAddressChanged, this::handleError)
            .addToComposite(disposables)
    }

    private fun onAddressChanged(result: ChangeCartAddressResult) {
        successSignal.value = true

        val cartDetail = result.cartDetail
        // A result without cart detail clears the local cart, so no stale local copy is kept.
        if (cartDetail != null) {
            localCartInfoModifier.updateCart(cartDetail)
        } else {
            localCartInfoModifier.clearCart()
        }
    }

    private fun handleError(e: Throwable) {
        errorSignal.value = e
    }
}
