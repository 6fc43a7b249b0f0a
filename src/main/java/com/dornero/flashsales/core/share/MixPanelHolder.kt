package com.dornero.flashsales.core.share

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/** The Mixpanel manager the share events were last sent through, kept for the share screens that read it. */
object MixPanelHolder {
    @Volatile
    var manager: MixPanelManager? = null
        private set

    fun set(manager: MixPanelManager) {
        this.manager = manager
    }
}
