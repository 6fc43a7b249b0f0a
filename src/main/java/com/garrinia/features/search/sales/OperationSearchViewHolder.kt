/*
 * Shows one Operation as a banner row in a RecyclerView. bind stores the operation, shows or hides
 * its name, loads the banner and styles the info button, then passes the listener to the two click
 * handlers. The handlers are created once and attached in init, so rebinding a recycled holder
 * only updates what they refer to. Current operations use bannerImage, a ripple and a white info
 * button; all others use bannerImageSoon, no ripple and a black button.
 */
package com.garrinia.features.search.sales

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.search.R
import com.garrinia.ui.widget.CircularButton
import com.garrinia.ui.widget.RippleView
import com.garrinia.utils.media.loadMedia
import com.garrinia.ws.model.Operation

class OperationSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind; reading it before the first bind throws.
     */
    lateinit var operation: Operation
    /**
     * Attached in init and rebound on each bind, so clicks always reach the operation most
     * recently bound.
     */
    private val bannerClickHandler = OperationBannerClickListener()
    private val infoClickHandler = OperationInfoClickListener()

    private val whiteColor = ContextCompat.getColor(itemView.context, R.color.white)
    private val blackColor = ContextCompat.getColor(itemView.context, R.color.black)
    val bannerImageView: ImageView
        get() = bannerImage

    private val bannerRipple: RippleView = itemView.findViewById<View>(R.id.operation_banner_ripple) as RippleView
    private val bannerImage: ImageView = itemView.findViewById<View>(R.id.operation_banner_img) as ImageView
    private val infoButton: CircularButton = itemView.findViewById<View>(R.id.operation_info_btn) as CircularButton
    private val nameView: TextView = itemView.findViewById<View>(R.id.operation_name) as TextView
    /**
     * Passed to loadMedia as the load listener, together with the name view it acts on.
     */
    private val titleHelper = OperationNameImageListener(nameView)

    init {
        bannerImage.setOnClickListener(bannerClickHandler)
        infoButton.setOnClickListener(infoClickHandler)
    }

    fun bind(operation: Operation, listener: OperationViewHolderListener) {
        this.operation = operation

        // Operations with a manual banner hide the name; the others show fullName.
        if (!operation.manualBanner) {
            nameView.visibility = View.VISIBLE
            nameView.text = this.operation.fullName
        } else {
            nameView.visibility = View.GONE
        }

        loadBanner()
        // An alpha of 0 removes the visible ripple on operations that are not current.
        if (this.operation.isCurrent) {
            bannerRipple.setRippleAlpha(90)
        } else {
            bannerRipple.setRippleAlpha(0)
        }

        bindListeners(listener, operation)
    }

    private fun bindListeners(listener: OperationViewHolderListener, operation: Operation) {
        bannerClickHandler.bind(listener, operation)
        infoClickHandler.bind(listener, operation)
    }

    private fun getBannerUrl(operation: Operation): String {
        return if (operation.isCurrent)
            operation.bannerImage
        else
            operation.bannerImageSoon
    }

    private fun loadBanner() {
        val bannerUrl = getBannerUrl(operation)
        bannerImage.loadMedia(bannerUrl) {
            listener(titleHelper)
        }

        // The info button is hidden only when both dates are null or empty; one date is enough to
        // show it.
        if (operation.getBeginDate().isNullOrEmpty() && operation.getEndDate().isNullOrEmpty()) {
            infoButton.visibility = View.GONE
        } else {
            infoButton.visibility = View.VISIBLE
            // Current operations get a white button, a gray shadow and the plain plus icon. Others
            // get a black button and shadow with the white plus icon, so the icon stays visible.
            if (operation.isCurrent) {
                infoButton.setButtonColor(whiteColor)
                infoButton.setShadowColor(Color.GRAY)
                infoButton.setImageResource(R.drawable.ic_plus)
            } else {
                infoButton.setButtonColor(blackColor)
                infoButton.setShadowColor(blackColor)
                infoButton.setImageResource(R.drawable.ic_plus_white)
            }
        }
    }

    /**
     * The listener given to bind, which is passed to both click handlers.
     */
    interface OperationViewHolderListener {

        fun onOperationClicked(operation: Operation)
        fun onOperationTracked(operation: Operation, params: Map<String, Any>)
    }

}
