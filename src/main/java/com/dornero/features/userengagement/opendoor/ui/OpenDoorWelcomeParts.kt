/*
 * Helpers for the open-door welcome screen: a theme attribute resolver, a coroutine that advances
 * a ViewPager2 on a timer, and handleSwipe. handleSwipe fills the step pager with three translated
 * texts and wires the log-in and sign-up buttons; each button records a click through the activity
 * before launching the next screen. handleSwipe suspends until its coroutine is cancelled, so it
 * must be launched in a scope tied to the screen. Cancellation unregisters the swipe callback.
 */
package com.dornero.features.userengagement.opendoor.ui

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.router.features.userengagement.login.LoginLink
import com.garrinia.R
import com.garrinia.router.intentbuilder.ue.UserEngagementIntentBuilder
import com.garrinia.ui.widget.ActionableStepPager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/** The resource a theme attribute points at, 0 when the theme sets none. */
fun resolveAttributeResourceId(@AttrRes attr: Int, context: Context): Int =
    TypedValue().let { if (context.theme.resolveAttribute(attr, it, true)) it.resourceId else 0 }

/** Moves to the next page every [periodMillis] (back to the first after the last) while [owner] lives. */
fun ViewPager2.autoSwipe(owner: LifecycleOwner, periodMillis: Long) {
    // lifecycleScope cancels this endless loop when the owner is destroyed; delay is where the
    // cancellation lands.
    owner.lifecycleScope.launch {
        while (true) {
            delay(periodMillis)
            // The item count is reread on each tick, so an adapter change is followed. With 0 or 1
            // pages nothing moves; e.g. with 3 pages at item 2, (2 + 1) % 3 = 0 returns to the
            // first.
            val count = adapter?.itemCount ?: 0
            if (count > 1) currentItem = (currentItem + 1) % count
        }
    }
}

/**
 * Fills the pager with the welcome's process texts and its Log in / Sign up actions, then tracks each page
 * the visitor swipes to until the screen goes.
 */
suspend fun ActionableStepPager.handleSwipe(activity: OpenDoorWelcomeActivity) {
    // The adapter is set before the callbacks, so the pager has its three pages before any swipe
    // can be tracked.
    setMessagesAdapter(ProcessTextsAdapter())
    setPrimaryActionText(R.string.welcome_login)
    setPrimaryActionListener {
        OpenDoorWelcomeActivity.trackClick(activity, "Log In")
        activity.launchWithFadeAndFinish(activity.router.createIntent(activity, LoginLink))
    }
    setSecondaryActionText(R.string.welcome_register)
    setSecondaryActionListener {
        OpenDoorWelcomeActivity.trackClick(activity, "Sign Up")
        activity.launchWithFadeAndFinish(UserEngagementIntentBuilder(activity.router).createRegistrationIntent(activity))
    }
    // Never resumed: the coroutine stays suspended until cancelled, which keeps the callback
    // registered for the screen's lifetime.
    suspendCancellableCoroutine<Unit> { continuation ->
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // Only the start of a user drag is tracked; programmatic page changes such as
                // autoSwipe's go through settling, not dragging.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) OpenDoorWelcomeActivity.trackClick(activity, "Swipe")
            }
        }
        messagesPager.registerOnPageChangeCallback(callback)
        // Registered just before this line, so a cancellation always has a callback to remove.
        continuation.invokeOnCancellation { messagesPager.unregisterOnPageChangeCallback(callback) }
    }
}

private class ProcessTextsAdapter : RecyclerView.Adapter<ProcessTextsAdapter.Holder>() {
    /**
     * Array order is page order, and the item count is this array's size, 3.
     */
    private val texts = intArrayOf(
        R.string.mobile_prelogin_authentication_text_welcome_process_part1,
        R.string.mobile_prelogin_authentication_text_welcome_process_part2,
        R.string.mobile_prelogin_authentication_text_welcome_process_part3,
    )

    class Holder(val text: KawaUiTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(KawaUiTextView(parent.context).apply {
        // MATCH_PARENT in both directions, which ViewPager2 requires of its pages.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    })

    /**
     * Position indexes texts directly, so it stays within the three entries that getItemCount
     * reports.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = holder.text.setTranslatableRes(texts[position])

    override fun getItemCount() = texts.size
}
