/*
 * ConstraintLayout that inflates the banner layout into itself. When the view is attached to a
 * window, it wires the button to an optional listener, clips the image to its outline and starts a
 * coroutine in the view's lifecycle scope. That coroutine binds three string resources through
 * MgmBannerTextBinder. The listener is stored through setListener and is read only when a click
 * happens.
 */
package com.dornero.features.postsales.vouchers.banner

import com.garrinia.core.utils.lifecycle.LifecycleCoroutineScopeProvider

import com.dornero.features.postsales.vouchers.R

import com.dornero.features.postsales.vouchers.databinding.ViewMgmBannerBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.coroutines.launch

/**
 * A view displaying the MGM banner.
 */
class MgmBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable, so taps that happen before setListener is called do nothing.
     */
    private var listener: MgmBannerListener? = null

    private val binding: ViewMgmBannerBinding

    init {
        // Passing true as the last argument attaches the inflated views directly to this layout.
        binding = ViewMgmBannerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This runs on every attach, so a view that is detached and reattached sets its click handler
     * again and starts another text-binding coroutine.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The safe call reads the current listener at click time, so a listener set after
        // attachment still receives clicks.
        binding.mgmButton.setOnClickListener { listener?.onMgmBannerClick() }
        binding.mgmImage.setClipToOutline(true)

        val mgmTitleRes = R.string.translationtools_vouchers_text_and_get
        val mgmSubtitleRes = R.string.checkout_vouchers_text_10
        val mgmButtonRes = R.string.checkout_vouchers_text_vouchers

        val body = MgmBannerTextBinder(this)
        // The banner texts are bound asynchronously in the view's scope.
        LifecycleCoroutineScopeProvider.from(this).launch {
            body.bindMgmBanner(this@MgmBannerView, mgmTitleRes, mgmSubtitleRes, mgmButtonRes)
        }
    }

    fun setListener(listener: MgmBannerListener) {
        this.listener = listener
    }
}
