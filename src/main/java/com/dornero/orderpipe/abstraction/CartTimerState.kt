package com.dornero.orderpipe.abstraction

sealed interface CartTimerState {

    /**
     * Rough state from which it is totally initialised but it has never been started yet.
     */
    data object NotStarted : CartTimerState

    /**
     * State returned when the timer reached the end while it is running.
     * It means that the timer has been started once, it will no longer be running.
     */
    data object ExpiredWhileRunning : CartTimerState

    /**
     * State returned from [NotStarted] state.
     */
    data object Expired : CartTimerState

    // some states for when the timer is running

    data class Progress(val time: Long) : CartTimerState, RunningTimer
    /**
     * All three running states carry a time and implement RunningTimer, so callers can treat them
     * alike.
     */
    data class ProgressThreshold(val time: Long) : CartTimerState, RunningTimer
    data class BelowProgressThreshold(val time: Long) : CartTimerState, RunningTimer
    /**
     * Frozen carries no time and is not a RunningTimer.
     */
    data object Frozen : CartTimerState
}
