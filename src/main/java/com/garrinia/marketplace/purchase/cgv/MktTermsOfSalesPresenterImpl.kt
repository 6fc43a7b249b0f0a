/*
 * Drives the terms-of-sale checkout step. It turns web-service terms and newsletters into
 * presenter items that pair a random id, a checked flag, the source item and a cached UI item.
 * Checkbox callbacks find items by id, flip their flags in place, and then rebuild the list and
 * the pay-button state through updateView. Paying needs every term checked. It either submits the
 * checked newsletter opt-ins first, or goes straight to the next step. The whole state is
 * parcelled into a Bundle so it can be restored later.
 */
package com.garrinia.marketplace.purchase.cgv

import android.os.Bundle
import com.garrinia.features.base.mvp.BasePresenter
import com.garrinia.logger.FrontendLogger
import com.garrinia.logger.LogLevel
import com.garrinia.marketplace.R
import com.garrinia.marketplace.purchase.cgv.model.network.NewsletterWsItem
import com.garrinia.marketplace.purchase.cgv.model.network.TermOfSalesWsItem
import com.garrinia.marketplace.purchase.cgv.model.presenter.TermsOfSalesPresenterState
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.service.NewslettersOptin
import com.garrinia.marketplace.ws.service.NewslettersOptinResult
import com.garrinia.utils.ResourceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.UUID

