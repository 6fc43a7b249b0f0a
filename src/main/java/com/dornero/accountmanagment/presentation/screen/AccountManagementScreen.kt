/*
 * Runs the account management flow as one composable. It keeps a saveable list of route strings
 * and draws only the top entry. Navigation events pop an entry, reset the list to welcome plus
 * main, or push a route; popping the last entry closes the hosting fragment through the callback.
 * The picked deactivation reason travels inside a route string and is read back when the
 * confirmation sends it. Deactivation and deletion reach the backend through dependencies taken
 * from the hosting factory, and a success hands the completed type to the callback.
 */
package com.dornero.accountmanagment.presentation.screen

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornero.accountmanagment.compose.LocalAccountManagementFactory
import com.dornero.accountmanagment.model.ProcessCompletedType
import com.dornero.accountmanagment.presentation.AccountManagementDependencies
import com.dornero.accountmanagment.presentation.FragmentCallback
import com.garrinia.R
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The account management flow: its steps (the [Screen] routes) on a back stack that [NavigationEvent]s
 * move; back (or Up) returns one step, and leaves the flow from its first.
 */
@Composable
fun AccountManagementScreen(callback: FragmentCallback) {
    // The !! throws unless one of the factory's two services is an AccountManagementDependencies.
    val dependencies = LocalAccountManagementFactory.current.dependency<AccountManagementDependencies>()!!
    // rememberSaveable keeps the stack across configuration changes, so the member stays on the
    // same step.
    var backStack by rememberSaveable { mutableStateOf(listOf(Screen.WelcomeScreen.route)) }
    val navigate: (NavigationEvent) -> Unit = { event ->
        backStack = when (event) {
            // With one entry left, popping empties the stack, and the check below then closes the
            // flow; for example, welcome alone becomes empty, which calls close.
            NavigationEvent.Up -> backStack.dropLast(1)
            // Main replaces the stack instead of pushing onto it, so Up from main lands on
            // welcome, and repeated taps do not stack copies.
            NavigationEvent.Main -> listOf(Screen.WelcomeScreen.route, Screen.Main.route)
            else -> backStack + event.route
        }
        if (backStack.isEmpty()) callback.close()
    }
    // BackHandler takes back presses while this screen is composed; the fragment itself is popped
    // only through close once the stack empties.
    BackHandler { navigate(NavigationEvent.Up) }
    // After close the stack stays empty; returning here draws nothing instead of failing on a
    // missing top entry.
    val route = backStack.lastOrNull() ?: return
    // Takes the latest entry starting with deactivateStep3/ and decodes the text after its first
    // slash; for example, deactivateStep3/Too%20many%20emails gives Too many emails. It is null
    // when no such entry is on the stack.
    val reason = backStack.lastOrNull { it.startsWith("deactivateStep3/") }?.let { Uri.decode(it.substringAfter('/')) }
    when (route) {
        Screen.WelcomeScreen.route -> Step(R.string.account_management_welcome_title, R.string.account_management_welcome_text) {
            Button(onClick = { navigate(NavigationEvent.Main) }) { Text(stringResource(R.string.account_management_continue)) }
        }
        Screen.Main.route -> Step(R.string.account_management_main_title, R.string.account_management_deactivate_text) {
            Button(onClick = { navigate(NavigationEvent.DeactivateStep1) }) { Text(stringResource(R.string.account_management_deactivate)) }
            Text(stringResource(R.string.account_management_delete_text))
            Button(onClick = { navigate(NavigationEvent.DeleteStep1) }) { Text(stringResource(R.string.account_management_delete)) }
        }
        Screen.DeactivateStep1.route -> DeactivateReasons(dependencies, navigate)
        // The remote call runs in the confirmation's coroutine; complete opens the deactivated
        // closing screen only after that call returns.
        Screen.DeactivateStep4.route -> Confirmation(
            R.string.account_management_confirm_deactivate_title, R.string.account_management_confirm_deactivate_text, R.string.account_management_deactivate,
            { dependencies.deactivateAccountRemote.deactivate(reason.orEmpty()) }
        ) { callback.complete(ProcessCompletedType.ACCOUNT_DEACTIVATED) }
        Screen.DeleteStep1.route -> Step(R.string.account_management_delete_warning_title, R.string.account_management_delete_warning_text) {
            Button(onClick = { navigate(NavigationEvent.DeleteStep2) }) { Text(stringResource(R.string.account_management_continue)) }
        }
        // Deletion goes on only once the member ticks the acknowledgement box.
        Screen.DeleteStep2.route -> DeleteAcknowledgement(navigate)
        Screen.DeleteStep3.route -> Confirmation(
            R.string.account_management_confirm_delete_title, R.string.account_management_confirm_delete_text, R.string.account_management_delete,
            { dependencies.deleteAccountRemote.deleteAccount() }
        ) { callback.complete(ProcessCompletedType.ACCOUNT_DELETED) }
        // Opens communication settings as a separate activity without changing the stack, so
        // returning from it shows this step again.
        Screen.ConfigureCommunications.route -> Step(R.string.account_management_fewer_emails_title, R.string.account_management_configure_communications_text) {
            Button(onClick = { callback.openCommunications() }) { Text(stringResource(R.string.account_management_configure_communications)) }
        }
        else -> Step(R.string.account_management_fewer_emails_title, R.string.account_management_fewer_emails_text) {
            // deactivateStep3/{reason}: before leaving, the member may rather hear from the shop less
            Button(onClick = { navigate(NavigationEvent.ConfigureCommunications) }) { Text(stringResource(R.string.account_management_configure_communications)) }
            // Pushing keeps the earlier entries, so the entry holding the reason stays available
            // to the later steps.
            Button(onClick = { navigate(NavigationEvent.DeactivateStep3) }) { Text(stringResource(R.string.account_management_continue)) }
        }
    }
}

