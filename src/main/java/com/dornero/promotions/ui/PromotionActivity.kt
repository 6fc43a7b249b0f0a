/*
 * Shows a list of promotions passed in through the launching intent, lets the user pick one or
 * enter a promo code, and closes on back or close. onCreate reads the extras, builds the injection
 * component for the chosen mode, creates the view model, wires the views and then hands the
 * initial list to the view model. From then on the view model's state stream drives the screen.
 * Click and focus handlers live in the companion object, take the activity as an argument and call
 * into the view model for selection and promo code entry.
 */
package com.dornero.promotions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotions.abstraction.PromotionMode
import com.dornero.promotions.databinding.ActivityPromotionBinding
import com.dornero.promotions.di.PromotionInjector
import com.dornero.promotions.presentation.PromotionViewModel
import com.dornero.promotions.ui.model.PromotionIntentModel
import com.dornero.promotions.ui.view.PromotionAdapter
import com.dornero.promotions.ui.view.PromotionViewState
import com.dornero.router.features.orderpipe.promotionsview.PromotionConfigurationType
import com.dornero.vpcore.activity.CoreActivity
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.KeyboardUtils
import com.garrinia.core.utils.kotlinx.android.app.prepareActivity
import com.garrinia.core.utils.kotlinx.android.view.makeGone
import com.garrinia.core.utils.kotlinx.android.view.makeInvisible
import com.garrinia.core.utils.kotlinx.android.view.makeVisible

import javax.inject.Inject

class PromotionActivity : CoreActivity() {
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<PromotionViewModel>

    /**
     * Assigned in onCreate; the companion handlers reach every view through it.
     */
    lateinit var binding: ActivityPromotionBinding
    private lateinit var viewModel: PromotionViewModel
    /**
     * Built on first use, which happens in setupViews after viewModel is assigned; touching it
     * earlier would read an uninitialized view model. Item selections are forwarded to the view
     * model's setPromotion.
     */
    private val adapter: PromotionAdapter by lazy {
        PromotionAdapter(viewModel::setPromotion)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before injection because the component depends on the promotion mode
        // they carry.
        val intentModel = readIntentExtras()

        // Must run before the view model lookup below, which needs the injected factory.
        PromotionInjector.createComponent(intentModel.promotionMode).inject(this)

        super.onCreate(savedInstanceState)
        prepareActivity(this)
        binding = ActivityPromotionBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        viewModel = ViewModelProvider(this, viewModelFactory)[PromotionViewModel::class.java]
        setupViews(intentModel.promoCodeEnabled)
        observeViewModel()
        viewModel.setPromotions(intentModel.promotions)
    }

    private fun readIntentExtras(): PromotionIntentModel {
        val bundle = intent.extras

        // A missing bundle or array yields an empty list; each element is cast to Promotion.
        val promotions = bundle?.getParcelableArray("promotionList")?.map { it as Promotion }.orEmpty()
        // Defaults to false when the intent has no extras.
        val promoCodeEnabled = bundle?.getBoolean("promoCodeEnabled") ?: false

        // The intent must carry this extra as a PromotionConfigurationType; its two values map
        // one-to-one onto the two promotion modes.
        val config = bundle?.getSerializable("promotionConfiguration") as PromotionConfigurationType
        val promoMode = when (config) {
            PromotionConfigurationType.CHECKOUT -> PromotionMode.CHECKOUT
            PromotionConfigurationType.CART -> PromotionMode.CART
        }

        return PromotionIntentModel(promotions, promoCodeEnabled, promoMode)
    }

    private fun observeViewModel() {
        viewModel.state().observe(this, createStateObserver())
    }

    private fun createStateObserver(): Observer<PromotionViewState> {
        return Observer {
            onViewStateChanged(this, it)
        }
    }

