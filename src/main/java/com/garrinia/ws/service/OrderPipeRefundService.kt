package com.garrinia.ws.service

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dornero.promotion.remote.data.remote.Service
import com.dornero.promotion.remote.data.remote.model.AddPromocodeRequest
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.ws.callbacks.cart.SetVoucherToCartCallbacks
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import summarydependencies.cartRetrofit

/**
 * The order pipe's vouchers: [setVoucherToCart] puts a voucher code in the member's cart, as a promo code of the cart
 * (`api/cartproxy/orderpiper/cart/v3/promocode`, the promotion service). A refused code answers its error code, which
 * the callbacks get as the message's key.
 */
object OrderPipeRefundService {

    @JvmStatic
    fun setVoucherToCart(voucher: String, fragment: Fragment, callbacks: SetVoucherToCartCallbacks) {
        fragment.lifecycleScope.launch {
            val answer = withContext(Dispatchers.IO) {
                runCatching {
                    ApplicationComponentHolder.component.cartRetrofit().create(Service::class.java)
                        .addPromocode(AddPromocodeRequest(voucher))
                }
            }
            val response = answer.getOrNull()
            when {
                response == null -> callbacks.onVoucherRefused(NETWORK_ERROR)
                response.isSuccessful -> callbacks.onVoucherTaken(voucher, arrayListOf())
                else -> callbacks.onVoucherRefused(errorCode(response.errorBody()?.string()))
            }
        }
    }

    private fun errorCode(body: String?): String = runCatching {
        JsonParser.parseString(body.orEmpty()).asJsonObject.get("errorCode").asString
    }.getOrDefault(UNKNOWN_ERROR)

    private const val NETWORK_ERROR = "NETWORK_ERROR"
    private const val UNKNOWN_ERROR = "UNKNOWN_ERROR"
}
