/*
 * Result of a PDF download: one Success state with a possibly null body and its filename.
 */
package com.dornero.features.orders.detailrevamp.presentation

import androidx.compose.runtime.internal.StabilityInferred

import okhttp3.ResponseBody

sealed interface PdfDownloadState {
    @StabilityInferred(parameters = 1)
    data class Success(val data: ResponseBody?, val filename: String) : PdfDownloadState
}
