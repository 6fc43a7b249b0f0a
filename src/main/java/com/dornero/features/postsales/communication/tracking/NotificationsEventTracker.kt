package com.dornero.features.postsales.communication.tracking

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * What the communication screens send their Mixpanel events through.
 */
class NotificationsEventTracker(val mixPanelManager: MixPanelManager)
