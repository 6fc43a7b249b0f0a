/*
 * Turns validation and login outcomes into UI: alert dialogs built with KawaUiDialogBuilder, or
 * dialog fragments that the Router creates from links. Every alert path ends in createDialog,
 * which creates and shows the dialog and attaches onCancel as its cancel listener. Fragment paths
 * end in showFragmentDialog, which attaches onCancel to the fragment's dialog in the same way.
 * Button actions leave the app through ExternalActivityLink intents built by the router, going
 * either to a browser at the server URL or to the store entry for this app's own application id.
 */
package com.garrinia.vpcore.validation

import android.net.Uri
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder
import com.dornero.router.features.userengagement.login.LoginAlternateLink
import com.dornero.router.features.userengagement.login.AccountBlackListedLink as LoginLink
import com.dornero.router.features.userengagement.login.LoginWithEmailLink
import com.dornero.router.features.userengagement.login.SignUpWithEmailLink
import com.dornero.router.vpcore.external.ExternalActivityLink
import com.dornero.router.vpcore.external.ExternalDestination
import com.dornero.vpcore.app.AppDetails
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.garrinia.R
import com.garrinia.config.server.ServerConfig
import com.garrinia.utils.TranslationTool

/**
 * Keeps no mutable state. router turns links into intents and fragments, and app supplies the
 * application id used for the store destination.
 */
