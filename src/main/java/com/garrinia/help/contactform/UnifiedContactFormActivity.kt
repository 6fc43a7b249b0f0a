/*
 * Hosts the contact form as a sequence of fragments. It starts with the form container fragment,
 * swaps in the confirmation fragment through showConfirmation and decides how the activity
 * finishes. Route parameters from the launching intent supply a source and past order ids, which
 * are passed to the container. The shown fragment, and whether the confirmation stage was reached,
 * are saved with the instance state and restored in onCreate.
 */
package com.garrinia.help.contactform

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornero.router.features.help.ContactFormParameter
import com.dornero.router.features.help.PastOrderIds
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.utils.KeyboardUtils
import com.garrinia.core.utils.kotlinx.android.os.withSerializable
import com.garrinia.features.base.BaseActivity
import com.garrinia.help.R

class UnifiedContactFormActivity : BaseActivity() {

    private var deeplinkSource: String? = null
    private var deeplinkOrigin: PastOrderIds? = null

    /**
     * When true, finishWithResult reports RESULT_OK to the caller.
     */
    private val hasDeeplinkOrigin: Boolean
        get() = deeplinkOrigin != null

    private var confirmationStage: Boolean = false
    private val confirmationFragment = UnifiedConfirmationFragment()

    private var currentFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unified_contact_form)

        val intent = intent
        RouteBundles.fromIntent<ContactFormParameter>(intent)?.run {
            deeplinkSource = source
            deeplinkOrigin = pastOrderIds
        }

        // On recreation the confirmation flag picks which fragment to show again. Otherwise the
        // container is fetched from the fragment manager under its simple class name, the key
        // onSaveInstanceState used.
        if (savedInstanceState != null) {
            confirmationStage = savedInstanceState.getBoolean(IS_CONFIRMATION_STAGE)
            currentFragment = if (confirmationStage) {
                confirmationFragment
            } else {
                supportFragmentManager.getFragment(
                    savedInstanceState, UnifiedContactFormContainerFragment::class.java.simpleName
                ) as UnifiedContactFormContainerFragment
            }
        }

        if (currentFragment == null) {
            currentFragment = UnifiedContactFormContainerFragment.newInstance(deeplinkOrigin, deeplinkSource).also {
                currentFragment = it
            }
        }

        showFragment(currentFragment!!)
    }

    /**
     * The simple class name serves as both back stack name and fragment tag. currentFragment is
     * updated first so that a later save stores this fragment.
     */
    fun showFragment(fragment: Fragment) {
        val fragmentClassSimpleName = fragment::class.java.simpleName

        currentFragment = fragment

        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .addToBackStack(fragmentClassSimpleName)
            .replace(R.id.fragmentContainer, fragment, fragmentClassSimpleName)
            .commit()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        currentFragment?.let {
            supportFragmentManager.putFragment(outState, it::class.java.simpleName, it)
        }
        outState.withSerializable(IS_CONFIRMATION_STAGE, confirmationStage)
    }

    /**
     * Back leaves the whole form instead of popping the fragment back stack.
     */
    override fun onBackPressed() {
        closeForm()
    }

    fun closeForm() {
        KeyboardUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Without a deeplink origin no result is set, so the caller receives the default cancelled
     * result.
     */
    fun finishWithResult() {
        KeyboardUtils.hideKeyboard(this)
        if (hasDeeplinkOrigin) {
            setResult(RESULT_OK)
        }

        finish()
    }

    fun finishCancel() {
        KeyboardUtils.hideKeyboard(this)
        finish()
    }

    fun showConfirmation() {
        confirmationStage = true
        KeyboardUtils.hideKeyboard(this)
        showFragment(UnifiedConfirmationFragment())
    }

    private companion object {

        const val IS_CONFIRMATION_STAGE = "IS_CONFIRMATION_STAGE"

    }

}
