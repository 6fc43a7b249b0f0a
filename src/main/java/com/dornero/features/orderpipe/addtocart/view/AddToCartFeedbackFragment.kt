/*
 * Shows the banner that appears after a product is added to the cart. inject builds an interactor
 * from network, repository and use-case providers plus a mapper, and hands it to the view-model
 * factory. onCreateView inflates the binding that every later step reads through content.
 * onViewCreated attaches the swipe, layout and button listeners and observes the view model's
 * events: ProductAdded fills the product, price and title views in a coroutine tied to the view
 * lifecycle, and ShowBanner posts an animation onto the banner content. renderApplicability maps
 * each AddToCartState to how the applicability text is shown, and onDestroyView detaches the
 * layout listener added in onViewCreated.
 */
package com.dornero.features.orderpipe.addtocart.view

import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.orderpipe.addtocart.component.AddToCartComponent
import com.dornero.features.orderpipe.addtocart.viewmodel.AddToCartInteractor
import com.dornero.features.orderpipe.addtocart.viewmodel.AddToCartViewModel
import com.dornero.features.orderpipe.addtocart.view.feedback.AnimationEndAction
import com.dornero.features.orderpipe.addtocart.view.feedback.AnimationRunnable
import com.dornero.features.orderpipe.addtocart.view.feedback.EmptyDiscount
import com.dornero.features.orderpipe.addtocart.view.feedback.ErrorDiscount
import com.dornero.features.orderpipe.addtocart.view.feedback.GlobalLayoutListener
import com.dornero.features.orderpipe.addtocart.view.feedback.LoadingDiscount
import com.dornero.features.orderpipe.addtocart.view.feedback.MsrpClickListener
import com.dornero.features.orderpipe.addtocart.view.feedback.ReopenClickListener
import com.dornero.features.orderpipe.addtocart.view.feedback.SwipeListener
import com.dornero.features.orderpipe.addtocart.view.feedback.UnavailableDiscount
import com.dornero.features.orderpipe.addtocart.mapper.AddToCartMapper
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.R
import com.dornero.features.orderpipe.addtocart.databinding.AddToCartBannerBinding
import com.dornero.features.orderpipe.addtocart.view.display.IconHelper
import com.dornero.features.orderpipe.addtocart.view.display.ContextColors
import com.dornero.features.orderpipe.addtocart.view.display.PriceDisplay
import com.dornero.features.orderpipe.addtocart.view.display.formatPrice
import com.dornero.features.orderpipe.addtocart.view.display.TextWithIcon
import viewutils.ViewUtils
import com.dornero.features.orderpipe.addtocart.view.display.formatToQuantityAndSize
import com.dornero.features.orderpipe.addtocart.view.display.textColorPrimary
import com.dornero.features.orderpipe.addtocart.view.display.Icons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.dornero.orderpipe.abstraction.v3.ProductAddedToCart
import com.dornero.vpcore.fragment.CoreFragment
import com.garrinia.utils.media.ImageLoader2 as ImageLoaderUtils
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.ui.common.utils.OnSwipeTouchListener

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * A fragment containing the content of the addToCart feedback banner
 */
class AddToCartFeedbackFragment : CoreFragment() {
    /**
     * Assigned by inject instead of by a framework. It must be set before viewModel is first read,
     * because the viewModels delegate calls its factory lambda only on that first access.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<AddToCartViewModel>

    @Inject
    internal lateinit var linkRouter: LinkRouter

    private lateinit var binding: AddToCartBannerBinding
    /**
     * Created on first access through the factory that inject assigns, and scoped to this
     * fragment.
     */
    private val viewModel: AddToCartViewModel by viewModels { viewModelFactory }
    /**
     * Resolved on each use, so it may only be read once onCreateView has assigned binding.
     * Otherwise the lateinit access throws.
     */
    private val content get() = binding.addToCartContent

    /**
     * Kept as one lazy instance so that the object added in onViewCreated is the same one removed
     * in onDestroyView. A fresh instance would not match the registration and would not be
     * removed.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy { GlobalLayoutListener(this) }
    /**
     * Loaded from resources on first use, which requires the fragment to be attached to a context.
     */
    private val applicabilityAmountVariable by lazy {
        getString(R.string.add_to_cart_applicability_amount_variable)
    }

