/*
 * Hosts the contact form flow. It reads a ContactFormParameter from the launching intent and keeps
 * its past order and chat webpage. On first creation it puts a UnifiedContactFormContainerFragment
 * into the fragment container with those two values as arguments. replaceFragment swaps screens
 * with slide animations and an optional back-stack entry.
 */
package com.dornero.features.postsales.help.contactform.presentation

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import com.dornero.features.postsales.help.R
import com.dornero.router.features.checkout.help.ContactFormParameter
import com.dornero.router.features.checkout.help.PastOrderIds
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import com.garrinia.features.base.BaseActivity
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper

class UnifiedContactFormActivity : BaseActivity() {
    var pastOrder: PastOrderIds? = null
    var chatWebpage: String? = null
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_unified_contact_form)
        val parameter: ContactFormParameter? = IntentCompat.getParcelableExtra(
            intent,
            AddressResultHelper.PARAMETER_KEY,
            ContactFormParameter::class.java
        )
        // If the extra is missing, both fields stay null, and the container fragment then shows
        // the help form rather than the past-order form.
        parameter?.let {
            this.chatWebpage = it.chatWebpage
            this.pastOrder = it.pastOrder
        }

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (bundle == null) {
            val fragment = UnifiedContactFormContainerFragment().apply {
                arguments = bundleOf(
                    UnifiedContactFormContainerFragment.ARG_PAST_ORDER to this@UnifiedContactFormActivity.pastOrder,
                    UnifiedContactFormContainerFragment.ARG_CHAT_WEBPAGE to this@UnifiedContactFormActivity.chatWebpage,
                )
            }
            replaceFragment(fragment, addToBackStack = false)
        }
    }

    fun replaceFragment(fragment: ViewBindingFragment<*>, addToBackStack: Boolean) {
        // The simple class name is used both as the back-stack entry name and as the fragment tag.
        val name: String = fragment.javaClass.simpleName

        val transaction = supportFragmentManager.beginTransaction()

        // The first pair animates forward navigation and the second pair animates popping the back
        // stack.
        transaction.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right,
        )

        if (addToBackStack) {
            transaction.addToBackStack(name)
        }

        transaction.replace(R.id.fragmentContainer, fragment, name)
        transaction.commit()
    }

}
