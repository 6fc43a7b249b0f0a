/*
 * Lays out the deleted account's closing screen with the same padded column, spacing and title
 * style as the deactivated one. The caller decides what the home button does.
 */
package com.dornero.accountmanagment.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garrinia.R

/**
 * The closing screen of a deleted account.
 */
@Composable
fun AccountDeletedScreen(onHomeClick: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.account_management_deleted_title), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.account_management_deleted_text))
        // The lambda is passed on unchanged, so the click does only what the caller gave.
        Button(onClick = onHomeClick) { Text(stringResource(R.string.account_management_home)) }
    }
}
