package com.dornero.features.postsales.help.contactform.presentation

import android.app.Activity
import android.view.View
import com.dornero.features.postsales.help.R

/*
 * The contact form container's and confirmation's handlers (UnifiedContactFormContainerFragment,
 * UnifiedConfirmationFragment wire them).
 */

/** Back within the container's forms, else the container closes. */
internal class ContainerNavigationListener(private val container: UnifiedContactFormContainerFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (container.childFragmentManager.backStackEntryCount > 0) {
            container.childFragmentManager.popBackStack()
        } else {
            container.close()
        }
    }
}

/** Gives the container's toolbar its title. */
internal class ContainerStateCollector(
    private val container: UnifiedContactFormContainerFragment,
    private val toolbar: ContainerToolbar
) {
    suspend fun collect() {
        toolbar.title = container.translate(R.string.checkout_help_contact_form_title)
    }
}

/** The confirmation's button: done, the form closes (with a result when it was about a past order). */
internal class ConfirmationCtaListener(private val fragment: UnifiedConfirmationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.contactFormActivity
        if (activity.pastOrder != null) {
            activity.setResult(Activity.RESULT_OK)
        }
        activity.finish()
    }
}

/** The confirmation's navigation icon: the form closes. */
internal class ProductViewHolder(private val fragment: UnifiedConfirmationFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.contactFormActivity.finish()
    }
}
