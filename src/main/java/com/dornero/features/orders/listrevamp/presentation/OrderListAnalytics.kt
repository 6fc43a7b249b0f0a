package com.dornero.features.orders.listrevamp.presentation

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * Where the order list sends its tracking events.
 */
class OrderListAnalytics(val mixPanelManager: MixPanelManager)
