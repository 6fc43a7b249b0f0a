package tracking

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/** The order pipe's analytics (the checkout terms' tracker), over the app's Mixpanel. */
class OrderPipeTrackingManager(val mixPanelManager: MixPanelManager)