    private fun setupViews(hasPromoCode: Boolean) {
        // When promo codes are disabled, the promo code section is removed from the layout
        // entirely rather than just hidden.
        if (hasPromoCode) makeVisible(binding.promoCodeView.promoCodeLayout)
        else makeGone(binding.promoCodeView.promoCodeLayout)

        binding.header.backButton.setOnClickListener { onBackClicked(this, it) }

        binding.closeButton.setOnClickListener { onCloseClicked(this, it) }

        binding.promoCodeView.applyButton.setOnClickListener { onApplyPromoCodeClicked(this, it) }

        // Focus on the input toggles the dimming overlay; see onPromoCodeFocusChanged.
        binding.promoCodeView.promoCodeInput.editText?.setOnFocusChangeListener { view, hasFocus -> onPromoCodeFocusChanged(this, view, hasFocus) }

        setupOpacityClick()
        with(binding.promotionView.promotionRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@PromotionActivity.adapter
        }
    }

    private fun setupOpacityClick() {
        binding.promotionView.opacity.setOnClickListener { onOpacityClicked(this@PromotionActivity, it) }
    }

    private fun showPromotions(promotions: List<Promotion>) {
        updatePromotionList(promotions)
        setProgressVisible(false)
    }

    private fun updatePromotionList(promotions: List<Promotion>) {
        if (promotions.isEmpty())
            // An empty list hides the container but keeps its space in the layout, and the
            // adapter's items are not changed.
            binding.promotionView.promotionContainer.makeInvisible()
        else {
            adapter.setItems(promotions)
            makeVisible(binding.promotionView.promotionContainer)
        }
        setProgressVisible(false)
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.progressView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Loading shows the progress view. Every other state carries a list, routed either to
         * updatePromotionList or to showPromotions, and both end by hiding progress.
         */
        private fun onViewStateChanged(activity: PromotionActivity, viewState: PromotionViewState) {
            when (viewState) {
                is PromotionViewState.Loading -> activity.setProgressVisible(true)
                is PromotionViewState.Promotions -> activity.updatePromotionList(viewState.promotions)
                is PromotionViewState.UpdatedPromotions -> activity.updatePromotionList(viewState.promotions)
                is PromotionViewState.ShowPromotions -> activity.showPromotions(viewState.promotions)
                is PromotionViewState.RefreshedPromotions -> activity.showPromotions(viewState.promotions)
                is PromotionViewState.LoadedPromotions -> activity.showPromotions(viewState.promotions)
            }
        }

        /**
         * The overlay is only visible while the input has focus, so tapping it ends editing. The
         * keyboard closes, the input loses focus, which hides the overlay through the focus
         * listener, and focus moves to focusHolder instead.
         */
        private fun onOpacityClicked(activity: PromotionActivity, @Suppress("UNUSED_PARAMETER") view: View) {
            KeyboardUtils.hideKeyboard(activity)
            activity.binding.promoCodeView.promoCodeInput.editText?.clearFocus()
            activity.binding.focusHolder.requestFocus()
        }

        private fun onBackClicked(activity: PromotionActivity, @Suppress("UNUSED_PARAMETER") view: View) {
            activity.finish()
        }

        private fun onCloseClicked(activity: PromotionActivity, @Suppress("UNUSED_PARAMETER") view: View) {
            activity.finish()
        }

        /**
         * The code is read from the input before the text is cleared, so these steps must stay in
         * this order; clearing focus afterwards also hides the overlay.
         */
        private fun onApplyPromoCodeClicked(activity: PromotionActivity, @Suppress("UNUSED_PARAMETER") view: View) {
            KeyboardUtils.hideKeyboard(activity)
            activity.viewModel.applyPromoCode(activity.binding.promoCodeView.promoCodeInput.text)
            activity.binding.promoCodeView.promoCodeInput.editText?.setText("")
            activity.binding.promoCodeView.promoCodeInput.editText?.clearFocus()
        }

        /**
         * Shows the overlay while the input is being edited and removes it from the layout
         * otherwise.
         */
        private fun onPromoCodeFocusChanged(activity: PromotionActivity, @Suppress("UNUSED_PARAMETER") view: View, hasFocus: Boolean) {
            if (hasFocus)
                makeVisible(activity.binding.promotionView.opacity)
            else
                makeGone(activity.binding.promotionView.opacity)
        }
    }
}
