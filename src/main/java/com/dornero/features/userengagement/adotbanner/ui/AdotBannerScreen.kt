/*
 * Draws the Adot opt-in banner from the view model's Compose state. sending and failed are
 * mutableStateOf values, so each change redraws the banner. Accept and decline both call
 * AdotBannerViewModel.answer with the close callback, which runs only after the answer has been
 * sent.
 */
package com.dornero.features.userengagement.adotbanner.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornero.features.userengagement.adotbanner.presentation.AdotBannerViewModel
import com.garrinia.R

/**
 * The Adot opt-in banner at the bottom of the screen: accepting or declining sends the answer, then [onClose].
 */
@Composable
fun AdotBannerScreen(viewModel: AdotBannerViewModel, onClose: () -> Unit) {
    // The full-size box with bottom alignment pins the white column to the screen's bottom edge.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(stringResource(R.string.adot_banner_title), fontSize = 18.sp)
            Text(stringResource(R.string.adot_banner_message))
            // answer clears failed when it starts, so the error text goes away as soon as the
            // member tries again.
            if (viewModel.failed) {
                Text(stringResource(R.string.adot_banner_error), color = Color(0xFFB00020))
            }
            // While an answer is on its way, the spinner takes the place of both buttons, so a
            // second answer cannot be started before the first one ends.
            if (viewModel.sending) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else {
                Button(onClick = { viewModel.answer(true, onClose) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.adot_banner_accept))
                }
                TextButton(onClick = { viewModel.answer(false, onClose) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.adot_banner_decline))
                }
            }
        }
    }
}
