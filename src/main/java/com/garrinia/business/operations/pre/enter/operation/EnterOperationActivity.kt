package com.garrinia.business.operations.pre.enter.operation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dornero.catalog.ui.CatalogFragment
import com.dornero.router.features.flashsales.BrandAlertState
import com.dornero.router.features.flashsales.CatalogParameter
import com.dornero.router.features.flashsales.CatalogSale
import com.dornero.router.features.flashsales.FlashSaleInfo
import com.dornero.router.features.flashsales.ParameterSource
import com.dornero.vpcore.route.requireParameter
import com.garrinia.R

/**
 * The sale [EnterOperationRoute] enters (written here: the tree holds the route but not its
 * screen): its catalogue, from which its products and filters open.
 */
class EnterOperationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_operation)
        if (savedInstanceState == null) {
            val saleId = intent.requireParameter<EnterOperationRoute>().operationId.toString()
            val parameter = CatalogParameter(
                flashSaleInfo = FlashSaleInfo(saleId, BrandAlertState.NotSubscribed),
                source = ParameterSource.Unfiltered,
                sale = CatalogSale(saleId, null)
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.enter_operation_container, CatalogFragment.newInstance(parameter))
                .commit()
        }
    }
}
