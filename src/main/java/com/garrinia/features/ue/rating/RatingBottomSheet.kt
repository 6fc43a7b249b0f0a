/*
 * Shows a hideable bottom sheet asking the user to rate the app, driven by an injected
 * RatingPresenter. Construction inflates the layout, injects the presenter, starts the sheet
 * hidden and attaches itself to the presenter. checkEligibility asks the presenter, which calls
 * showSheet only when the user is eligible. showSheet expands the sheet and schedules an automatic
 * hide. Either button hides the sheet, cancels that timer and reports a status: 1 after rating,
 * which also opens the store, or 2 after cancel.
 */
package com.garrinia.features.ue.rating

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garrinia.R
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.utils.DeviceMetrics
import com.garrinia.utils.StoreNavigator
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import java.util.concurrent.TimeUnit

class RatingBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RatingContract.View {

    companion object {
        val AUTO_CLOSE_DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(20)
    }

    lateinit var presenter: RatingPresenter

    private val container: ConstraintLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ConstraintLayout>(R.id.bottom_sheet_rating)
    }

    /**
     * Main-looper handler that holds only the auto-close callback, so removing everything with a
     * null token cancels just that timer.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val behavior: BottomSheetBehavior<ConstraintLayout>

    private fun onCancelClicked(view: View) {
        MixpanelTracker.MixpanelEvent2.buttonClick("Not Really").send(context)
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        // Stops the pending auto-close from firing after the user has answered.
        handler.removeCallbacksAndMessages(null)
        presenter.updateStatus(2)
    }

    private fun onRateClicked(view: View) {
        MixpanelTracker.MixpanelEvent2.buttonClick("I Love It").send(context)
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        handler.removeCallbacksAndMessages(null)
        StoreNavigator.openStore(context)
        presenter.updateStatus(1)
    }

    init {
        // Must run before container is read, because its lazy lookup searches this inflated
        // hierarchy by id.
        View.inflate(context, R.layout.bottom_sheet_rating, this)
        val memberComponent = MemberInitializer.component()
        // Injection assigns presenter, which attachView below needs.
        memberComponent.inject(this)

        // from() requires the container's parent to be a CoordinatorLayout with a bottom-sheet
        // behavior. skipCollapsed makes hiding go straight from expanded to hidden.
        behavior = BottomSheetBehavior.from(container).apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }

        bindRateButton()
        bindCancelButton()
        presenter.attachView(this)
    }

    private fun dismissSheet() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun showSheet() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        handler.postDelayed({
            dismissSheet()
        }, AUTO_CLOSE_DELAY_MILLIS)
    }

    fun updateContainerMargins() {
        // Only tablets get side margins. With several home columns, a margin_extrabig of 32px and
        // a horizontal margin of 16px, each side gets 48px; with one column, each side gets only
        // the 16px.
        if (DeviceUtils.isTablet(context)) {
            val homeColumnsCount = resources.getInteger(R.integer.home_nb_columns)
            var additionalMargin = 0
            if (homeColumnsCount > 1) {
                additionalMargin = resources.getDimension(R.dimen.margin_extrabig).toInt()
            }
            val margin = additionalMargin + DeviceMetrics.getHorizontalMargin(context)
            (container.layoutParams as CoordinatorLayout.LayoutParams).run {
                setMargins(margin, 0, margin, 0)
                container.layoutParams = this
            }
        }
    }

    fun bindCancelButton() {
        val cancelButton = findViewById<Button>(R.id.cancel_button)
        cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
    }

    /**
    Binds the 'I Love It' button to [onRateClicked].
     */
    fun bindRateButton() {
        val rateButton = findViewById<Button>(R.id.rate_button)
        rateButton.setOnClickListener {
            onRateClicked(it)
        }
    }

    override fun checkEligibility() {
        presenter.loadEligibility()
    }

    override fun getViewContext(): Context {
        return context
    }
}
