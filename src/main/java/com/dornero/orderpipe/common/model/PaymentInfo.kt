package com.dornero.orderpipe.common.model

/** What the checkout hands to the payment (CheckoutState.Failure.CartFrozen); no caller reads a member through it. */
interface PaymentInfo
