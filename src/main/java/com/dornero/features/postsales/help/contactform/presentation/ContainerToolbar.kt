/*
 * Builds its whole layout in code rather than from XML. The result is a vertical layout with a
 * horizontal bar on top and, below it, a fragment host that fills the remaining space. The bar
 * holds a back button, a title that stretches across the free width and a progress spinner that
 * starts hidden. Callers change the icon and title through the two properties, attach a click
 * listener to the button and call hideLoader. The loader and the fragment host are public, so
 * callers can use them directly.
 */
package com.dornero.features.postsales.help.contactform.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.dornero.features.postsales.help.R

/**
 * The contact form container's toolbar around its content: the navigation icon, the title and a
 * loader on top, and below them the view the contained form is shown in.
 */
class ContainerToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val navigationButton = ImageButton(context)
    private val titleView = TextView(context)
    val loader: ProgressBar = ProgressBar(context)
    val fragmentContainerView = FragmentContainerView(context)

    var navigationIcon: Drawable?
        get() = navigationButton.drawable
        set(value) = navigationButton.setImageDrawable(value)

    var title: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
        }

    /**
     * The fixed ids on the button and the host let other code find them by id. The host needs its
     * id before any fragment transaction targets it.
     */
    init {
        orientation = VERTICAL
        val bar = LinearLayout(context)
        navigationButton.id = R.id.contact_form_navigation
        navigationButton.setImageResource(R.drawable.ic_back_arrow)
        bar.addView(navigationButton)
        // A width of zero with weight 1 gives the title all the space the button and loader leave,
        // keeping the loader at the right end.
        bar.addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Hidden at first. Nothing in this class shows it again, so showing it means setting the
        // visibility of the public loader.
        loader.visibility = View.GONE
        bar.addView(loader)
        addView(bar)
        fragmentContainerView.id = R.id.contact_form_fragment_container
        addView(fragmentContainerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setNavigationIconOnClick(listener: View.OnClickListener) {
        navigationButton.setOnClickListener(listener)
    }

    fun hideLoader() {
        loader.visibility = View.GONE
    }
}
