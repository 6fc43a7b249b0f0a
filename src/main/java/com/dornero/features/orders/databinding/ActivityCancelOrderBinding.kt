/*
 * Binds the cancel-order screen's views by id into two layered bindings: the outer one holds the
 * root LinearLayout, the notification and the binding of the included toolbar part, and the inner
 * one holds the bar, its progress bar, the scroll container and the fragment container. inflate
 * creates the layout with no parent and passes it to bind. Each bind casts its root and looks
 * views up with requireViewById, so a wrong root type or a missing id throws while binding rather
 * than on first use. The inner binding also offers small helpers for the bar's title, its
 * navigation tap and hiding the progress bar.
 */
package com.dornero.features.orders.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.garrinia.R

/**
 * Binding of activity_cancel_order.xml: the screen's [toolbar] part (included
 * include_cancel_order_toolbar.xml) and its [notification].
 */
class ActivityCancelOrderBinding private constructor(
    private val rootView: LinearLayout,
    val notification: KawaUiNotification,
    val toolbar: IncludeCancelOrderToolbarBinding,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflated with a null parent and attachToRoot false, so the root gets no parent layout
         * params; the caller must attach it, for example through setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCancelOrderBinding =
            bind(inflater.inflate(R.layout.activity_cancel_order, null, false))

        /**
         * The root must be a LinearLayout or the cast throws; the include is found by its include
         * id cancel_order_toolbar and becomes the root of its own binding.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityCancelOrderBinding = ActivityCancelOrderBinding(
            rootView as LinearLayout,
            rootView.requireViewById<KawaUiNotification>(R.id.notification),
            IncludeCancelOrderToolbarBinding.bind(rootView.requireViewById<View>(R.id.cancel_order_toolbar)),
        )
    }
}

/**
 * Binding of include_cancel_order_toolbar.xml: the bar (title, navigation icon), its progress bar and
 * the scrolling container the screen's fragment goes in.
 */
class IncludeCancelOrderToolbarBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val progressBar: ProgressBar,
    val nestedScrollView: NestedScrollView,
    val fragmentContainerView: FragmentContainerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    fun setTitle(title: CharSequence?) {
        toolbar.title = title
    }

    /**
     * Wraps onClick in a new navigation listener, which replaces any listener set on the bar
     * before.
     */
    fun setNavigationIconOnClick(onClick: () -> Unit) {
        toolbar.setNavigationOnClickListener { onClick() }
    }

    /**
     * GONE also frees the bar's space in the layout, and nothing in this binding makes it visible
     * again.
     */
    fun hideProgressBar() {
        progressBar.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun bind(rootView: View): IncludeCancelOrderToolbarBinding = IncludeCancelOrderToolbarBinding(
            rootView as LinearLayout,
            rootView.requireViewById<Toolbar>(R.id.cancel_order_bar),
            rootView.requireViewById<ProgressBar>(R.id.cancel_order_progress),
            rootView.requireViewById<NestedScrollView>(R.id.cancel_order_scroll),
            rootView.requireViewById<FragmentContainerView>(R.id.cancel_order_fragment_container),
        )
    }
}
