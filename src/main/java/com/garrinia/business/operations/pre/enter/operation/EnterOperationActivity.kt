package com.garrinia.business.operations.pre.enter.operation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dornero.flashsales.uiv2.FlashSalesFragment
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.requireParameter
import com.garrinia.R
import salesargs.SalesViewModelArgs

/**
 * The sale [EnterOperationRoute] enters (written here: the tree holds the route but not its
 * screen): the flash-sales host (FlashSalesFragment) for that sale, whose flow shows its catalogue,
 * from which its products and filters open.
 */
class EnterOperationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_operation)
        if (savedInstanceState == null) {
            val saleId = intent.requireParameter<EnterOperationRoute>().operationId.toString()
            supportFragmentManager.beginTransaction()
                .replace(R.id.enter_operation_container, FlashSalesFragment().apply {
                    arguments = RouteBundles.toBundle(SalesViewModelArgs(saleId, null))
                })
                .commit()
        }
    }
}
