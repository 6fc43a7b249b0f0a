/*
 * Shows a bottom-sheet dialog that lists cart items and lets the user recover them, discard them
 * or keep the cart, in a HARD or SOFT mode passed as a fragment argument. newInstance stores the
 * mode. onCreate injects dependencies, gets the presenter and passes it the mode. onViewCreated
 * wires the views, LiveData observers and adapter, then asks the presenter to load the cart.
 * Presenter results drive the UI: a loaded cart fills and expands the sheet, and a recovered cart
 * opens the order pipe activity. Local broadcasts with the action INTENT_ACTION_RESET_RESERVATION
 * tell in-process receivers when loading ends or the reservation is reset.
 */
package com.dornero.recovery.cart.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.recovery.cart.CartRecoveryEvent
import com.dornero.recovery.cart.CartRecoveryItemsListAdapter
import com.dornero.recovery.cart.ModalType
import com.dornero.recovery.cart.di.CartRecoveryComponentImpl
import com.dornero.recovery.cart.presentation.CartLoaded
import com.dornero.recovery.cart.presentation.CartRecoveryPresenter
import com.dornero.recovery_cart.R
import com.dornero.recovery_cart.databinding.CartRecoveryBottomSheetBinding
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.base.Resource
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.router.intentbuilder.ActivityIntentBuilder
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject
import timber.log.Timber

class CartRecoveryBottomSheet : BottomSheetDialogFragment() {

