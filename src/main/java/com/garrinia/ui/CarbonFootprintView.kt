/*
 * Custom ConstraintLayout that inflates its layout, requires one text view in it, starts hidden
 * and keeps a single EllipsisListener on that text view's tree observer only while it is attached
 * to a window. setCarbonFootprint either passes a non-null value, a string resource and the click
 * action to SnackbarHelper inside a coroutine, or, for null, clears the click listener and hides
 * the view. Init order matters: the binding must be built before the attach and detach listeners
 * register the lazy layout listener.
 */
package com.garrinia.ui

import com.garrinia.core.utils.SnackbarHelper
import com.garrinia.core.utils.lifecycle.LifecycleCoroutineScopeProvider
import com.garrinia.R.id as Ids
import com.garrinia.R.layout as Layouts
import com.garrinia.R.string as Strings
import com.garrinia.databinding.ViewCarbonFootprintBinding
import com.garrinia.ui.footprint.CarbonFootprintTextCallback
import com.garrinia.ui.footprint.EllipsisListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.dornero.kawaui.atom.textview.KawaUiTextView
import kotlinx.coroutines.launch
import com.garrinia.core.utils.ViewUtils

class CarbonFootprintView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewCarbonFootprintBinding

    /**
     * Created on first access only; every add and remove below reads this same instance, so each
     * removeOnGlobalLayoutListener call matches what was added.
     */
    private val ellipsisListenerLazy = lazy<ViewTreeObserver.OnGlobalLayoutListener> { EllipsisListener(this) }

    private val ellipsisListener: ViewTreeObserver.OnGlobalLayoutListener by ellipsisListenerLazy

    init {
		// Inflating with this as root attaches the layout's children directly to this view, which
		// the child lookup below depends on.
		LayoutInflater.from(context).inflate(Layouts.view_carbon_footprint, this)
        val view = this
        // Fails fast with a NullPointerException naming the resource if the layout lacks the text
        // view.
        val carbonFootprint: KawaUiTextView = ViewBindings.findChildViewById<KawaUiTextView>(this, Ids.carbon_footprint) ?: run {
            val name = view.resources.getResourceName(Ids.carbon_footprint)
            throw NullPointerException("Missing required view with ID: $name")
        }
        binding = ViewCarbonFootprintBinding(this, carbonFootprint)
		// Hidden from construction on; the null branch of setCarbonFootprint hides it again.
		ViewUtils.hide(this)

        // Keep the ellipsis listener registered only while the text view is attached to a window
        ViewCompat.isAttachedToWindow(carbonFootprint).let {
            if (it) {
                val listener = ellipsisListener
				carbonFootprint.viewTreeObserver.addOnGlobalLayoutListener(listener)

                // Re-checks attachment right after adding, and if the text view is already
                // detached the listener is removed at once.
                if (!ViewCompat.isAttachedToWindow(carbonFootprint)) {
					carbonFootprint.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                } else {
					// On detach this listener unregisters itself and the layout listener; its
					// attach callback is empty, so a later re-attach does not add the layout
					// listener again.
					carbonFootprint.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(attachedView: View) {}

                        override fun onViewDetachedFromWindow(detachedView: View) {
							carbonFootprint.removeOnAttachStateChangeListener(this)
							detachedView.getViewTreeObserver().removeOnGlobalLayoutListener(this@CarbonFootprintView.ellipsisListener)
                        }
                    })
                }
            } else {
				// Not yet attached: waits for the first attach, removes itself so registration
				// happens once, then follows the same add, re-check and detach-cleanup steps.
				carbonFootprint.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(attachedView: View) {
						carbonFootprint.removeOnAttachStateChangeListener(this)
                        val listener = this@CarbonFootprintView.ellipsisListener
                        attachedView.getViewTreeObserver().addOnGlobalLayoutListener(listener)
                        val view = attachedView
                        ViewCompat.isAttachedToWindow(attachedView).let {
                            if (!it) {
                                attachedView.getViewTreeObserver().removeOnGlobalLayoutListener(listener)
                            } else {
                                attachedView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                    override fun onViewAttachedToWindow(attachedView: View) {}
                                    override fun onViewDetachedFromWindow(detachedView: View) {
                                        view.removeOnAttachStateChangeListener(this)
                                        detachedView.getViewTreeObserver().removeOnGlobalLayoutListener(this@CarbonFootprintView.ellipsisListener)
                                    }
                                })
                            }
                        }
                    }

                    override fun onViewDetachedFromWindow(detachedView: View) {}
                })
            }
        }
    }

	/**
	 * A null d1 skips the coroutine and instead clears the binding root's click listener and hides
	 * it.
	 */
	fun setCarbonFootprint(d1: Double?, onClick: Function0<Unit>) {
        d1?.let {
            d1.let {
                // The value and onClick go to CarbonFootprintTextCallback, and the call runs in a
                // coroutine scope obtained for this view.
                LifecycleCoroutineScopeProvider.from(this@CarbonFootprintView).launch {
                    SnackbarHelper.show(
                        this@CarbonFootprintView,
                        Strings.checkout_checkout_address_text_co2,
                        CarbonFootprintTextCallback(this@CarbonFootprintView, it, onClick)
                    )
                }
            }
        } ?: kotlin.run {
			binding.root.setOnClickListener(null)
            val view = binding.root
            ViewUtils.hide(view)
        }
    }
}
