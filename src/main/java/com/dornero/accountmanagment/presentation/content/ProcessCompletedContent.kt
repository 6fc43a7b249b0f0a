/*
 * Lays out the deactivated account's closing screen: a title, a text and one button. The click
 * goes to the holder, which starts the home page and then finishes the task's activities.
 */
package com.dornero.accountmanagment.presentation.content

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
import com.dornero.accountmanagment.presentation.SellerInformationViewHolder
import com.garrinia.R

/**
 * The closing screen of a deactivated account.
 */
@Composable
fun ProcessCompletedContent(holder: SellerInformationViewHolder) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.account_management_deactivated_title), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.account_management_deactivated_text))
        // Because of finishAffinity in onHomeClick, back from home cannot return to the completed
        // flow.
        Button(onClick = { holder.onHomeClick() }) { Text(stringResource(R.string.account_management_home)) }
    }
}
