package com.dornero.flashsales.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dornero.catalog.ui.CatalogFragment
import com.dornero.flashsales.core.share.ShareSaleDetails
import com.dornero.router.features.flashsales.BrandAlertState
import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.router.features.flashsales.CatalogSale
import com.dornero.router.features.flashsales.FlashSaleInfo
import com.dornero.router.features.flashsales.ParameterSource
import com.dornero.vpcore.route.getParameter
import com.garrinia.R
import salesargs.SalesViewModelArgs

/**
 * The sales flow's start (sales_flow): the sale of its [SalesViewModelArgs] shown as its catalogue, the master
 * whose products open their page. FlashSalesFragment hands it the sale's share information.
 */
class FlashSalesMasterDetailFlowFragment : Fragment(R.layout.fragment_flash_sales_master_detail) {

    /** What a share of this sale sends, once the host has it. */
    var shareInformation: ShareSaleDetails? = null
        private set

    fun showShareInformation(shareInformation: ShareSaleDetails?) {
        this.shareInformation = shareInformation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            val saleId = requireArguments().getParameter<SalesViewModelArgs>().first
            val parameter = CatalogParameter(
                flashSaleInfo = FlashSaleInfo(saleId, BrandAlertState.NotSubscribed),
                source = ParameterSource.Unfiltered,
                sale = CatalogSale(saleId, null)
            )
            childFragmentManager.beginTransaction()
                .replace(R.id.flash_sales_master, CatalogFragment.newInstance(parameter))
                .commit()
        }
    }
}
