/*
 * Converts between web-service, presenter and UI items for the terms-of-sale list. Incoming terms
 * and newsletters each get a new random UUID and start unchecked. A term is rejected with null
 * when it lacks sellers or content. Going from presenter to UI does not build new objects: it
 * writes the presenter's checked flag onto the cached UI item and returns that same instance.
 */
package com.garrinia.marketplace.purchase.cgv

import com.garrinia.core.utils.CollectionUtils
import com.garrinia.marketplace.purchase.cgv.model.network.NewsletterWsItem
import com.garrinia.marketplace.purchase.cgv.model.network.TermOfSalesWsItem
import com.garrinia.marketplace.purchase.cgv.model.presenter.TermsOfSalesPresenterState.NewsletterPresenterItem
import com.garrinia.marketplace.purchase.cgv.model.presenter.TermsOfSalesPresenterState.TermOfSalesPresenterItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.NewsletterUiItem
import com.garrinia.marketplace.purchase.cgv.model.ui.TermsOfSalesUiItem.TermOfSalesUiItem
import java.util.UUID

internal object TermsOfSalesMapper {
	fun termToUi(item: TermOfSalesPresenterItem): TermsOfSalesUiItem = applyTermState(item)

	fun newsletterToUi(item: NewsletterPresenterItem): TermsOfSalesUiItem = applyNewsletterState(item)

	fun wsTermToUi(item: TermOfSalesWsItem): TermOfSalesUiItem? = parseTermOfSales(item)

	fun wsNewsletterToUi(item: NewsletterWsItem): NewsletterUiItem = parseNewsletter(item)

	/**
	 * Mutates the cached item in place, so every earlier reference to it also sees the new flag.
	 */
	private fun applyTermState(item: TermOfSalesPresenterItem): TermsOfSalesUiItem {
		item.uiItem.checked = item.isChecked
		return item.uiItem
	}

	private fun applyNewsletterState(item: NewsletterPresenterItem): TermsOfSalesUiItem {
		item.uiItem.checked = item.isChecked
		return item.uiItem
	}

	/**
	 * Returns null when sellers are null or empty, or when content is null. Sellers are mapped by
	 * name and link.
	 */
	private fun parseTermOfSales(item: TermOfSalesWsItem): TermOfSalesUiItem? {
		if (!isValidTerm(item)) {
			return null
		}
		return TermOfSalesUiItem(
			UUID.randomUUID(),
			item.content ?: return null,
			item.sellers?.map { TermOfSalesUiItem.SellerUiItem(it.name, it.link) } ?: return null,
			false
		)
	}

	/**
	 * Newsletters are never rejected; the HTML content is passed through as it is.
	 */
	private fun parseNewsletter(item: NewsletterWsItem): NewsletterUiItem {
		return NewsletterUiItem(
			UUID.randomUUID(),
			item.htmlContent,
			false
		)
	}

	/**
	 * A null item or a seller list that CollectionUtils reports as empty is invalid.
	 */
	private fun isValidTerm(item: TermOfSalesWsItem?): Boolean {
		return item != null && !CollectionUtils.isEmpty(item.sellers)
	}
}
