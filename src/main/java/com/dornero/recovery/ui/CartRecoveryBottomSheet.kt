/*
 * Shows a cart-recovery bottom sheet whose title, text, timer notice and item list depend on a
 * ModalType read from the fragment arguments. inject builds the repositories and use cases behind
 * the view model factory. onCreate starts the view model with that type, and onViewCreated wires
 * the observers and click listeners before calling viewModel.onViewCreated. The view model drives
 * the UI through LiveData and a timeRemaining flow, and each click is reported back to it with the
 * modal type. For a hard modal, onDismiss skips the normal dismissal and finishes the host
 * activity once the view model's dismiss event fires.
 */
package com.dornero.recovery.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornero.vpcore.fragment.CoreBottomSheetDialogFragment
import databinding.CartRecoveryBottomSheetBinding
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garrinia.logger.ErrorLogger
import mapper.PricingMapper
import orderpipe.OrderPipeIntentBuilder
import com.garrinia.app.injection.ComponentProvider
import recovery.CartRecoveryItemsListAdapter
import recovery.ModalType
import repository.DeliveryRepository
import repository.ItemsRepository
import repository.PricingRepository
import repository.ShippingRepository
import res.R
import viewmodel.CartRecoveryUseCases
import viewmodel.CartRecoveryViewModel

