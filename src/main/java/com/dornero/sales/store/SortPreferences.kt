/*
 * Stores the selected sort type and the list of sort options in SharedPreferences. The sort type
 * is exposed as an Observable backed by a BehaviorSubject seeded from the stored value, and the
 * change listener updates it while at least one subscriber exists. The sorting list is saved and
 * read as JSON through SortMapper. Writes run only when their Completable is subscribed.
 */
package com.dornero.sales.store

import android.content.SharedPreferences
import androidx.core.content.edit
import com.dornero.flashsales.core.entity.Sort
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

private const val SORT_TYPE_KEY = "catalog_selected_sort"
private const val SORTING_LIST_KEY = "catalog_sort"
private const val DEFAULT_SORT_TYPE = 0

class SortPreferences(
    private val catalogPrefs: SharedPreferences,
    private val mapper: SortMapper
) {
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        onPreferenceChanged(sharedPreferences, key)
    }

    private val prefSubject by lazy {
        // Creating the subject attaches no listener, and registering the listener later does not
        // reload the stored value.
        BehaviorSubject.createDefault(catalogPrefs.getInt(SORT_TYPE_KEY, DEFAULT_SORT_TYPE))
    }

    fun saveSortTypeCompletable(sortType: Int): Completable {
        return Completable.fromAction { saveSortType(sortType) }
    }

    private fun saveSortType(sortType: Int) {
        catalogPrefs.edit { putInt(SORT_TYPE_KEY, sortType) }
    }

    fun saveSortingListCompletable(sortingList: List<Sort>) =
        Completable.fromAction { saveSortingList(sortingList) }

    fun observeSortType(): Observable<Int> {
        // The listener is registered on the first subscribe and unregistered when the last one disposes.
        return prefSubject
            .doOnSubscribe { registerListener(it) }
            .distinctUntilChanged()
            .doOnDispose { unregisterListener() }
    }

    private fun saveSortingList(sortingList: List<Sort>) {
        catalogPrefs.edit {
            putString(SORTING_LIST_KEY, mapper.toJson(sortingList))
        }
    }

    fun createSortingList(): Single<List<Sort>> {
        return Single.create { emitter ->
            fetchSortingList(emitter)
        }
    }

    private fun fetchSortingList(emitter: SingleEmitter<List<Sort>>) {
        val sortingList = mapper.toSortList(getSortingListJson())
        // When nothing is stored, the JSON falls back to "[]". An error is emitted only when the
        // mapper returns null, and the list is read at subscribe time.
        if (sortingList == null) emitter.onError(NullPointerException("Sorting list is not saved yet!"))
        else emitter.onSuccess(sortingList)
    }

    private fun getSortingListJson() = catalogPrefs.getString(SORTING_LIST_KEY, "[]")

    /**
     * Read and changed only inside synchronized(this), so concurrent subscribes and disposes keep
     * the count and the listener registration in step.
     */
    private var subscriberCount = 0

    private fun registerListener(disposable: Disposable) {
        synchronized(this) {
            // The post-increment test sees the old count, so only a change from 0 to 1 registers.
            // The pre-decrement below mirrors it and unregisters only on a change from 1 to 0.
            if (subscriberCount++ == 0) {
                catalogPrefs.registerOnSharedPreferenceChangeListener(preferenceListener)
            }
        }
    }

    private fun unregisterListener() {
        synchronized(this) {
            if (--subscriberCount == 0) {
                catalogPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener)
            }
        }
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Changes to the sorting list key, and to any other key, are ignored.
        if (key == SORT_TYPE_KEY) {
            prefSubject.onNext(sharedPreferences.getInt(SORT_TYPE_KEY, DEFAULT_SORT_TYPE))
        }
    }
}
