package com.dornero.features.orderpipe.addtocart.view.feedback

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dornero.features.orderpipe.addtocart.view.AddToCartFeedbackFragment
import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.vpcore.route.RouterProvider
import com.garrinia.R
import com.garrinia.ui.common.utils.OnSwipeTouchListener
import kotlinx.coroutines.CoroutineScope

// The feedback banner's listeners (AddToCartFeedbackFragment); each reads the banner's views by their ids.

private fun Fragment.dismiss() {
    if (isAdded) parentFragmentManager.beginTransaction().remove(this).commit()
}

/** The savings line takes no room while it has nothing to say. */
class GlobalLayoutListener(private val fragment: AddToCartFeedbackFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val saving = fragment.view?.findViewById<TextView>(R.id.saving_value_text) ?: return
        val visibility = if (saving.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (saving.visibility != visibility) saving.visibility = visibility
    }
}

/** A swipe on the banner closes it. */
class SwipeListener(private val fragment: AddToCartFeedbackFragment) : OnSwipeTouchListener.OnSwipeListener {
    override fun onSwipe(up: Boolean) = fragment.dismiss()
}

/** "See my cart": the order pipe opens on the cart, and the banner closes. */
class ReopenClickListener(private val fragment: AddToCartFeedbackFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(OrderPipeRouter(RouterProvider.getRouter()).createIntent(v.context))
        fragment.dismiss()
    }
}

/** A tap on the retail price says what it is. */
class MsrpClickListener(private val fragment: AddToCartFeedbackFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(v.context, R.string.add_to_cart_msrp_info, Toast.LENGTH_LONG).show()
    }
}

/** Slides the banner's content in from above its root, then runs [endAction]. */
class AnimationRunnable(private val content: View, private val root: View, private val endAction: Runnable) : Runnable {
    override fun run() {
        content.translationY = -root.height.toFloat()
        content.animate().translationY(0f).withEndAction(endAction).start()
    }
}

/** Once the content is in place there is nothing more to do: the banner stays until swiped or left. */
object AnimationEndAction : Runnable {
    override fun run() = Unit
}

private fun applicabilityOf(fragment: AddToCartFeedbackFragment) = fragment.view?.findViewById<TextView>(R.id.applicability)

/** The discount's line while it is being worked out. */
fun LoadingDiscount(fragment: AddToCartFeedbackFragment, amount: Double): suspend CoroutineScope.() -> Unit = {
    applicabilityOf(fragment)?.run {
        text = "…"
        alpha = 1f
        visibility = View.VISIBLE
    }
}

/** No discount to tell of: the line is hidden. */
fun EmptyDiscount(fragment: AddToCartFeedbackFragment, amount: Double): suspend CoroutineScope.() -> Unit = {
    applicabilityOf(fragment)?.visibility = View.GONE
}

/** The discount could not be worked out: the line is hidden. */
fun ErrorDiscount(fragment: AddToCartFeedbackFragment, amount: Double): suspend CoroutineScope.() -> Unit = {
    applicabilityOf(fragment)?.visibility = View.GONE
}

/** The discount does not apply to this cart: the amount, faded. */
fun UnavailableDiscount(fragment: AddToCartFeedbackFragment, amount: Double): suspend CoroutineScope.() -> Unit = {
    applicabilityOf(fragment)?.run {
        text = amount.toString()
        alpha = 0.5f
        visibility = View.VISIBLE
    }
}
