/*
 * Holds the click handlers and small helpers of the account association dialog. The continue
 * handler reads the email from the dialog's route arguments and the typed password, logs in with
 * the default validation strategy, and on success hands the same arguments back as a fragment
 * result before closing. The forgotten password handler opens the password reset route for that
 * same email. The remaining objects wrap resources, text placeholders, tracking events and login
 * form ids.
 */
package com.garrinia.features.userengagement.login.ui

import android.content.res.Resources
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.dornero.router.features.userengagement.login.AccountAssociationArguments
import com.dornero.router.features.userengagement.login.ForgotPasswordArgs
import com.dornero.router.features.userengagement.login.ForgotPasswordRoute
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet
import com.garrinia.features.userengagement.login.databinding.AccountAssociationBinding
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import com.garrinia.vpcore.validation.model.UserLoginInformation
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Read afresh from the arguments bundle on every access; requireArguments throws when there are no
 * arguments, and the !! throws when no AccountAssociationArguments is stored under
 * RouteBundles.PARAMETER_KEY.
 */
private val DialogFragment.associationArguments: AccountAssociationArguments
    get() = BundleCompat.getParcelable(requireArguments(), RouteBundles.PARAMETER_KEY, AccountAssociationArguments::class.java)!!

/**
 * Logs the account in with the password typed, which joins the third-party sign-in to it: the dialog then
 * hands its result ([ACCOUNT_ASSOCIATION_RESULT]) and closes; a refused password is shown on the field.
 */
class ContinueClickListener(private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val component = ComponentProvider.get()
        // The listener only works on an AccountAssociationDialogFragment; any other DialogFragment
        // throws a ClassCastException on the first click.
        val binding = (fragment as AccountAssociationDialogFragment).binding
        val information = UserLoginInformation.Builder()
            .email(fragment.associationArguments.email)
            .password(binding.passwordInput.editText.text.toString())
            .siteId(component.localeManager.siteId())
            .build()
        // The button stays disabled while the login runs, so repeated taps do not send several
        // requests; only the error branch turns it back on, since success closes the dialog.
        view.isEnabled = false
        component.loginValidationHandler().validate(component.defaultValidationStrategy(), information)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // By the time the login answers, the dialog may have been removed; isAdded skips
                // the result and the dismissal in that case.
                if (fragment.isAdded) {
                    // The result bundle carries the same association arguments that opened the
                    // dialog, under ACCOUNT_ASSOCIATION_RESULT, so the listener knows which
                    // account was joined.
                    fragment.setFragmentResult(ACCOUNT_ASSOCIATION_RESULT, RouteBundles.toBundle(fragment.associationArguments))
                    fragment.dismissAllowingStateLoss()
                }
            }, {
                // Any failure, whatever its cause, shows the same generic unknown error on the
                // password field.
                if (fragment.isAdded) {
                    view.isEnabled = true
                    binding.passwordInput.setTranslatableErrorRes(R.string.mobile_global_errors_alert_unknown_error_text)
                }
            })
    }
}

/**
 * The fragment result key shared by the dialog and whoever listens for the association outcome.
 */
const val ACCOUNT_ASSOCIATION_RESULT = "ACCOUNT_ASSOCIATION_RESULT"

/** Opens the password reset for the account's email, as the login form does. */
class ForgottenPasswordClickListener(private val fragment: DialogFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val route = ForgotPasswordRoute(ForgotPasswordArgs(fragment.associationArguments.email))
        // The cast assumes the link router builds a DialogFragment for ForgotPasswordRoute;
        // another fragment type throws a ClassCastException.
        val dialog = ComponentProvider.get().linkRouter.createFragment(route) as DialogFragment
        // Shown on the parent's fragment manager, next to this dialog rather than as its child,
        // tagged with the route's fragment name.
        dialog.show(fragment.parentFragmentManager, route.fragmentName.name)
    }
}

object DeviceUtils {
    fun isTablet(resources: Resources): Boolean = resources.isTablet
}

/**
 * Example: format("Hello {0}", "Ann") gives "Hello Ann" by plain replacement of every {0};
 * format("Hello %s", "Ann") goes through String.format instead.
 */
object TextFormatter {
    /** [text] with its placeholder (%s, %1$s or {0}) replaced by [value]. */
    fun format(text: String, value: String): String =
        if (text.contains("{0}")) text.replace("{0}", value) else String.format(text, value)
}

object TrackingEvents {
    /**
     * Returns the builder without sending it; the caller must still call send() for the event to
     * be tracked.
     */
    fun pageView(mixPanelManager: MixPanelManager, event: String, pageName: String, key: String): EventBuilder =
        mixPanelManager.event(event).property(pageName, key)
}

/**
 * Sends the built event by calling track().
 */
fun EventBuilder.send() = track()

object LoginTracking {
    /** The login form a member signed in from, by its id. */
    enum class FormType(val value: Int) {
        EMAIL(0), FACEBOOK(1), GOOGLE(2);

        companion object {
            /**
             * Unknown ids fall back to EMAIL rather than failing; for example, fromValue(7)
             * returns EMAIL.
             */
            fun fromValue(value: Int): FormType = values().firstOrNull { it.value == value } ?: EMAIL
        }
    }
}
