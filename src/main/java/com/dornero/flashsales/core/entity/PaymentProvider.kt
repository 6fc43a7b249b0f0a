package com.dornero.flashsales.core.entity

/** The providers of the instalment offers: those with their own icon, and any OTHER. */
enum class PaymentProvider { PAYPAL, ONEY, OTHER }
