package com.garrinia.marketplace.order.details

import javax.inject.Scope

/** One instance per order details screen. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class OrderDetailsScope
