/*
 * Maps a thrown error or a validation action to a reaction: either a dialog from
 * DefaultValidationResultDialogFactory or one of the caller's callbacks. handleFacebookError
 * handles FacebookException cases itself and hands every other error to handleError. handleError
 * dispatches by exception type and then, for ValidationException, by resultCode; anything it does
 * not match is treated as a network or unexpected error. Two cancel callbacks travel down the
 * whole chain: onCancelFatalError goes to the update, app-unavailable, connection and
 * generic-error dialogs, and onCancelValidationError goes to the login, authentication and
 * unknown-error dialogs.
 */
package com.garrinia.vpcore.validation

import androidx.appcompat.app.AppCompatActivity
import com.dornero.router.features.userengagement.FacebookLoginData
import com.garrinia.features.userengagement.facebook.FacebookLoginResult
import com.garrinia.vpcore.validation.model.ValidationAction
import com.garrinia.vpcore.validation.model.error.AccountActivationException
import com.garrinia.vpcore.validation.model.error.CrossLoginException
import com.garrinia.vpcore.validation.model.error.FacebookException
import com.garrinia.vpcore.validation.model.error.FacebookExceptionType
import com.garrinia.vpcore.validation.model.error.ValidationException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import timber.log.Timber

/**
 * Displays a specific dialog for the relative exception corresponding the result code.
 * Uses [DefaultValidationResultDialogFactory] to display dialogs.
 */
