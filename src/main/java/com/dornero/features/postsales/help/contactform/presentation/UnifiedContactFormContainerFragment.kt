/*
 * Frames the contact form. It reads the past order and chat webpage from its arguments and places
 * a past-order form in the toolbar's embedded child container when an order is present, or a help
 * form otherwise. It implements ContainerView and hands itself to the child as containerView, so
 * the child can close the activity, show the error notification and toggle the toolbar loader.
 * That link is a plain field on the child object, so it is set again whenever the view is rebuilt
 * after a restore. Toolbar navigation clicks and state collection go to helper objects built with
 * this fragment.
 */
package com.dornero.features.postsales.help.contactform.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dornero.features.postsales.help.R
import com.dornero.features.postsales.help.contactform.helpform.HelpContactFormFragment
import com.dornero.features.postsales.help.contactform.pastorder.PastOrderContactFormFragment
import com.dornero.features.postsales.help.databinding.FragmentUnifiedContactFormContainerBinding
import com.dornero.router.features.checkout.help.PastOrderIds
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import com.garrinia.app.injection.ComponentProvider as VPCoreComponent
import kotlinx.coroutines.launch
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.features.postsales.help.R.string as StringResourceIds
import com.garrinia.core.utils.KeyboardUtils

class UnifiedContactFormContainerFragment : ViewBindingFragment<FragmentUnifiedContactFormContainerBinding>(), ContainerView {
    var pastOrder: PastOrderIds? = null
    var chatWebpage: String? = null

    /**
     * Resolved lazily, so it fails if read before attach or when the host is another activity.
     */
    val contactFormActivity: UnifiedContactFormActivity by lazy {
        activity as UnifiedContactFormActivity
    }

    override fun inject() {
        translationTool = VPCoreComponent.get().translationTool
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnifiedContactFormContainerBinding = FragmentUnifiedContactFormContainerBinding::inflate

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both values come from UnifiedContactFormActivity, and either one may be null when the
        // launching intent carried no parameter.
        pastOrder = arguments?.let { BundleCompat.getParcelable(it, ARG_PAST_ORDER, PastOrderIds::class.java) }
        chatWebpage = arguments?.getString(ARG_CHAT_WEBPAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationIconOnClick(ContainerNavigationListener(this))
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed and
        // starts again with each new view.
        viewLifecycleOwner.lifecycleScope.launch { ContainerStateCollector(this@UnifiedContactFormContainerFragment, binding.toolbar).collect() }

        // Without a past order, the toolbar shows a cross icon in place of its default navigation
        // icon.
        if (pastOrder == null) {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(binding.toolbar.context, R.drawable.ic_cross)
        }

        // On a fresh start the child is created. On restore, the child fragment manager has
        // already recreated it, but its containerView is null again, so only that link is
        // restored.
        if (savedInstanceState == null) {
            // A non-null pastOrder selects the past-order form and passes it on under the same
            // ARG_PAST_ORDER key. Otherwise the help form receives the chat webpage, which may be
            // null.
            val fragment: ContainedFragment<*> = if (pastOrder != null) {
                PastOrderContactFormFragment().apply {
                    arguments = bundleOf(
                        ARG_PAST_ORDER to pastOrder,
                    )
                }
            } else {
                HelpContactFormFragment().apply {
                    arguments = bundleOf(
                        ARG_CHAT_WEBPAGE to this@UnifiedContactFormContainerFragment.chatWebpage,
                    )
                }
            }
            // Set before the commit, so the child already has its container when it is attached.
            fragment.containerView = this
            childFragmentManager.beginTransaction().apply {
                replace(binding.toolbar.fragmentContainerView.id, fragment)
                commit()
            }
        } else {
            (binding.toolbar.fragmentContainerView.getFragment<Fragment>() as ContainedFragment<*>).containerView = this
        }
    }

    /**
     * Finishes the whole activity, so the entire form flow ends at once, not only this fragment.
     */
    override fun close() {
        val activity = contactFormActivity
        // The keyboard is hidden before the activity finishes.
        KeyboardUtils.hideKeyboard(activity)
        activity.finish()
    }

    override fun showError() {
        binding.notification.show(
            text = StringResourceIds.checkout_errors_general_retry_notification,
            type = NotificationType.ERROR,
            closable = true
        )
    }

    override fun setLoading(loading: Boolean) {
        // Showing the loader only makes it visible, while hiding it goes through the toolbar's
        // hideLoader.
        when (loading) {
            true -> binding.toolbar.loader.visibility = View.VISIBLE
            false -> binding.toolbar.hideLoader()
        }
    }

    /**
     * These keys are read here from the activity's arguments and reused for the child forms'
     * arguments.
     */
    companion object {
        const val ARG_PAST_ORDER = "ARG_PAST_ORDER"
        const val ARG_CHAT_WEBPAGE = "ARG_CHAT_WEBPAGE"
    }
}
