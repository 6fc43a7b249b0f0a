/*
 * Renders the brand-alert settings dialog from the view model's state flow: a spinner while
 * loading, an error or saved message with one button, or, once loaded, radio choices for channel
 * and schedule. The picks live only in local Compose state until Save passes them to
 * onSaveSettings. Cancel and the other buttons just call their callbacks, and the turn-on link
 * appears only while system notifications are off.
 */
package com.dornero.features.postsales.brands.settings.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornero.features.postsales.brands.heart.abstraction.ChannelType
import com.dornero.features.postsales.brands.heart.abstraction.ScheduleType
import com.garrinia.R

/**
 * The brand-alert settings: how (channel) and how often (schedule) the alerts come, saved through
 * [onSaveSettings]; push channels need the system's notifications ([onChangeConfiguration]).
 */
@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    onClickCancel: () -> Unit,
    onClickAccept: () -> Unit,
    onChangeConfiguration: () -> Unit,
    onBack: () -> Unit,
    onSaveSettings: (ChannelType, ScheduleType) -> Unit
) {
    // collectAsState recomposes the dialog each time the view model sets a new state.
    val state by viewModel.viewState.state.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.brand_alert_settings_title), style = MaterialTheme.typography.h6)
        // Binding current lets the Loaded branch smart-cast and read its fields.
        when (val current = state) {
            SettingsViewState.Loading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            SettingsViewState.Error -> {
                Text(stringResource(R.string.brand_alert_settings_error))
                Button(onClick = onBack) { Text(stringResource(R.string.brand_alert_settings_close)) }
            }
            SettingsViewState.Saved -> {
                Text(stringResource(R.string.brand_alert_settings_saved))
                Button(onClick = onClickAccept) { Text(stringResource(R.string.brand_alert_settings_ok)) }
            }
            is SettingsViewState.Loaded -> {
                // Keying remember on current resets the picks to the backend's values whenever a
                // new Loaded state arrives; until then, clicks change only this local state.
                var channel by remember(current) { mutableStateOf(current.channel) }
                var schedule by remember(current) { mutableStateOf(current.schedule) }
                Text(stringResource(R.string.brand_alert_settings_channel))
                // Each option is a radio row, selected when it equals the local pick; if the
                // loaded channel is not among the listed options, no row shows as selected.
                current.channels.forEach { option -> Choice(channelText(option), option == channel) { channel = option } }
                if (!current.notificationsEnabled) {
                    Text(stringResource(R.string.brand_alert_settings_notifications_off))
                    TextButton(onClick = onChangeConfiguration) { Text(stringResource(R.string.brand_alert_settings_turn_on)) }
                }
                Text(stringResource(R.string.brand_alert_settings_schedule))
                current.schedules.forEach { option -> Choice(scheduleText(option), option == schedule) { schedule = option } }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onClickCancel) { Text(stringResource(R.string.brand_alert_settings_cancel)) }
                    // Save sends the local picks, so a member who changed nothing resends the
                    // loaded values.
                    Button(onClick = { onSaveSettings(channel, schedule) }) { Text(stringResource(R.string.brand_alert_settings_save)) }
                }
            }
        }
    }
}

@Composable
private fun Choice(text: Int, selected: Boolean, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(stringResource(text))
    }
}

/**
 * None needs a label too, because a loaded setting can hold it even though the channel and
 * schedule lists never offer it.
 */
private fun channelText(channel: ChannelType) = when (channel) {
    ChannelType.Email -> R.string.brand_alert_settings_email
    ChannelType.Push -> R.string.brand_alert_settings_push
    ChannelType.EmailAndPush -> R.string.brand_alert_settings_email_and_push
    ChannelType.None -> R.string.brand_alert_settings_none
}

private fun scheduleText(schedule: ScheduleType) = when (schedule) {
    ScheduleType.Daily -> R.string.brand_alert_settings_daily
    ScheduleType.Weekly -> R.string.brand_alert_settings_weekly
    ScheduleType.None -> R.string.brand_alert_settings_none
}