    override fun inject() {
        // The !! throws if no member component exists, so injection stops here instead of leaving
        // the lateinit fields unset.
        val appComponent = ComponentProvider.memberComponent()!!
        val networkProvider = AddToCartComponent.NetworkProvider(appComponent)
        val repositoryProvider = AddToCartComponent.RepositoryProvider(appComponent)
        val mapper = AddToCartMapper(repositoryProvider)
        val useCaseProvider = AddToCartComponent.UseCaseProvider(appComponent)
        // Built in this order because the mapper needs the repository provider and the interactor
        // needs the mapper.
        val interactor = AddToCartInteractor(networkProvider, mapper, useCaseProvider)

        translationTool = appComponent.translationTool

        viewModelFactory = ViewModelFactoryProvider(
            interactor
        )
        linkRouter = appComponent.linkRouter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AddToCartBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs while binding is still assigned, so content can be read here to remove the listener
        // instance from onViewCreated.
        content.savingValueText.viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ctx = requireContext()

        binding.root.run {
            // The whole banner root gets an OnSwipeTouchListener, built from the context and a
            // SwipeListener that is given this fragment.
            setOnTouchListener(
                OnSwipeTouchListener(
                    ctx,
                    SwipeListener(this@AddToCartFeedbackFragment),
                ),
            )
        }

        content.run {
            // Registered on the saving value text's tree observer. It stays registered until
            // onDestroyView removes it.
            savingValueText.viewTreeObserver.addOnGlobalLayoutListener(
                globalLayoutListener,
            )

            goToCartButton.setOnClickListener(
                ReopenClickListener(
                    this@AddToCartFeedbackFragment,
                ),
            )
        }

        viewModel.events.run {
            // Observing with viewLifecycleOwner stops updates when the view is destroyed and
            // reattaches them to a recreated view without adding duplicate observers.
            observe(
                viewLifecycleOwner,
                Observer { event ->
                    when (event) {
                        is AddToCartEvent.ProductAdded -> {
                            val product = event.product
                            // bindAddedProduct is suspending, so it runs in a coroutine on the
                            // view lifecycle scope, which is cancelled when the view is destroyed.
                            viewLifecycleOwner.lifecycleScope.launch {
                                bindAddedProduct(product)
                            }
                        }
                        AddToCartEvent.ShowBanner -> binding.run {
                            // Posting queues the animation on the banner content's message queue,
                            // so it runs after this observer callback returns and not inside it.
                            bannerContent.post(
                                AnimationRunnable(
                                    bannerContent,
                                    root,
                                    AnimationEndAction,
                                ),
                            )
                        }
                    }
                },
            )
        }
    }

    /**
     * Fills the product views from the added item, then chooses the title and whether the cart
     * summary is shown. For example, a first add with totalUnits 1 shows titleWithTimer and hides
     * moreProductsInCartGroup, while totalUnits 3 also shows the group and binds savings and
     * subtotal.
     */
    private suspend fun bindAddedProduct(product: ProductAddedToCart) {
        content.productTotalMSRPText.run {
            PriceDisplay.setPrice(
                this,
                product.item.unitMsrp,
                listener = MsrpClickListener(this@AddToCartFeedbackFragment),
            )
        }

        content.productTotalAmountText.run {
            text = product.item.unitAmount.formatPrice(requireContext(), false)
            setTextColor(context.textColorPrimary())
        }
        ImageLoaderUtils.load(content.productImage, product.item.image)

        // A null showSizeLabel counts as false, so an empty string is passed as the size label.
        val size = if (product.item.showSizeLabel == true) {
            translate(R.string.checkout_common_size)
        } else {
            ""
        }

        content.productQuantityAndSizeText.text =
            getString(R.string.checkout_common_quantity_and_size_value).formatToQuantityAndSize(
                product.quantityIncrement,
                size,
                product.item.size,
            )

        // Only a first add of exactly one unit hides the cart summary. Every later add shows it
        // together with savings and subtotal.
        val isSingleUnit = product.totalUnits == 1
        if (product.isFirstAddToCartOperation) {
            ViewUtils.hide(content.titleWithoutTimer)
            ViewUtils.show(content.titleWithTimer)

            if (isSingleUnit) {
                content.moreProductsInCartGroup.visibility = View.GONE
            } else {
                content.moreProductsInCartGroup.visibility = View.VISIBLE
                bindSavingsAndSubtotal(product)
            }
        } else {
            ViewUtils.hide(content.titleWithTimer)
            ViewUtils.show(content.titleWithoutTimer)
            ViewUtils.show(content.moreProductsInCartGroup)

            bindSavingsAndSubtotal(product)
        }
    }

