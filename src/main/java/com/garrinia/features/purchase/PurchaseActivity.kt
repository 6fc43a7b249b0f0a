package com.garrinia.features.purchase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.dornero.cart.ui.CartFragmentContract
import com.dornero.cart.ui.SummaryFragment
import com.dornero.cart.ui.SummaryFragmentContract
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.dornero.kawaui.atom.notification.NotificationType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dornero.orderpipe.abstraction.CartTimerState
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.domain.usecase.CartTimerStateUseCaseImpl
import com.garrinia.app.injection.ComponentProvider
import kotlinx.coroutines.launch
import summarydependencies.CartRepositoryProvider
import com.dornero.orderpipe.abstraction.v3.Payment
import com.dornero.orderpipe.abstraction.view.CocoPage
import com.dornero.orderpipe.common.CartStatusNotificator
import com.dornero.orderpipe.common.OrderPipeNavigationContract
import com.dornero.orderpipe.common.model.Payment2
import com.garrinia.features.checkout.ui.CheckoutFragment
import com.garrinia.features.checkout.ui.CheckoutFragmentContract
import com.garrinia.payment.feature.ui.PaymentActivity
import com.garrinia.R
import com.garrinia.features.base.ToolbarBaseActivity

/**
 * The order pipe's host, which the purchase route (PurchaseRoute: appvp://purchase, the cart link appvp://cart and
 * the home's cart button) opens: it shows the pipe's pages ([CocoPage]) one after the other under a toolbar, first
 * the cart summary ([SummaryFragment], [CocoPage.Summary]), the cart's countdown under the title
 * (CartTimerStateUseCaseImpl); the summary's pay button goes on to the checkout page
 * ([CocoPage.Checkout], [CheckoutFragment], put on the back stack: back returns to the summary), whose pay button opens
 * the payment page ([PaymentActivity]). It is the pages' host: their [SummaryFragmentContract], [CartFragmentContract],
 * [CheckoutFragmentContract] and [CartStatusNotificator].
 */
class PurchaseActivity : ToolbarBaseActivity(R.layout.activity_purchase),
    SummaryFragmentContract,
    CartFragmentContract,
    CartStatusNotificator,
    CheckoutFragmentContract,
    OrderPipeNavigationContract {

    /** The pipe's page the member is on. */
    var currentPage: Class<out CocoPage> = CocoPage.Summary::class.java
        private set

    private val notification: KawaUiNotification
        get() = findViewById(R.id.purchase_notification)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        showHomeAsUp()
        supportFragmentManager.addOnBackStackChangedListener {
            currentPage = (supportFragmentManager.findFragmentById(R.id.order_pipe_container) as? CocoPage)
                ?.let { if (it is CocoPage.Checkout) CocoPage.Checkout::class.java else CocoPage.Summary::class.java }
                ?: CocoPage.Summary::class.java
        }
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.order_pipe_container, SummaryFragment()) }
        }
        val component = ComponentProvider.get()
        val timer = CartTimerStateUseCaseImpl(CartRepositoryProvider(component).get(), component.coroutineDispatchers)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { timer.observeState().collect(::showCartTimer) }
        }
    }

    /** The cart's countdown under the toolbar's title: the reservation's time left, or its end. */
    private fun showCartTimer(state: CartTimerState) {
        supportActionBar?.subtitle = when (state) {
            is CartTimerState.Progress -> getString(R.string.cart_timer, timeText(state.time))
            is CartTimerState.ProgressThreshold -> getString(R.string.cart_timer, timeText(state.time))
            is CartTimerState.BelowProgressThreshold -> getString(R.string.cart_timer, timeText(state.time))
            CartTimerState.Expired, CartTimerState.ExpiredWhileRunning -> getString(R.string.cart_timer_expired)
            CartTimerState.NotStarted, CartTimerState.Frozen -> null
        }
    }

    private fun timeText(seconds: Long) = "%d:%02d".format(seconds / 60, seconds % 60)

    /** The pay button of the summary: the checkout page. */
    override fun navigateToPayment(isVendorIssue: Boolean, vendorId: String, nature: CartNature) {
        currentPage = CocoPage.Checkout::class.java
        supportFragmentManager.commit {
            replace(R.id.order_pipe_container, CheckoutFragment())
            addToBackStack(CocoPage.Checkout::class.java.name)
        }
    }

    /** The order is paid: the checkout hands on to the confirmation, which closes the pipe. */
    override fun navigateToConfirmation(payment: Payment) {
        finish()
    }

    /** The checkout's pay button: the cart's payment page (a frozen cart's payment page opens in the web view). */
    override fun goToPayment(payment: Payment2) = when (payment) {
        is Payment2.CartHash -> startActivity(PaymentActivity.createIntent(this, payment.hash))
        is Payment2.PaymentUrl -> openPaymentPage(payment.url)
    }

    override fun showLoader(show: Boolean) = setLoading(show)

    override fun showNotification(type: NotificationType, resId: Int, autoDismiss: Boolean) =
        notification.show(resId, type, closable = !autoDismiss)

    override fun onScrolledToTop() = Unit

    override fun onScrolledDown() = Unit

    /** The checkout can't go on (no address to deliver to): back to the summary, which says so. */
    override fun onCartUnavailable() {
        notifyCartLocked()
        displayFailure(true)
    }

    /** The cart has expired or emptied: back to the summary, which shows it. */
    override fun onCartEmpty() = notifyCartLocked()

    override fun onScrolledToBottom() = Unit

    override fun onScrolledAwayFromBottom() = Unit

    override fun onCartDisplayed() {
        notification.visibility = View.GONE
    }

    override fun displayFailure(isDisplayed: Boolean) {
        if (isDisplayed) notification.show(R.string.cart_error, NotificationType.ERROR) else notification.visibility = View.GONE
    }

    override fun setContentDisplayed(isDisplayed: Boolean) = Unit

    override fun setLoading(isLoading: Boolean) {
        findViewById<View>(R.id.purchase_loader).visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setEmptyState(visibility: Boolean) = Unit

    override fun showError() = displayFailure(true)

    override fun hideError() = displayFailure(false)

    override fun showNotification(displayCount: Int, type: NotificationType, isLP: Boolean) {
        notification.show(R.string.cart_error, type)
    }

    override fun setRefreshing(refreshing: Boolean) = setLoading(refreshing)

    /** The cart is empty or locked: the pipe goes back to its first page. */
    override fun notifyCartLocked() {
        if (currentPage != CocoPage.Summary::class.java) {
            supportFragmentManager.popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /** The cart is being paid: its payment page opens in the web view. */
    override fun notifyCartFrozen(payment: Payment) {
        payment.url?.let(::openPaymentPage)
        finish()
    }

    private fun openPaymentPage(url: String) {
        com.dornero.vpcore.route.RouterProvider.getRouter().navigate(
            this,
            com.dornero.router.deeplink.DeepLinkFactory.fromUriString("appvp://webview/" + android.net.Uri.encode(url))
        )
    }
}
