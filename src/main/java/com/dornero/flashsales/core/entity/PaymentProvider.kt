package com.dornero.flashsales.core.entity

/** The providers of the instalment offers that have their own icon. */
enum class PaymentProvider { PAYPAL, ONEY }