class CartRecoveryBottomSheet :
    CoreBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactoryProvider<CartRecoveryViewModel>
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read outside
     * that window.
     */
    private var _binding: CartRecoveryBottomSheetBinding? = null
    internal val binding: CartRecoveryBottomSheetBinding
        get() = checkNotNull(_binding)

    /**
     * The factory is only read when viewModel is first accessed, so inject must already have run
     * by the time onCreate reaches viewModel.start.
     */
    internal val viewModel: CartRecoveryViewModel by viewModels { viewModelFactory }
    private val bottomSheetCallback: BottomSheetBehavior.d_2 = CartRecoveryBottomSheetCallback()
    private lateinit var cartRecoveryItemsListAdapter: CartRecoveryItemsListAdapter

    private val modalType: ModalType by lazy {
        // The arguments must hold a ModalType parcelable under modalTypeArgKey, or the !! throws
        // on first access.
        BundleCompat.getParcelable(requireArguments(), modalTypeArgKey, ModalType::class.java)!!
    }

    @Inject
    lateinit var orderPipeIntentBuilder: OrderPipeIntentBuilder

    /**
     * Wires one use-case object from four repositories, with the pricing repository wrapped in
     * PricingMapper, and hands it to the factory behind viewModel.
     */
    override fun inject() {
        val component = ComponentProvider.get()
        val deliveryRepository = DeliveryRepository(component)
        val itemsRepository = ItemsRepository(component)
        val pricingMapper = PricingMapper(PricingRepository(component))
        val shippingRepository = ShippingRepository(component)
        val cartRecoveryUseCases =
            CartRecoveryUseCases(deliveryRepository, itemsRepository, pricingMapper, shippingRepository)
        translationTool = component.translationTool
        viewModelFactory = ViewModelFactoryProvider(cartRecoveryUseCases)
        orderPipeIntentBuilder = OrderPipeIntentBuilder(component.router())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ErrorLogger.d("Showing RecoveryBottomSheet in Activity " + requireActivity()::class)
        super.onCreate(savedInstanceState)
        // The view model outlives configuration changes, so a recreated fragment calls start again
        // with the same type.
        viewModel.start(modalType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates from the fragment's context and does not attach to container. The dialog places
        // the root itself.
        _binding = CartRecoveryBottomSheetBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This checks the view model's current type rather than the argument. For a hard modal,
        // super.onDismiss is not called, and the activity is finished only when the view model
        // emits dismiss.
        if (viewModel.modalType.value == ModalType.HARD) {
            viewModel.dismiss.observe(this) {
                activity?.finish()
            }
            viewModel.dismissHardBottomSheet()
        } else {
            super.onDismiss(dialog)
        }
    }

    override fun onStart() {
        super.onStart()
        val view = dialog?.window?.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        view.setBackgroundResource(R.drawable.top_rounded_bottom_sheet)
        // Removing the outside-area click listener means taps outside the sheet no longer reach
        // the dialog's own handler.
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
        // The root's parent is the sheet container that carries the BottomSheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        bottomSheetBehavior.J(4)
        bottomSheetBehavior.I(0)
        // onStart runs again after every restart, so the callback is only registered once
        val callbacks = bottomSheetBehavior.d0
        if (!callbacks.contains(bottomSheetCallback)) {
            callbacks.add(bottomSheetCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setTranslatableRes(
            when (modalType) {
                ModalType.HARD -> R.string.checkout_cart_expired_hard_title
                ModalType.SOFT -> R.string.checkout_cart_expired_soft_title
            }
        )
        binding.cartExpiredText.setTranslatableRes(
            when (modalType) {
                ModalType.HARD -> R.string.checkout_cart_expired_hard_text
                ModalType.SOFT -> R.string.checkout_cart_expired_soft_text
            }
        )
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // before binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.timeRemaining.collect { minutesLeft ->
                binding.recoveryCartNotification.updateTimeRemaining(minutesLeft)
            }
        }
        binding.goToCheckoutButton.setOnClickListener {
            viewModel.checkOutClicked(modalType)
        }
        binding.discardButton.setOnClickListener {
            // Dismissing the dialog leads to onDismiss above, so a hard modal still goes through
            // the finish path.
            dismiss()
            viewModel.dismissClicked(modalType)
        }
        binding.navigationIcon.setOnClickListener {
            dismiss()
            viewModel.closeButtonClicked(modalType)
        }
        viewModel.startCheckout.observe(viewLifecycleOwner) {
            startActivity(orderPipeIntentBuilder.normal())
            dismiss()
        }
        viewModel.dismiss.observe(viewLifecycleOwner) { dismiss() }
        // Only a true value triggers tracking, and it carries the modal type from the arguments.
        viewModel.trackView.observe(viewLifecycleOwner) { trackView ->
            if (trackView) {
                viewModel.trackView(modalType)
            }
        }
        viewModel.displayTimerNotification.observe(viewLifecycleOwner) { minLeft ->
            binding.recoveryCartNotification.showTimeRemaining(minLeft)
            viewModel.trackTimerDisplayed()
        }
        // The notification shows only while the view model reports a soft modal, whatever the
        // starting argument was.
        viewModel.modalType.observe(viewLifecycleOwner) { type ->
            binding.recoveryCartNotification.isVisible = type == ModalType.SOFT
        }
        viewModel.modalElements.observe(viewLifecycleOwner) { modalElements ->
            modalElements.items.let(cartRecoveryItemsListAdapter::submitList)
            modalElements.savings.let(binding.recoveryCartSaving::setTranslatableArgs)
        }
        cartRecoveryItemsListAdapter = CartRecoveryItemsListAdapter()
        binding.recoveryCartItems.adapter = cartRecoveryItemsListAdapter
        // Opens the order pipe for the tapped product with its quantity and warehouse, then
        // reports the row index to the view model.
        cartRecoveryItemsListAdapter.productClickListener =
            { productId: Int, quantity: Int, warehouseId: Int, index: Int ->
                startActivity(
                    orderPipeIntentBuilder.invoke(productId, true, quantity, warehouseId)
                )
                viewModel.itemClicked(index)
            }
        // Called last, so anything the view model emits in response already finds every observer
        // and the adapter in place.
        viewModel.onViewCreated()
    }

    internal class CartRecoveryBottomSheetCallback : BottomSheetBehavior.d_2() {
        override fun b(bottomSheet: View) {}
        /**
         * When the new state is 1, the callback looks up the sheet's behavior and calls J with 3.
         * Method b is left empty.
         */
        override fun c(bottomSheet: View, newState: Int) {
            if (newState == 1) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.J(3)
            }
        }
    }

    companion object {

        /**
         * Callers must use this key to put the ModalType into the arguments that modalType reads.
         */
        const val modalTypeArgKey = "CartRecoveryBottomSheet:ARG_MODAL_TYPE"
    }
}
