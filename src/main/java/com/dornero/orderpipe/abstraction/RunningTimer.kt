package com.dornero.orderpipe.abstraction

/** A cart timer state that counts down (CartTimerState's Progress states). */
interface RunningTimer
