/*
 * Declares the terms of sale step's view, presenter and interactor. The presenter takes the ticks
 * and saves and restores its state, the view only draws what it is given, and the interactor's
 * single call saves the newsletter opt-ins as an RxJava Single.
 */
package com.garrinia.marketplace.purchase.cgv

import android.os.Bundle
import com.garrinia.marketplace.purchase.cgv.model.network.NewsletterWsItem
import com.garrinia.marketplace.purchase.cgv.model.network.TermOfSalesWsItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem
import com.garrinia.marketplace.ws.service.NewslettersOptin
import com.garrinia.marketplace.ws.service.NewslettersOptinResult
import io.reactivex.Single
import java.util.UUID

/** The marketplace terms of sale step: terms to accept, newsletters to tick, then pay. */
interface MktTermsOfSalesContract {

    interface MktTermsOfSalesView {
        fun displayItems(items: List<TermsOfSalesUiItem>)
        fun setPayButtonEnabled(enabled: Boolean)
        fun setLoading(loading: Boolean)
        fun showError()
        fun goToNextStep()
    }

    interface MktTermsOfSalesPresenter {
        fun setTerms(terms: List<TermOfSalesWsItem>?, newsletters: List<NewsletterWsItem>?)
        /**
         * Items are identified by the UUIDs the rows carry, not by their position in the list.
         */
        fun onTermChecked(changedItemId: UUID, isChecked: Boolean)
        fun onNewsletterChecked(changedItemId: UUID, isChecked: Boolean)
        fun onPayClicked()
        fun formatPrice(priceValue: Double): String
        fun getPayButtonText(): String
        /**
         * saveState and restoreState pair up: the activity stores the first one's bundle and
         * passes it back to the second after recreation, possibly as null.
         */
        fun saveState(): Bundle
        fun restoreState(bundle: Bundle?)
    }

    interface MktTermsOfSalesInteractor {
        fun saveNewslettersOptin(optinData: NewslettersOptin): Single<NewslettersOptinResult>
    }
}
