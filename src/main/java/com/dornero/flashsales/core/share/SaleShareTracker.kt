package com.dornero.flashsales.core.share

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/** Tracks the sale shares: the events are sent through [mixPanelManager]. */
class SaleShareTracker(val mixPanelManager: MixPanelManager)
