/*
 * Implements the terms-of-sales interactor by passing the newsletter opt-in payload to the cart
 * Retrofit service and returning that service's Single unchanged.
 */
package com.garrinia.marketplace.purchase.cgv

import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.marketplace.ws.service.NewslettersOptin
import com.garrinia.marketplace.ws.service.NewslettersOptinResult
import io.reactivex.Single

class CartTermsOfSalesInteractor(
    private val cartServiceRetrofit: CartServiceRetrofit
) : MktTermsOfSalesContract.MktTermsOfSalesInteractor {

    override fun saveNewslettersOptin(optinData: NewslettersOptin): Single<NewslettersOptinResult> =
        cartServiceRetrofit.postNewslettersOptin(optinData)
}