class ValidationResultHandler(
    private val validationResultDialogFactory: DefaultValidationResultDialogFactory
) : ValidationResultDialogFactory by validationResultDialogFactory {

    /**
     * The when checks CrossLoginException and AccountActivationException before
     * ValidationException, so if either is a ValidationException subtype it still reaches its own
     * handler. Any other Throwable falls to handleNetworkError.
     */
    fun handleError(
        activity: AppCompatActivity,
        error: Throwable,
        onCancelFatalError: () -> Unit = {},
        onCancelValidationError: () -> Unit = {},
        onCrossLoginException: ((String, ArrayList<Int>) -> Unit)? = null
    ) {
        when (error) {
            is CrossLoginException -> handleCrossLogin(activity, error, onCrossLoginException, onCancelValidationError)
            is AccountActivationException -> handleAccountActivation(activity, error, onCancelValidationError)
            is ValidationException -> handleValidationException(activity, error, onCancelFatalError, onCancelValidationError)
            else -> handleNetworkError(activity, error, onCancelFatalError)
        }
    }

    fun handleFacebookError(
        activity: AppCompatActivity,
        error: Throwable,
        fbConnectionResult: FacebookLoginResult.Success,
        onCancelFatalError: () -> Unit = {},
        onCancelValidationError: () -> Unit = {},
        onCrossLoginException: ((String, ArrayList<Int>) -> Unit)? = null,
        onFacebookAccountWithoutAssociation: (FacebookLoginData) -> Unit,
        onFacebookAccountNotFound: (FacebookLoginData) -> Unit
    ) {
        when (error) {
            is FacebookException -> when (error.facebookExceptionType) {
                // Shows the unknown-error dialog with the exception's msgKey. Any
                // FacebookExceptionType not listed here falls into the empty else and gets no
                // reaction.
                FacebookExceptionType.FACEBOOK_AUTH_FAILURE -> {
                    validationResultDialogFactory.showUnknownErrorDialog(activity, error.msgKey, onCancelValidationError)
                }
                FacebookExceptionType.VP_ACCOUNT_EXIST_NO_ASSOCIATION_FB -> {
                    // Both account cases skip dialogs and hand the caller the Facebook result
                    // converted by toRouterLoginResult.
                    onFacebookAccountWithoutAssociation(fbConnectionResult.toRouterLoginResult())
                }
                FacebookExceptionType.VP_ACCOUNT_NO_EXIST_NO_ASSOCIATION_FB -> {
                    onFacebookAccountNotFound(fbConnectionResult.toRouterLoginResult())
                }
                else -> { }
            }
            else -> handleError(activity, error, onCancelFatalError, onCancelValidationError, onCrossLoginException)
        }
    }

    fun handleValidationAction(
        activity: AppCompatActivity,
        validationAction: ValidationAction,
        onValidationSuccess: () -> Unit
    ) {
        // SUCCESS continues at once. PROPOSE_UPDATE passes onValidationSuccess as the dialog's
        // cancel callback, so postponing or cancelling still continues, while choosing to update
        // opens the store instead. Other actions do nothing here.
        when (validationAction) {
            ValidationAction.SUCCESS -> onValidationSuccess()
            ValidationAction.PROPOSE_UPDATE -> validationResultDialogFactory.showUpdateProposedDialog(activity, onValidationSuccess)
            else -> { }
        }
    }

    private fun handleValidationException(
        activity: AppCompatActivity,
        exception: ValidationException,
        onCancelFatalError: () -> Unit,
        onCancelValidationError: () -> Unit
    ) {
        // Example: resultCode 3 shares the branch of 2 and shows the invalid-authentication
        // dialog. Codes 9 and 15 use onCancelFatalError, and every other code uses
        // onCancelValidationError. Any unlisted code, such as 8, ends in the unknown-error dialog.
        when (exception.resultCode) {
            2, 3 -> {
                validationResultDialogFactory.showInvalidAuthenticationDialog(activity, exception.msgKey, onCancelValidationError)
            }
            4 -> {
                validationResultDialogFactory.showLogin(activity, exception.msgKey, onCancelValidationError)
            }
            7 -> {
                validationResultDialogFactory.showLoginAlternate(activity, exception.msgKey, onCancelValidationError)
            }
            9 -> {
                validationResultDialogFactory.showForcedUpdateDialog(activity, onCancelFatalError)
            }
            15 -> {
                validationResultDialogFactory.showAppUnavailableDialog(activity, onCancelFatalError)
            }
            else -> {
                validationResultDialogFactory.showUnknownErrorDialog(activity, exception.msgKey, onCancelValidationError)
            }
        }
    }

    private fun handleNetworkError(activity: AppCompatActivity, error: Throwable, onCancelFatalError: () -> Unit) {
        // SocketTimeoutException and UnknownHostException get the no-connection dialog without
        // logging. Every other error is logged through Timber before the generic dialog. Both
        // paths use onCancelFatalError.
        when (error) {
            is SocketTimeoutException, is UnknownHostException -> {
                validationResultDialogFactory.showNoConnectionDialog(activity, onCancelFatalError)
            }
            else -> {
                Timber.e(error)
                validationResultDialogFactory.showGenericErrorDialog(activity, onCancelFatalError)
            }
        }
    }

    /**
     * invoke returns Unit, which is non-null, so the elvis branch runs only when no callback was
     * given. The site id list is copied into a new ArrayList to match the callback's parameter
     * type.
     */
    private fun handleCrossLogin(
        activity: AppCompatActivity,
        e: CrossLoginException,
        onCrossLoginException: ((String, ArrayList<Int>) -> Unit)?,
        onCancelValidationError: () -> Unit
    ) = onCrossLoginException?.invoke(e.email, ArrayList(e.crossSiteIdList)) ?: validationResultDialogFactory.showInvalidAuthenticationDialog(activity, e.msgKey, onCancelValidationError)

    private fun handleAccountActivation(
        activity: AppCompatActivity,
        e: AccountActivationException,
        onCancelValidationError: () -> Unit
    ) =
        when (e.resultCode) {
            // resultCode 5 opens sign-up and 6 opens login, each with a link carrying the
            // exception's email. Any other code yields Unit and shows nothing.
            5 -> validationResultDialogFactory.showSignUpWithEmail(activity, e.email, onCancelValidationError)
            6 -> validationResultDialogFactory.showLoginWithEmail(activity, e.email, onCancelValidationError)
            else -> Unit
        }
}
