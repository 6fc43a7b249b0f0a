package com.dornero.features.misc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.misc.util.MiscUtils
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * Loads a legal document for its screen: the download runs on the io scheduler and its result
 * comes back as a [DocumentState] on the main thread.
 */
class MiscViewModel(
    private val miscUtils: MiscUtils,
    private val schedulersProvider: SchedulersProvider
) : ViewModel() {

    private val documentState = MutableLiveData<DocumentState>()
    private val disposables = CompositeDisposable()

    fun getDocumentState(): LiveData<DocumentState> = documentState

    /**
     * A document already loaded is not downloaded again (e.g. after a rotation).
     */
    fun loadDocument(url: String) {
        if (documentState.value is DocumentState.Loaded) return
        documentState.value = DocumentState.Loading
        disposables.add(
            Single.fromCallable { miscUtils.downloadDocument(url) }
                .subscribeOn(schedulersProvider.schedulers().io())
                .observeOn(schedulersProvider.schedulers().mainThread())
                .subscribe(
                    { documentState.value = DocumentState.Loaded(it) },
                    { documentState.value = DocumentState.Error(it) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    sealed class DocumentState {
        object Loading : DocumentState()
        data class Loaded(val file: File) : DocumentState()
        data class Error(val error: Throwable) : DocumentState()
    }
}
