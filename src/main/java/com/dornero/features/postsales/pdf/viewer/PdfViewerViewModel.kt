package com.dornero.features.postsales.pdf.viewer

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.postsales.pdf.data.PdfRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.io.File
import java.io.IOException

/**
 * Downloads the viewer's document; the screen follows [state]. The activity starts the load (see
 * PdfViewerActivity.onCreate) in [scope] on [dispatcher] and keeps its job in [loadingJob].
 */
class PdfViewerViewModel(
    private val repository: PdfRepository,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    val mutableState = MutableLiveData<State>()

    val state: LiveData<State> = mutableState

    val scope: CoroutineScope
        get() = viewModelScope

    var loadingJob: Job? = null

    /**
     * Downloads [uri] as [fileName]; the result is posted to [state].
     */
    fun loadPdf(uri: Uri, fileName: String) {
        try {
            mutableState.postValue(State.Loaded(repository.download(uri.toString(), fileName)))
        } catch (e: IOException) {
            mutableState.postValue(State.Error(e))
        } catch (e: IllegalArgumentException) {
            // not an http(s) address
            mutableState.postValue(State.Error(e))
        }
    }

    sealed class State {
        object Loading : State()
        data class Loaded(val file: File) : State()
        data class Error(val error: Throwable) : State()
    }
}
