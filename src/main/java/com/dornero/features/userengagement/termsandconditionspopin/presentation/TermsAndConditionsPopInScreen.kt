/*
 * Renders the terms and conditions prompt as one padded column: a title, a message, a read link
 * that opens the document, and a full-width accept button, with all texts taken from string
 * resources.
 */
package com.dornero.features.userengagement.termsandconditionspopin.presentation

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garrinia.R

/**
 * The new terms and conditions to accept: the document [addressKey] names opens in a viewer; Accept tracks the
 * acceptance and calls [onAccept].
 */
@Composable
fun showAcceptButton(viewModel: TermsAndConditionsPopInViewModel, addressKey: String, onAccept: () -> Unit) {
    // Read during composition; the read link's lambda captures it to start the viewer.
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.tc_popin_title), fontSize = 18.sp)
        Text(stringResource(R.string.tc_popin_message))
        // addressKey is parsed as a URI and opened with ACTION_VIEW; if no installed app can view
        // it, startActivity throws ActivityNotFoundException.
        TextButton(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(addressKey))) }) {
            Text(stringResource(R.string.tc_popin_read))
        }
        // trackAccept runs before onAccept, so the acceptance is recorded even if onAccept closes
        // the screen.
        Button(onClick = { viewModel.trackAccept(); onAccept() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.tc_popin_accept))
        }
    }
}
