package com.garrinia.marketplace.injection

import javax.inject.Scope

/** One instance per marketplace component, i.e. per logged-in session. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MarketplaceScope
