/*
 * View extensions for visibility, padding and top margin, plus RxJava click streams. clicks2 wraps
 * the view's click listener in an Observable: subscribing installs the listener, each click emits
 * Unit, and disposing removes it. throttledClicks passes only the first click in each time window.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

fun View.clicks2(): Observable<Any> = Observable.create<Any> {
    bindClickEmitter(it)
}

private fun View.bindClickEmitter(emitter: ObservableEmitter<Any>) {
    // A view holds one click listener, so a later subscription or setOnClickListener call replaces
    // this one.
    setOnClickListener { emitClick(emitter, it) }
    emitter.setCancellable { clearClickListener(this) }
}

private fun emitClick(emitter: ObservableEmitter<Any>, it: View) {
    if (!emitter.isDisposed) {
        emitter.onNext(Unit)
    }
}

private fun clearClickListener(view: View) {
    view.setOnClickListener(null)
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.setRightPadding(padding: Int) {
    setPadding(paddingLeft, paddingTop, padding, paddingBottom)
}

fun View.setTopMargin(topMargin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.topMargin = topMargin
        // Assigning layoutParams back makes the view request a layout with the new margin.
        layoutParams = this
    }
}

fun View.setTopPadding(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
}

/**
 * With the defaults, after an emitted click any further clicks within 200 ms are dropped.
 */
fun View.throttledClicks(timeout: Long = 200,
                         unit: TimeUnit = TimeUnit.MILLISECONDS,
                         scheduler: Scheduler = AndroidSchedulers.mainThread()): Observable<Any> = clicks2().throttleFirst(timeout, unit, scheduler)

fun View.show() {
    visibility = View.VISIBLE
}
