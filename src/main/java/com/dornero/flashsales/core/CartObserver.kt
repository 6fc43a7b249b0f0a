package com.dornero.flashsales.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver

/**
 * Follows the flash-sale cart for a screen while its view lives.
 */
class CartObserver {
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {}
}
