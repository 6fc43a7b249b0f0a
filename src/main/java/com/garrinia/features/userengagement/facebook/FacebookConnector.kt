package com.garrinia.features.userengagement.facebook

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Orchestrates a headless Facebook login flow.
 *
 * Hosts a [FacebookFragment] on the [FragmentActivity] so it can receive the SDK's activity
 * callbacks, listens for the resulting [ConnectionData] through [FacebookConnectorBus], then
 * classifies it as a [FacebookLoginResult.Success] (token + email + id all present) or
 * [FacebookLoginResult.IncompleteData], handing the outcome to a [ConnectionResultListener].
 */
class FacebookConnector {

    /**
     * Null until setResultListener is called; results that arrive before then are dropped by
     * dispatchResult.
     */
    private var resultListener: ConnectionResultListener? = null
    private var subscription: Disposable = Disposables.empty()
    private var activity: FragmentActivity? = null

    /**
     * Wire the connector to the host activity: attach the headless [FacebookFragment], start
     * listening for SDK results and, when [setResultListener] is called, launch the login flow.
     */
    fun connect(activity: FragmentActivity) {
        // Kept so setResultListener can find the fragment; disconnect clears it.
        this.activity = activity
        activity.supportFragmentManager.beginTransaction()
            .add(FacebookFragment(), FACEBOOK_FRAGMENT_TAG)
            .commit()

        // The bus is a single process-wide object, so this receives data published by any
        // FacebookFragment.
        subscription = FacebookConnectorBus.observe()
            .subscribe(
                Consumer { data -> onConnectionData(data) },
                Consumer { throwable -> Timber.e(throwable) }
            )
    }

    /**
     * Register the listener notified of the classified login result and launch the Facebook
     * login flow on the backing [FacebookFragment].
     */
    fun setResultListener(resultListener: ConnectionResultListener?) {
        this.resultListener = resultListener
        // Does nothing when activity is null, i.e. before connect or after disconnect.
        activity?.supportFragmentManager?.findFacebookFragment()?.startLogin()
    }

    /** Stop listening and release the host activity. */
    fun disconnect() {
        // After this, no further bus results reach the listener.
        subscription.dispose()
        activity = null
    }

    // region Classification

    private fun FragmentManager.findFacebookFragment(): FacebookFragment? {
        return findFragmentByTag(FACEBOOK_FRAGMENT_TAG) as? FacebookFragment
    }

    private fun onConnectionData(connectionData: ConnectionData) {
        dispatchResult(connectionData)
    }

    /**
     * Classify and forward the login outcome. When all needed fields are present, this is considered a success,
     * whereas when there's missing data, it is an incomplete data result.
     */
    private fun dispatchResult(connectionData: ConnectionData) {
        // With no listener, the result is silently dropped.
        val listener = resultListener ?: return
        if (isDataComplete(connectionData)) {
            listener.onConnectionResult(
                FacebookLoginResult.Success(
                    token = connectionData.token.orEmpty(),
                    email = connectionData.fbUserData.getEmail().orEmpty(),
                    userId = connectionData.fbUserData.getId().orEmpty(),
                    userData = connectionData.fbUserData
                )
            )
        } else {
            listener.onConnectionResult(FacebookLoginResult.IncompleteData(connectionData.fbUserData))
        }
    }

    private fun isDataComplete(connectionData: ConnectionData): Boolean {
        // Token, email and id must all be non-null and non-empty; an empty email string alone
        // makes the data incomplete.
        return !connectionData.token.isNullOrEmpty() &&
                !connectionData.fbUserData.getEmail().isNullOrEmpty() &&
                !connectionData.fbUserData.getId().isNullOrEmpty()
    }

    // endregion

    private companion object {
        private const val FACEBOOK_FRAGMENT_TAG = "FacebookFragment"
    }
}
