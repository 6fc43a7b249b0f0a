/*
 * Builds one pager page per payment provider, with text blocks, an optional notice web page, a
 * logo and the provider's installment plans. Each bind rewrites or hides every view from the
 * PaymentInfo, so a reused holder does not show leftovers from its previous provider. Whether the
 * list has exactly one provider is fixed when holders are created, and it decides whether the logo
 * appears on the page or only in the sheet's tabs. Installment plans show as a tabbed pager when
 * there are several, as one title when there is one, and not at all when there are none.
 */
package com.dornero.flashsales.productdetails.ui.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dornero.flashsales.core.entity.PaymentInfo
import com.dornero.flashsales.core.entity.PaymentProvider
import com.dornero.flashsales.productdetails.databinding.PaymentProviderBinding
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.dornero.flashsales.core.entity.InstallmentParameter

internal class PaymentProvidersAdapter(
    private val paymentProviders: List<PaymentInfo>,
    @ColorInt private val primaryColor: Int
) : RecyclerView.Adapter<PaymentProvidersAdapter.PaymentProviderViewHolder>() {

    override fun getItemCount(): Int = paymentProviders.size

    override fun onBindViewHolder(holder: PaymentProviderViewHolder, position: Int) {
        holder.bind(paymentProviders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentProviderViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val binding = PaymentProviderBinding.inflate(inflater, parent, false)

        // The provider list is fixed in the constructor, so this size check gives the same answer
        // for every holder created.
        return PaymentProviderViewHolder(binding, primaryColor, paymentProviders.size == 1)
    }

    class PaymentProviderViewHolder(
        private val binding: PaymentProviderBinding,
        @ColorInt private val primaryColor: Int,
        private val isSingleProvider: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so a rebind can detach the previous mediator before a new one is attached. It stays
         * null until the first bind with two or more plans.
         */
        private var installmentsMediator: TabLayoutMediator? = null

        fun bind(paymentProvider: PaymentInfo) {
            bindPaymentInfo(paymentProvider)
        }

        private fun bindText(textContent: String?, textView: KawaUiTextView) {
            // A null text leaves the old text in place but hides the view. A blank text is set and
            // also hidden. For example, null gives GONE with stale text, "  " gives GONE, and "Pay
            // later" gives VISIBLE.
            textContent?.let { textView.text = it }
            textView.visibility = if (textContent.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        private fun bindLogo(logoImageView: ImageView, @DrawableRes logoResource: Int?) {
            if (logoResource == null) {
                logoImageView.hide()
            } else {
                logoImageView.show()
                logoImageView.setImageResource(logoResource)
            }
        }

        private fun bindPaymentInfo(paymentInfo: PaymentInfo) {
            // The divider takes the theme primary color that the sheet resolves and passes in.
            binding.divider.setBackgroundColor(primaryColor)

            bindText(paymentInfo.title, binding.paymentProviderTitle)
            bindText(paymentInfo.cartText, binding.paymentProviderCartText)
            bindText(paymentInfo.legalText, binding.paymentProviderLegalText)
            bindText(paymentInfo.brandText, binding.paymentProviderBrandText)
            bindText(paymentInfo.summary, binding.paymentProviderSummary)
            bindNoticeSheet(paymentInfo.noticeSheetUrl, binding.paymentProviderNoticeSheetWebview)
            // With several providers the icon is shown in the tabs instead
            bindLogo(
                binding.paymentProviderLogo,
                paymentInfo.provider.getProviderIcon().takeIf { isSingleProvider }
            )
            bindInstallments(paymentInfo.installments, primaryColor)

            // The subtitle is visible for Oney only.
            binding.paymentProviderSubtitle.visibility =
                if (paymentInfo.provider == PaymentProvider.ONEY) View.VISIBLE else View.GONE
        }

        private fun bindInstallments(installments: List<InstallmentParameter>, @ColorInt tabColor: Int) {
            // For example, three plans show the tabs and a pager with three tabs, each named after
            // its plan. One plan shows only its title. Zero plans hide all three views.
            if (installments.size > 1) {
                binding.paymentInstallmentsTabs.show()
                binding.paymentInstallmentsTabs.setSelectedTabIndicatorColor(tabColor)
                binding.paymentInstallmentsPager.show()
                binding.paymentInstallmentsPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                binding.paymentInstallmentsPager.adapter = InstallmentsAdapter(installments)
                // Detaching first stops the old mediator from still driving the same tabs and
                // pager once the new one attaches.
                installmentsMediator?.detach()
                installmentsMediator = TabLayoutMediator(binding.paymentInstallmentsTabs, binding.paymentInstallmentsPager) { tab, position ->
                    tab.text = installments[position].name
                }.also { it.attach() }
                // The title is hidden because the tab labels already carry the plan names.
                binding.paymentProviderSingularInstallmentTitle.hide()
            } else if (installments.size == 1) {
                binding.paymentInstallmentsTabs.hide()
                binding.paymentInstallmentsPager.hide()
                // single() cannot throw here because the size is exactly 1. bindText hides the
                // title if the name is null or blank.
                bindText(installments.single().name, binding.paymentProviderSingularInstallmentTitle)
            } else {
                binding.paymentInstallmentsTabs.hide()
                binding.paymentInstallmentsPager.hide()
                binding.paymentProviderSingularInstallmentTitle.hide()
            }
        }

        private fun bindNoticeSheet(noticeSheetUrl: String?, webView: WebView) {
            // A null or blank URL only hides the web view. Otherwise the page starts loading and
            // the view is shown.
            if (noticeSheetUrl.isNullOrBlank()) {
                webView.hide()
            } else {
                webView.loadUrl(noticeSheetUrl)
                webView.show()
            }
        }
    }
}
