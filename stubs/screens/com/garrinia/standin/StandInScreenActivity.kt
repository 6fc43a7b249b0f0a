// Stand-in for the screens that RouteInitializer's routes open and that are absent from the tree (purchase,
// alerts, sale entry): a plain screen naming itself and the parameter its link carries, so that the routes run.
package com.garrinia.standin

import android.os.Bundle
import android.widget.TextView
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.features.base.BaseActivity

open class StandInScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parameter = intent.extras?.let { RouteBundles.getParameter<ParcelableParameter?>(intent) }
        setContentView(TextView(this).apply {
            id = android.R.id.text1
            setPadding(48, 48, 48, 48)
            text = listOfNotNull(this@StandInScreenActivity.javaClass.simpleName, parameter?.toString()).joinToString("\n")
        })
    }
}