    /**
     * Reads content and viewLifecycleOwner, so it must be called between onCreateView and
     * onDestroyView; outside that window, either access throws.
     */
    fun renderApplicability(state: AddToCartState) {
        when (state) {
            is AddToCartState.Loading -> {
                // Loading, Empty, Error and Unavailable each launch a block built with this
                // fragment and 0.0 on the view lifecycle scope, so the block is cancelled along
                // with the view.
                viewLifecycleOwner.lifecycleScope.launch(
                    block = LoadingDiscount(this, 0.0),
                )
            }
            is AddToCartState.Applicable -> {
                // Applicable and NotApplicable set the same coupon icon, text and green colour.
                // They differ only in alpha: 1f here, and 0.5f in NotApplicable, which dims the
                // line.
                content.run applicability@{
                    TextWithIcon.setTextWithIcon(
                        applicability,
                        0.0.toString(),
                        IconHelper.getDrawable(Icons.icDiscountCoupon, applicability.context),
                    )
                    applicability.run {
                        // Alpha is reset to 1 because an earlier NotApplicable state may have left
                        // the view at 0.5.
                        alpha = 1f
                        setTextColor(ContextColors.getColor(R.color.green_discount, context))
                    }

                    ViewUtils.show(applicability)
                }
            }
            is AddToCartState.Empty -> {
                viewLifecycleOwner.lifecycleScope.launch(block = EmptyDiscount(this, 0.0))
            }
            is AddToCartState.Error -> {
                viewLifecycleOwner.lifecycleScope.launch(
                    block = ErrorDiscount(this, 0.0),
                )
            }
            is AddToCartState.NotApplicable -> {
                content.run applicability@{
                    val drawable = IconHelper.getDrawable(Icons.icDiscountCoupon, applicability.context)
                    applicability.alpha = 0.5f
                    TextWithIcon.setTextWithIcon(
                        applicability,
                        0.0.toString(),
                        drawable,
                    )
                    applicability.run {
                        setTextColor(ContextColors.getColor(R.color.green_discount, context))
                    }

                    ViewUtils.show(applicability)
                }
            }
            is AddToCartState.Unavailable -> {
                viewLifecycleOwner.lifecycleScope.launch(
                    block = UnavailableDiscount(this, 0.0),
                )
            }
            // Hides the applicability view. A later Applicable, NotApplicable or ReopenOrder state
            // calls show and makes it visible again.
            AddToCartState.Idle -> {
                content.run applicability@{
                    ViewUtils.hide(this@applicability.applicability)
                }
            }
            is AddToCartState.ReopenOrder -> {
                // Shows a translatable reopen-order text in gray at full alpha in place of the
                // discount text.
                content.run applicability@{
                    applicability.run {
                        alpha = 1f
                        setTranslatableRes(R.string.checkout_cart_widget_reopen_order_text)
                        setTextColor(ContextColors.getColor(R.color.gray_medium_dark, context))
                    }

                    ViewUtils.show(applicability)
                }
            }
        }
    }

    /**
     * The savings text is set inside a coroutine on the view lifecycle scope and is skipped if the
     * view is destroyed first. The subtotal is written directly.
     */
    private fun bindSavingsAndSubtotal(product: ProductAddedToCart) {
        viewLifecycleOwner.lifecycleScope.launch {
            val savingsText = translate(R.string.checkout_cart_widget_saving)
            val savingValueText = content.savingValueText
            // The lambda receives the formatted amount as it and places it into savings_format
            // together with the translated savings label.
            PriceDisplay.setPrice(savingValueText, product.totalSavings, {
                getString(
                    R.string.savings_format, savingsText, it,
                )
            })
        }

        // formatPrice receives false as its second argument, matching the unit amount call in
        // bindAddedProduct.
        content.cartCostBreakdown.text = product.subtotal.formatPrice(requireContext(), false)
    }
}
