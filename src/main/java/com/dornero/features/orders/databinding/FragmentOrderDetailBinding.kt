/*
 * Binds the legacy order details layout: a progress bar, four status step views and six section
 * views from the detail package, all found by id under a LinearLayout root. inflate always
 * inflates with attachToRoot false and adds the view itself only when asked, then bind resolves
 * every view with requireViewById, so any missing id throws during binding. The view types come
 * from the constructor's parameter types, so a view of another class under one of these ids fails
 * with a cast error.
 */
package com.dornero.features.orders.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.dornero.features.orders.detail.OrderDeliveryView
import com.dornero.features.orders.detail.OrderExpeditionView
import com.dornero.features.orders.detail.OrderHeaderView
import com.dornero.features.orders.detail.OrderProductsView
import com.dornero.features.orders.detail.OrderSummaryView
import com.dornero.features.orders.detail.OrderValidationView
import com.garrinia.R

/**
 * Binding of fragment_order_detail.xml (the legacy order details): its progress, its four status steps and
 * its six sections.
 */
class FragmentOrderDetailBinding private constructor(
    private val rootView: LinearLayout,
    val orderDetailProgress: ProgressBar,
    val orderDetailStep1: View,
    val orderDetailStep2: View,
    val orderDetailStep3: View,
    val orderDetailStep4: View,
    val orderDetailHeader: OrderHeaderView,
    val orderDetailValidation: OrderValidationView,
    val orderDetailSummary: OrderSummaryView,
    val orderDetailProducts: OrderProductsView,
    val orderDetailExpedition: OrderExpeditionView,
    val orderDetailDelivery: OrderDeliveryView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOrderDetailBinding {
            // Passing the parent with false gives the root the parent's layout params without
            // attaching it yet.
            val root = inflater.inflate(R.layout.fragment_order_detail, parent, false)
            // Attaches only when requested and a parent exists; with a null parent the flag is
            // silently ignored, and either way the binding's root is the inflated view.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentOrderDetailBinding = FragmentOrderDetailBinding(
            root as LinearLayout,
            root.requireViewById(R.id.order_detail_progress),
            root.requireViewById(R.id.order_detail_step1),
            root.requireViewById(R.id.order_detail_step2),
            root.requireViewById(R.id.order_detail_step3),
            root.requireViewById(R.id.order_detail_step4),
            root.requireViewById(R.id.order_detail_header),
            root.requireViewById(R.id.order_detail_validation),
            root.requireViewById(R.id.order_detail_summary),
            root.requireViewById(R.id.order_detail_products),
            root.requireViewById(R.id.order_detail_expedition),
            root.requireViewById(R.id.order_detail_delivery),
        )
    }
}
