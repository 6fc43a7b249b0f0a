package com.dornero.features.orders.databinding

import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of include_orders_activity.xml (the orders screens' toolbar over their content), over its root.
 */
class ActivityOrdersBinding(private val rootView: RelativeLayout) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