    companion object Factory {
        private val TAG = CartRecoveryBottomSheet::class.java.simpleName
        fun getTag() = TAG
        private val MODAL_TYPE_ARG_KEY = "$TAG:ARG_MODAL_TYPE"

        /**
         * The mode is stored as a Parcelable under a key prefixed with TAG and read back by
         * modalTypeLazy, so an instance built with the bare constructor has no arguments and fails
         * on its first modalType access.
         */
        fun newInstance(modalType: ModalType) = CartRecoveryBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(MODAL_TYPE_ARG_KEY, modalType)
            }
        }
    }
    /**
     * Filled by the injection call in onCreate, which must run before ViewModelProvider uses this
     * factory.
     */
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<CartRecoveryPresenter>

    @Inject
    lateinit var orderPipeIntentBuilder: ActivityIntentBuilder

    /**
     * Assigned in setupRecyclerView during onViewCreated, so it is a new adapter for each created
     * view.
     */
    lateinit var cartRecoveryItemsListAdapter: CartRecoveryItemsListAdapter

    internal lateinit var viewModel: CartRecoveryPresenter
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws between those two calls.
     */
    private var bindingValue: CartRecoveryBottomSheetBinding? = null
    private val binding get() = bindingValue ?: throw IllegalStateException("CartRecoveryBottomSheetBinding is null")
    /**
     * The argument is read once, on first use, and the !! throws if the argument is missing.
     */
    private val modalTypeLazy: Lazy<ModalType> = lazy { requireArguments().getParcelable<ModalType>(MODAL_TYPE_ARG_KEY)!! }
    private val modalType: ModalType get() = modalTypeLazy.value

    private val bottomSheetCallback = BottomSheetStateCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("Showing RecoveryBottomSheet in Activity ${requireActivity()::class}")

        // Injection comes before super.onCreate so viewModelFactory is ready for the
        // ViewModelProvider call below.
        CartRecoveryComponentImpl
            .builder()
            .memberComponent(MemberInitializer.component())
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)

        // The presenter is scoped to this fragment, and it is given the same argument mode on
        // every onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(CartRecoveryPresenter::class.java)
        viewModel.setModalType(modalType)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without a parent from the context, not from the inflater parameter, and returns
        // the new root.
        bindingValue = CartRecoveryBottomSheetBinding.inflate(LayoutInflater.from(context))
        return bindingValue!!.root
    }

    /**
     * HARD selects the hard title and text, and every other mode selects the soft ones.
     */
    private fun updateExpiredTexts() {
        // Update the title
        binding.titleText.setTranslatableRes(
            if (modalType == ModalType.HARD)
                R.string.checkout_cart_expired_hard_title
            else R.string.checkout_cart_expired_soft_title
        )

        // Update the description
        binding.descriptionText.setTranslatableRes(
            if (modalType == ModalType.HARD)
                R.string.checkout_cart_expired_hard_text
            else R.string.checkout_cart_expired_soft_text
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingValue = null
    }

    /**
     * Reads the presenter's mode rather than the argument, so a null value takes the else path.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // In hard mode the cart is kept and the host activity closes once the reservation is reset
        if (viewModel.modalTypeLiveData.value == ModalType.HARD) {
            // The observer is tied to the fragment, not the view, and finishes the host activity
            // whenever reservationReset emits, whatever the value.
            viewModel.reservationReset.observe(this) { finishHostActivity(it) }
            viewModel.keepCart()
        } else {
            super.onDismiss(dialog)
        }
    }

    private fun finishHostActivity(dismissed: Boolean) {
        activity?.finish()
    }

    /**
     * Runs once the dialog window exists. Each start hides the sheet (collapsed with a peek height
     * of 0) until onCartLoaded expands it.
     */
    override fun onStart() {
        super.onStart()
        setRoundedBackground()
        removeOutsideClickListener()
        collapseBottomSheet()
    }

    private fun sendResetReservationBroadcast(event: CartRecoveryEvent) {
        // Only receivers registered with LocalBroadcastManager for this action receive it, and
        // they read the event from this extra key.
        val intent = Intent("INTENT_ACTION_RESET_RESERVATION").apply {
            putExtra("INTENT_ACTION_RESERVATION_ARGS", event as Parcelable)
        }
        // When the fragment has no context, no broadcast is sent.
        context?.let { LocalBroadcastManager.getInstance(it).sendBroadcast(intent) }
    }

    private fun expandBottomSheet() {
        activity?.let {
            // The root's parent is the sheet container that carries the BottomSheetBehavior.
            val layout = BottomSheetBehavior.from(binding.root.parent as View)
            val callback = ExpandedBottomSheetCallback(it).callback
            layout.state = BottomSheetBehavior.STATE_EXPANDED
            // setBottomSheetCallback clears the callbacks registered earlier, including
            // bottomSheetCallback, before adding this one.
            layout.setBottomSheetCallback(callback)
        }
    }

    private fun setDimAmount(dimAmount: Float) {
        // The attributes are copied, changed and assigned back, because the window only applies
        // them on reassignment.
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.dimAmount = dimAmount
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = attributes
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun setRoundedBackground() {
        // design_bottom_sheet is the Material dialog's sheet container, and it receives the
        // rounded-top drawable.
        val sheet = dialog?.window?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        sheet.setBackgroundResource(R.drawable.top_rounded_bottom_sheet)
    }

    private fun showErrorNotification(messageRes: Int) {
        binding.notification.show(messageRes, NotificationType.ERROR, false)
    }

    /**
     * A collapsed state with a peek height of 0 keeps the sheet off screen, and the state callback
     * is added on each call.
     */
    private fun collapseBottomSheet() {
        val view = binding.root.parent as View
        val bottomSheet = BottomSheetBehavior.from(view)
        bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheet.peekHeight = 0
        bottomSheet.addBottomSheetCallback(bottomSheetCallback)
    }

    private fun removeOutsideClickListener() {
        // touch_outside is the Material view that dismisses on an outside tap, so clearing its
        // listener keeps the sheet open.
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.also {
            it.setOnClickListener(null)
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they stop at onDestroyView, when binding
        // becomes null.
        with(viewModel) {
            cartLoaded.observe(viewLifecycleOwner) { onCartLoaded(it) }
            reservationReset.observe(viewLifecycleOwner) { onReservationReset(it) }
            recoveredCart.observe(viewLifecycleOwner) { onRecoveredCart(it) }
            dismissRecovery.observe(viewLifecycleOwner) { onDismissRecovery(it) }
            modalTypeLiveData.observe(viewLifecycleOwner) { updateModeVisibility(it) }
            cartExpired.observe(viewLifecycleOwner) { onCartExpired(it) }
        }
    }

    private fun onDismissRecovery(dismissRecovery: Boolean) {
        if (dismissRecovery) {
            dismiss()
        }
    }

    /**
     * Example: HARD shows only the keep-cart button, and SOFT shows the close button and the
     * savings text. Any other value hides all three.
     */
    private fun updateModeVisibility(modalType: ModalType) {
        binding.keepCartButton.visibility = if (modalType == ModalType.HARD) {
            View.VISIBLE
        } else View.GONE

        binding.closeButton.visibility = if (modalType == ModalType.SOFT) {
            View.VISIBLE
        } else View.GONE

        binding.savingsText.visibility = if (modalType == ModalType.SOFT) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * A null or false result is ignored. Otherwise any current notification is hidden first, so
     * only the error shows.
     */
    private fun onCartExpired(resource: Resource<Boolean>) {
        if (resource.data == true) {
            binding.notification.hide()
            showErrorNotification(R.string.checkout_cart_expired_error_recover)
        }
    }

    /**
     * The host is told to hide its loading state before the sheet is filled.
     */
    private fun onCartLoaded(cart: CartLoaded) {
        sendResetReservationBroadcast(CartRecoveryEvent.HIDE_LOADING)

        // When formatPrice returns null, the savings text keeps its previous value.
        PriceFormatter.formatPrice(cart.totalSavings, context)?.let { price ->
            binding.savingsText.text = getString(
                R.string.savings_format,
                ResourceProvider.HtmlTextFormatter.getText(R.string.checkout_cost_breakdown_saving, requireContext()),
                price
            )
        }

        cartRecoveryItemsListAdapter.submitList(cart.itemList)

        // Dimming to 0.4 and expanding happen only here, which makes the hidden sheet appear once
        // data exists.
        setDimAmount(0.4f)
        expandBottomSheet()
    }

    private fun onReservationReset(reset: Boolean) {
        // The reset is broadcast before dismissing, while the context is still attached.
        if (reset) {
            sendResetReservationBroadcast(CartRecoveryEvent.RESET_RESERVATION)
            dismiss()
        }
    }

    private fun onRecoveredCart(recovered: Boolean) {
        if (recovered) {
            // Opens the order pipe activity, dismisses, then broadcasts the reset.
            startActivity(orderPipeIntentBuilder.buildIntent(requireActivity()))
            dismiss()
            sendResetReservationBroadcast(CartRecoveryEvent.RESET_RESERVATION)
        }
    }

    private fun onDiscardClick(view: View) {
        // Dismisses at once without waiting for any result from discardItems.
        viewModel.discardItems()
        dismiss()
    }

    private fun onRecoverItemsClick(view: View) {
        // Sends the items the adapter is currently showing.
        val items = cartRecoveryItemsListAdapter.currentList
        viewModel.recoverItems(items)
    }

    private fun onKeepCartClick(view: View) {
        // In HARD mode, dismissal then follows from reservationReset through onReservationReset.
        viewModel.keepCart()
    }

    private fun setupRecyclerView() {
        cartRecoveryItemsListAdapter = CartRecoveryItemsListAdapter()
        binding.recyclerView.apply {
            adapter = cartRecoveryItemsListAdapter
        }
        // Item clicks are forwarded to the presenter unchanged.
        cartRecoveryItemsListAdapter.setOnItemClick {
            viewModel.onCartItemClick(it)
        }
    }

    private fun setupViews() {
        updateExpiredTexts()
        binding.keepCartButton.setText(ResourceProvider.HtmlTextFormatter.getText(R.string.checkout_cart_discard_products_cta, requireContext()))
        binding.closeButton.setOnClickListener(this::onDiscardClick)
        binding.recoverItemsButton.setOnClickListener(this::onRecoverItemsClick)
        binding.keepCartButton.setOnClickListener(this::onKeepCartClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
        setupRecyclerView()
        // loadCart runs last, after the adapter exists, because onCartLoaded submits the list to
        // it.
        viewModel.loadCart()
    }
}