class DefaultValidationResultDialogFactory(
    private val router: Router,
    private val app: AppDetails
) : ValidationResultDialogFactory {

    /**
     * Yes opens the server URL in a browser. No runs onCancel directly, so the caller gets the
     * same callback whether the user declines or cancels.
     */
    override fun showAppUnavailableDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?) {
        createDialog(
            KawaUiDialogBuilder(activity)
                .setTitle(R.string.mobile_global_errors_alert_app_unavailable_title)
                .setMessage(R.string.mobile_global_errors_alert_app_unavailable_text)
                .setPositiveButton(R.string.mobile_global_controls_button_yes) { _, _ ->
                    openServerUrl(activity)
                }
                .setNegativeButton(R.string.mobile_global_controls_button_no) { _, _ ->
                    onCancel?.invoke()
                },
            onCancel
        )
    }

    /**
     * The only button is submit, which opens the store, so there is no button to decline. The
     * message is fetched through TranslationTool and parsed as HTML in legacy mode, so markup in
     * the translation is rendered instead of being shown literally.
     */
    override fun showForcedUpdateDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?) {
        createDialog(
            KawaUiDialogBuilder(activity)
                .setLinks(emptyList(), R.color.gray_dark)
                .setTitle(R.string.mobile_global_errors_alert_update_forced_title)
                .setMessage(
                    HtmlCompat.fromHtml(
                        TranslationTool.getString(
                            R.string.mobile_global_errors_alert_update_forced_text,
                            activity
                        ),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                )
                .setPositiveButton(R.string.mobile_global_controls_button_submit) { _, _ ->
                    openStore(activity)
                },
            onCancel
        )
    }

    /**
     * Submit opens the store, while both the later button and cancelling run onCancel.
     * ValidationResultHandler passes its success callback here, so postponing the update lets the
     * flow continue.
     */
    override fun showUpdateProposedDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?) {
        createDialog(
            KawaUiDialogBuilder(activity)
                .setTitle(R.string.mobile_global_errors_alert_update_proposed_title)
                .setMessage(R.string.mobile_global_errors_alert_update_proposed_text)
                .setPositiveButton(R.string.mobile_global_controls_button_submit) { _, _ ->
                    openStore(activity)
                }
                .setNegativeButton(R.string.mobile_global_controls_button_latter) { _, _ ->
                    onCancel?.invoke()
                },
            onCancel
        )
    }

    /**
     * No buttons are set, so onCancel can run only through the cancel listener that createDialog
     * attaches. The no-connection dialog below works the same way.
     */
    override fun showGenericErrorDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?) {
        createDialog(
            KawaUiDialogBuilder(activity)
                .setTitle(R.string.mobile_global_errors_alert_unknown_error_title)
                .setMessage(R.string.mobile_global_errors_alert_unknown_error_text),
            onCancel
        )
    }

    override fun showNoConnectionDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?) {
        createDialog(
            KawaUiDialogBuilder(activity)
                .setTitle(R.string.mobile_global_errors_alert_no_connection_title)
                .setMessage(R.string.mobile_global_errors_alert_no_connection_text),
            onCancel
        )
    }

    /**
     * The title and text are looked up from keys derived from message, with the unknown-error
     * strings passed as defaults. The invalid-authentication dialog below works the same way with
     * its own defaults.
     */
    override fun showUnknownErrorDialog(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?) {
        showMessageDialog(
            activity,
            message,
            onCancel,
            R.string.mobile_global_errors_alert_unknown_error_title,
            R.string.mobile_global_errors_alert_unknown_error_text
        )
    }

    override fun showInvalidAuthenticationDialog(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?) {
        showMessageDialog(
            activity,
            message,
            onCancel,
            R.string.mobile_prelogin_authentication_alert_invalid_authentication_title,
            R.string.mobile_prelogin_authentication_alert_invalid_authentication_text
        )
    }

    override fun showLoginAlternate(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?) {
        showFragmentDialog(activity, LoginAlternateLink, onCancel)
    }

    /**
     * LoginLink is the import alias of AccountBlackListedLink, so this opens that fragment.
     */
    override fun showLogin(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?) {
        showFragmentDialog(activity, LoginLink, onCancel)
    }

    /**
     * The email travels inside the link handed to the router. The sign-up variant below builds its
     * link the same way.
     */
    override fun showLoginWithEmail(activity: AppCompatActivity, email: String, onCancel: (() -> Unit)?) {
        showFragmentDialog(activity, LoginWithEmailLink(email), onCancel)
    }

    override fun showSignUpWithEmail(activity: AppCompatActivity, email: String, onCancel: (() -> Unit)?) {
        showFragmentDialog(activity, SignUpWithEmailLink(email), onCancel)
    }

    private fun openServerUrl(activity: AppCompatActivity) {
        // The server URL is read from the ServerConfig singleton at click time, not when the
        // dialog is built.
        val uri = Uri.parse(ServerConfig.getInstance().getServerUrl())
        val destination = ExternalDestination.Browser(uri)
        activity.startActivityLink(ExternalActivityLink(destination))
    }

    private fun openStore(activity: AppCompatActivity) {
        val destination = ExternalDestination.Store(app.getApplicationId())
        activity.startActivityLink(ExternalActivityLink(destination))
    }

    /**
     * Local extension so that both button actions share one path: the router builds the intent for
     * the link, and the activity starts it.
     */
    private fun AppCompatActivity.startActivityLink(activityLink: ActivityLink<*>) {
        startActivity(router.createIntent(this, activityLink))
    }

    /**
     * Builds the dialog from the builder, shows it and returns it. A cancel listener is attached
     * only when onCancel is non-null, so a null onCancel leaves cancelling with no effect beyond
     * dismissal.
     */
    private fun createDialog(dialogBuilder: KawaUiDialogBuilder, onCancel: (() -> Unit)?) =
        dialogBuilder.create().apply {
            onCancel?.let { setOnCancelListener { onCancel() } }
            show()
        }

    private fun showFragmentDialog(
        activity: AppCompatActivity,
        modalFragmentLink: FragmentLink<*>,
        onCancel: (() -> Unit)?
    ) {
        // The cast throws ClassCastException if the link resolves to a fragment that is not a
        // DialogFragment, so only dialog fragment links belong here.
        val dialogFragment = router.createFragment(modalFragmentLink) as DialogFragment

        dialogFragment.show(activity.supportFragmentManager, null)
        // Run the pending transaction so the fragment's dialog exists right away
        activity.supportFragmentManager.executePendingTransactions()
        // dialog can still be null here. In that case no cancel listener is attached, and onCancel
        // is never called from this method.
        dialogFragment.dialog?.let {
            onCancel?.let { cancel -> it.setOnCancelListener { cancel() } }
        }
    }

    private fun showMessageDialog(
        activity: AppCompatActivity,
        message: String?,
        onCancel: (() -> Unit)?,
        @StringRes defaultTitle: Int,
        @StringRes defaultMessage: Int
    ) {
        // Both lookups derive a key from the same message string and pass the matching default
        // resource id to TranslationTool along with it.
        val title = TranslationTool.getTranslation(
            activity,
            TranslationTool.getTitleKey(message),
            defaultTitle
        )
        val text = TranslationTool.getTranslation(
            activity,
            TranslationTool.getMessageKey(message),
            defaultMessage
        )
        // Unlike the fixed dialogs above, this builder gets resolved strings instead of resource
        // ids. It sets no buttons, so onCancel runs only through createDialog's cancel listener.
        val dialog = KawaUiDialogBuilder(activity)
            .setTitle(title)
            .setMessage(text)
        createDialog(dialog, onCancel)
    }
}
