package com.garrinia.ui.cart

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The cart countdown shown in the toolbars: minutes and seconds left before the cart expires,
 * hidden while there is no running cart. One countdown runs for the whole app ([start] / [update]),
 * ticking each second on the main thread; [Countdown.secondsLeft] publishes it.
 */
class CartTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val secondsObserver = Observer<Long> { seconds -> render(seconds) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Countdown.secondsLeft.observeForever(secondsObserver)
    }

    override fun onDetachedFromWindow() {
        Countdown.secondsLeft.removeObserver(secondsObserver)
        super.onDetachedFromWindow()
    }

    private fun render(seconds: Long) {
        if (seconds <= 0) {
            visibility = View.GONE
            return
        }
        text = String.format(
            Locale.ROOT,
            "%d:%02d",
            TimeUnit.SECONDS.toMinutes(seconds),
            seconds % TimeUnit.MINUTES.toSeconds(1)
        )
        visibility = View.VISIBLE
    }

    /**
     * The seconds left in the cart, 0 when there is no running cart.
     */
    object Countdown {
        private val mutableSecondsLeft = MutableLiveData(0L)

        @JvmStatic
        val secondsLeft: LiveData<Long>
            get() = mutableSecondsLeft

        private val handler = Handler(Looper.getMainLooper())
        private var endElapsedMillis = 0L

        private val tick = object : Runnable {
            override fun run() {
                val left = remainingSeconds()
                mutableSecondsLeft.value = left
                if (left > 0) {
                    handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1))
                }
            }
        }

        internal fun restart(seconds: Long, publishNow: Boolean) {
            endElapsedMillis = SystemClock.elapsedRealtime() + TimeUnit.SECONDS.toMillis(seconds.coerceAtLeast(0))
            handler.removeCallbacks(tick)
            if (publishNow) {
                mutableSecondsLeft.postValue(remainingSeconds())
            }
            if (seconds > 0) {
                handler.postDelayed(tick, TimeUnit.SECONDS.toMillis(1))
            } else {
                mutableSecondsLeft.postValue(0L)
            }
        }

        private fun remainingSeconds(): Long =
            TimeUnit.MILLISECONDS.toSeconds(endElapsedMillis - SystemClock.elapsedRealtime()).coerceAtLeast(0)
    }

    companion object {
        /**
         * Starts the countdown from [seconds]; a negative or 0 value stops it (no cart).
         * [publishNow] shows the new value at once rather than at the next tick.
         */
        @JvmStatic
        fun start(seconds: Long, publishNow: Boolean) = Countdown.restart(seconds, publishNow)

        /**
         * Sets the seconds left from a fresher count of the server, the countdown going on from there.
         */
        @JvmStatic
        fun update(seconds: Long, publishNow: Boolean) = Countdown.restart(seconds, publishNow)
    }
}