class MktTermsOfSalesPresenterImpl(
	private val iceFox: ResourceProvider,
	private val priceFormatter: PriceFormatter,
	private val interactor: MktTermsOfSalesContract.MktTermsOfSalesInteractor,
	private val frontendLogger: FrontendLogger,
) : BasePresenter<MktTermsOfSalesContract.MktTermsOfSalesView>(), MktTermsOfSalesContract.MktTermsOfSalesPresenter {

	/**
	 * Starts with only the two section headers, each with a random id and a resource title. The
	 * term and newsletter lists are filled by setTerms or restoreState.
	 */
	private var state: TermsOfSalesPresenterState = TermsOfSalesPresenterState(
		TermsOfSalesUiItem.TermsOfSalesHeaderUiItem(
			UUID.randomUUID(),
			iceFox.getString(R.string.mobile_marketplace_orderpipe_cgv_marketplace_title)
		),
		TermsOfSalesUiItem.TermsOfSalesHeaderUiItem(
			UUID.randomUUID(),
			iceFox.getString(R.string.mobile_marketplace_orderpipe_newsletter_title)
		)
	)

	override fun setTerms(terms: List<TermOfSalesWsItem>?, newsletters: List<NewsletterWsItem>?) {
		// A null list gives an empty one. Terms the mapper rejects, such as those with no content
		// or no sellers, are logged and dropped. Each kept term starts unchecked.
		val pTerms = terms
			?.mapNotNull {
				val presenterTerm = TermsOfSalesMapper.wsTermToUi(it)
				if (presenterTerm != null) {
					TermsOfSalesPresenterState.TermOfSalesPresenterItem(presenterTerm.id, false, it, presenterTerm)
				} else {
					Timber.e(Throwable("Unable to create cgv item"))
					null
				}
			}
			?.toMutableList()
			?: mutableListOf()
		val pNewsletters = newsletters
			?.map {
				val uiItem = TermsOfSalesMapper.wsNewsletterToUi(it)
				TermsOfSalesPresenterState.NewsletterPresenterItem(uiItem.id, false, it, uiItem)
			}
			?.toMutableList()
			?: mutableListOf()
		// Replaces both lists and keeps the headers, so any earlier check marks are lost.
		state = state.copy(terms = pTerms, newsletters = pNewsletters)
		updateView()
	}

	override fun onTermChecked(changedItemId: UUID, isChecked: Boolean) {
		// Changes the flag on the shared item in place, and an unknown id is ignored. The view is
		// still refreshed either way.
		state.terms.firstOrNull { it.id == changedItemId }?.isChecked = isChecked
		updateView()
	}

	override fun onNewsletterChecked(changedItemId: UUID, isChecked: Boolean) {
		state.newsletters.firstOrNull { it.id == changedItemId }?.isChecked = isChecked
		updateView()
	}

	override fun onPayClicked() {
		// With an empty term list `all` is true, so paying goes through. For example, two checked
		// terms and no checked newsletter lead straight to goToNextStep.
		if (state.terms.all { it.isChecked }) {
			if (state.newsletters.any { it.isChecked }) {
				submitNewsletter(buildNewsletterOptin())
			} else {
				view?.goToNextStep()
			}
		}
	}

	override fun formatPrice(priceValue: Double): String {
		return priceFormatter.formatPrice(priceValue)
	}

	override fun getPayButtonText(): String {
		return iceFox.getText(R.string.mobile_marketplace_orderpipe_pay_cta).toString()
	}

	override fun saveState(): Bundle = Bundle().apply {
		putParcelable(STATE_FRAGMENT_OUT_BUNDLE_KEY, state)
	}

	/**
	 * When the bundle or saved state is missing, the current state is kept, but the view is
	 * refreshed anyway.
	 */
	override fun restoreState(bundle: Bundle?) {
		bundle?.getParcelable<TermsOfSalesPresenterState>(STATE_FRAGMENT_OUT_BUNDLE_KEY)?.let {
			state = it
		}
		updateView()
	}

	private fun showLoading(disposable: Disposable) {
		view?.setLoading(true)
	}

	private fun hideLoading() {
		view?.setLoading(false)
	}

	private fun showError(e: Throwable) {
		view?.showError()
		Timber.e(e)
	}

	/**
	 * Builds one opt-in per checked newsletter, carrying that item's seller ids and brand names.
	 */
	private fun buildNewsletterOptin(): NewslettersOptin {
		val optInList = state.newsletters
			.filter { it.isChecked }
			.map { NewslettersOptin.OptIn(it.wsItem.sellerIds, it.wsItem.brandNames) }
		return NewslettersOptin(optInList)
	}

	/**
	 * Items come in this order: section header, terms header, the terms, the optional newsletter
	 * section item, then the newsletter header and rows only when newsletters exist.
	 */
	private fun buildUiItems(presenterState: TermsOfSalesPresenterState): List<TermsOfSalesUiItem> = mutableListOf<TermsOfSalesUiItem>().apply {
		add(TermsOfSalesUiItem.TermsSectionHeaderUiItem)
		add(presenterState.termsHeader)
		// termToUi copies each presenter flag onto its cached UI item before listing it.
		addAll(presenterState.terms.map(TermsOfSalesMapper::termToUi))
		// Shown as long as at least one term of sales is still unchecked
		if (presenterState.terms.any { !it.isChecked }) {
			add(TermsOfSalesUiItem.NewsletterSectionUiItem)
		}
		if (presenterState.newsletters.isNotEmpty()) {
			add(presenterState.newsletterHeader)
			addAll(presenterState.newsletters.map(TermsOfSalesMapper::newsletterToUi))
		}
	}

	/**
	 * The request runs on the io scheduler and delivers on the main thread. Loading shows on
	 * subscribe and hides in doFinally, after both success and error. An error shows the error
	 * view and does not navigate.
	 */
	private fun submitNewsletter(optin: NewslettersOptin) {
		addDisposable(
			interactor.saveNewslettersOptin(optin)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(::showLoading)
				.doFinally(this::hideLoading)
				.subscribe(
					{ onNewsletterSubmitted(it) },
					::showError
				)
		)
	}

	/**
	 * A reply counts as failed when `datas` is false or `result` is not 1. Such a failure is only
	 * logged, and the flow still moves to the next step.
	 */
	private fun onNewsletterSubmitted(result: NewslettersOptinResult) {
		if (!result.datas || result.result != 1) {
			frontendLogger.log(LogLevel.Error, "Newsletter submit failed")
		}
		view?.goToNextStep()
	}

	private fun updateView() {
		view?.displayItems(buildUiItems(state))
		// Uses the same all-terms-checked rule that onPayClicked checks.
		view?.setPayButtonEnabled(state.terms.all { it.isChecked })
	}

	companion object {
		private const val STATE_FRAGMENT_OUT_BUNDLE_KEY = "MktTermsOfSalesPresenterState"
	}
}
