/*
 * Contract for dispatching a banner event with a context, plus suspending flush and cancel.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.dispatcher

import dispatch.DispatchContext
import event.BannerEvent

internal interface BannerDispatcher {
    fun dispatch(bannerEvent: BannerEvent, context: DispatchContext): Any?
    suspend fun flush()
    fun cancel()
}
