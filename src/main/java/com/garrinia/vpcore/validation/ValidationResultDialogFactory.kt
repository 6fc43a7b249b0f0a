/*
 * Declares a show method for each sign-in outcome. Every one takes the activity to show on and a
 * nullable onCancel callback, and some also take a message or an email.
 */
package com.garrinia.vpcore.validation

import androidx.appcompat.app.AppCompatActivity

/**
 * The dialogs that tell a member why a sign-in did not go through, or what to do next.
 */
interface ValidationResultDialogFactory {

    fun showAppUnavailableDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?)

    fun showForcedUpdateDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?)

    fun showUpdateProposedDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?)

    fun showGenericErrorDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?)

    fun showNoConnectionDialog(activity: AppCompatActivity, onCancel: (() -> Unit)?)

    /**
     * This method and the next three take a nullable message next to the callback.
     */
    fun showUnknownErrorDialog(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?)

    fun showInvalidAuthenticationDialog(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?)

    fun showLoginAlternate(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?)

    fun showLogin(activity: AppCompatActivity, message: String?, onCancel: (() -> Unit)?)

    /**
     * From here down the email is non-null; it is the address to sign in or sign up with.
     */
    fun showLoginWithEmail(activity: AppCompatActivity, email: String, onCancel: (() -> Unit)?)

    fun showSignUpWithEmail(activity: AppCompatActivity, email: String, onCancel: (() -> Unit)?)
}
