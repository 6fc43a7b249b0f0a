package com.garrinia.features.checkout.ui.view

import android.view.View

/** Taps on the checkout's billing module (BillingModuleView.setOnClick), handled by the checkout page. */
interface BillingModuleInteraction {
    fun onClick(view: View)
}
