/*
 * Shows a countdown banner cell in the home list. The delegate inflates and binds
 * CountdownBannerModel items, and its view holder shows the message and image. The holder also
 * runs a CountDownTimer that writes the time left into countText. Each holder keeps at most one
 * timer: bind restarts it, and onViewRecycled cancels it so a reused cell stops updating from its
 * old model. Clicks pass the last bound model to the click listener.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.CountdownBannerModel
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.utils.media.loadImage
import java.util.Date

class CountdownBannerDelegate(
    private val clickListener: (CountdownBannerModel) -> Unit
) : AdapterDelegate<DisplayableItem> {

    override val viewType = HomeModuleType.COUNTDOWN_BANNER.layoutResId

    override fun isHandledBy(item: DisplayableItem): Boolean = item is CountdownBannerModel

    /**
     * Items count as the same only when they are equal, so any changed field makes the list treat
     * the banner as a different item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
        newItem == oldItem

    override fun createViewHolder(parent: ViewGroup): CountdownBannerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_countdown_banner, parent, false)

        return CountdownBannerViewHolder(view)
    }

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // This is an unchecked cast, so the adapter must send here only items that pass
        // isHandledBy, or it throws ClassCastException.
        val countdownBannerView = item as CountdownBannerModel

        (holder as CountdownBannerViewHolder).bind(countdownBannerView)

        // Unlike the other delegates here, this cell is bound with fullSpan set to false.
        GridItemHelper.setFullSpan(holder.itemView, fullSpan = false)
    }

    /**
     * Stops the ticking timer before the holder is reused; otherwise the old timer would keep
     * overwriting countText on a row that now shows other data.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? CountdownBannerViewHolder)?.cancelTimer()
    }

    inner class CountdownBannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set by bind; a click before the first bind would throw, because a lateinit property is
         * read before it is set.
         */
        private lateinit var countdownBannerView: CountdownBannerModel
        private var countDownTimer: CountDownTimer? = null

        private val imageView: ImageView = view.findViewById(R.id.item_countdown_banner_image)
        private val messageText: TextView = view.findViewById(R.id.item_countdown_banner_message_text)
        private val countText: TextView = view.findViewById(R.id.item_countdown_banner_count_text)

        init {
            itemView.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(v: View) {
            clickListener(countdownBannerView)
        }

        fun bind(countdownBannerView: CountdownBannerModel) {
            this.countdownBannerView = countdownBannerView

            messageText.setText(countdownBannerView.message)
            imageView.loadImage(countdownBannerView.image.url)
            startTimer()
        }

        fun cancelTimer() {
            countDownTimer?.cancel()
            countDownTimer = null
        }

        // Counts down to the banner's end date, refreshing the text every second
        fun startTimer() {
            // Cancelling first keeps one timer per holder when bind runs again on a holder that
            // was never recycled.
            countDownTimer?.cancel()
            // For example, an end date 90 s ahead gives 90000 ms, so the timer ticks about every
            // 1000 ms and onTick receives the milliseconds left.
            val remaningTime = countdownBannerView.endDate.getTime() - Date().getTime()
            // A time left of one second or less, including an end date already past, shows the
            // zeroed text at once and starts no timer.
            if (remaningTime <= 1000) {
                countText.text = "0j - 00 : 00 : 00"
                countDownTimer = null
            } else {
                countDownTimer = object : CountDownTimer(remaningTime, 1000) {
                    override fun onFinish() {
                        countText.text = "0j - 00 : 00 : 00"
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        countText.text = millisUntilFinished.formatDuration()
                    }
                }.also {
                    it.start()
                }
            }
        }
    }
}
