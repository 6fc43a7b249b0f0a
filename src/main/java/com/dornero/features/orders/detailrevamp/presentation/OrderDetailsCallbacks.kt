package com.dornero.features.orders.detailrevamp.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.savedstate.SavedStateRegistryOwner
import com.dornero.router.features.postsales.orders.OrderDetailsArgs
import com.dornero.vpcore.route.RouteBundles
import kotlinx.coroutines.launch

/**
 * Creates the screen's view model through its injected factory, with the saved state and the
 * OrderDetailsArgs the screen was opened with ([extras]).
 */
class OrderDetailsSavedStateFactory(
    private val activity: OrderDetailsActivity,
    extras: Bundle?,
    owner: SavedStateRegistryOwner,
) : AbstractSavedStateViewModelFactory(owner, extras) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val args: OrderDetailsArgs = handle[RouteBundles.PARAMETER_KEY]!!
        @Suppress("UNCHECKED_CAST")
        return activity.viewModelFactory.create(handle, args) as T
    }
}

/**
 * Writes each downloaded document to a temporary file and asks the member where to save it.
 */
class PdfDownloadObserver(private val activity: OrderDetailsActivity) : Observer<PdfDownloadState> {
    override fun onChanged(value: PdfDownloadState) {
        when (value) {
            is PdfDownloadState.Success -> activity.lifecycleScope.launch {
                val file = activity.viewModel.writeTempFile(value) ?: return@launch
                activity.tempFilePath = file.absolutePath
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "application/pdf"
                    putExtra(Intent.EXTRA_TITLE, value.filename)
                }
                activity.resultLauncher.launch(intent)
            }
        }
    }
}

/**
 * The picker's answer to "save the document as": the temporary file is copied there.
 */
class ActivityResultHandler(private val activity: OrderDetailsActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val uri = result.data?.data
        val path = activity.tempFilePath
        if (result.resultCode == Activity.RESULT_OK && uri != null && path != null) {
            activity.lifecycleScope.launch(activity.dispatchers.io()) {
                activity.saveFileToUri(activity, uri, path)
            }
        }
    }
}
