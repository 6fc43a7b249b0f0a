package com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state

/**
 * What a screen of the return flow tells its host.
 */
sealed class ActivityEvent {
    /** Leave the flow. */
    object Reset : ActivityEvent()

    /** The screen's message was sent: show what comes after it. */
    object Finish : ActivityEvent()

    object Busy : ActivityEvent()

    object Ready : ActivityEvent()

    class Notification(val viewState: ViewState) : ActivityEvent()
}