/**
 * This is the shared layout of each step: a title in h6, the body text, then the step's own
 * controls, in a padded full-size column.
 */
@Composable
private fun Step(title: Int, text: Int, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.h6)
        Text(stringResource(text))
        content()
    }
}

/**
 * Error messages use one fixed red, whatever the theme is.
 */
@Composable
private fun ErrorText(text: Int) = Text(stringResource(text), color = Color(0xFFC62828))

/**
 * The reasons the backend gives for leaving: one must be picked to go on.
 */
@Composable
private fun DeactivateReasons(dependencies: AccountManagementDependencies, navigate: (NavigationEvent) -> Unit) {
    // This stays null until a fetch succeeds; a failed retry keeps the earlier list, since only
    // success assigns it.
    var reasons by remember { mutableStateOf<List<String>?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Incrementing attempt restarts the LaunchedEffect below, which is how Retry fetches the
    // reasons again.
    var attempt by remember { mutableStateOf(0) }
    // The pick survives configuration changes, but the reasons, kept only with remember, are
    // fetched again then.
    var picked by rememberSaveable { mutableStateOf<String?>(null) }
    var missing by remember { mutableStateOf(false) }
    // Runs on first composition and again whenever attempt changes; leaving composition cancels a
    // fetch in flight.
    LaunchedEffect(attempt) {
        failed = false
        try {
            reasons = dependencies.deactivateAccountRemote.fetchReasons().reasons
        } catch (e: Exception) {
            Timber.e(e)
            failed = true
        }
    }
    Step(R.string.account_management_reasons_title, R.string.account_management_deactivate_text) {
        if (failed) {
            ErrorText(R.string.account_management_reasons_error)
            Button(onClick = { attempt++ }) { Text(stringResource(R.string.account_management_retry)) }
        }
        // While nothing is loaded, no rows show, and continue can only flag the missing pick.
        reasons.orEmpty().forEach { reason ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Picking a reason also clears the missing-pick message.
                RadioButton(selected = picked == reason, onClick = { picked = reason; missing = false })
                Text(reason)
            }
        }
        if (missing) ErrorText(R.string.account_management_reason_required)
        // Continue carries the picked text in the event; with no pick, it shows the required
        // message instead.
        Button(onClick = { picked?.let { navigate(NavigationEvent.DeactivateStep2(it)) } ?: run { missing = true } }) {
            Text(stringResource(R.string.account_management_continue))
        }
    }
}

/**
 * The member confirms knowing the deletion cannot be undone before going on.
 */
@Composable
private fun DeleteAcknowledgement(navigate: (NavigationEvent) -> Unit) {
    // The tick survives configuration changes; the missing message does not.
    var checked by rememberSaveable { mutableStateOf(false) }
    var missing by remember { mutableStateOf(false) }
    Step(R.string.account_management_delete_warning_title, R.string.account_management_delete_text) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = { checked = it; missing = false })
            Text(stringResource(R.string.account_management_delete_confirm_check))
        }
        if (missing) ErrorText(R.string.account_management_delete_confirm_required)
        // Toggling the box clears the missing message.
        Button(onClick = { if (checked) navigate(NavigationEvent.DeleteStep3) else missing = true }) {
            Text(stringResource(R.string.account_management_continue))
        }
    }
}

/**
 * The last step: [action] sent to the backend, then [done]; a failure is shown and may be tried again.
 */
@Composable
private fun Confirmation(title: Int, text: Int, button: Int, action: suspend () -> Unit, done: () -> Unit) {
    val scope = rememberCoroutineScope()
    // sending disables the button while a call runs, so taps are ignored until it ends.
    var sending by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    Step(title, text) {
        if (failed) ErrorText(R.string.account_management_error)
        Button(enabled = !sending, onClick = {
            sending = true
            failed = false
            scope.launch {
                try {
                    action()
                    // done runs only if action returns without throwing; otherwise the step stays
                    // and the error shows above the button.
                    done()
                } catch (e: Exception) {
                    Timber.e(e)
                    failed = true
                }
                // Reset after either outcome, which re-enables the button for another try.
                sending = false
            }
        }) { Text(stringResource(button)) }
    }
}
