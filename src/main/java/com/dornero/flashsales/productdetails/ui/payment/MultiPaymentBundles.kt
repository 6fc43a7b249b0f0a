package com.dornero.flashsales.productdetails.ui.payment

import androidx.fragment.app.Fragment
import com.dornero.flashsales.core.entity.MultiPaymentInfo
import com.dornero.vpcore.route.RouteBundles

/** The payment offers that the multi-payment sheet is given in its arguments. */
internal fun RouteBundles.multiPaymentInfo(fragment: Fragment): MultiPaymentInfo = getParameter(fragment.requireArguments())
