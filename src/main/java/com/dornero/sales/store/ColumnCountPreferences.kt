/*
 * Stores the catalog's product column count in SharedPreferences and exposes it as an Observable
 * that follows later writes. Saves go through a Completable. The preference change listener feeds
 * new values into one BehaviorSubject shared by all observers. An observer count decides when the
 * listener is attached and detached, and attaching again reloads the stored count so writes made
 * while detached still reach the subject.
 */
package com.dornero.sales.store

import android.content.SharedPreferences
import androidx.core.content.edit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger

private const val PRODUCTS_COLUMN_COUNT_KEY = "products_column_count"
private const val DEFAULT_PRODUCTS_COLUMN_COUNT = 2

internal class ColumnCountPreferences(private val catalogPrefs: SharedPreferences) {

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly.
     */
    private val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        onPreferenceChanged(sharedPreferences, key)
    }

    private val observerCount = AtomicInteger()

    /**
     * The listener is registered when the subject is first used, and again when observing starts after
     * every observer has been disposed. The subject starts from
     * the stored count, or 2 when none is stored.
     */
    private val prefSubject by lazy {
        catalogPrefs.registerOnSharedPreferenceChangeListener(preferenceListener)
        BehaviorSubject.createDefault(catalogPrefs.getInt(PRODUCTS_COLUMN_COUNT_KEY, DEFAULT_PRODUCTS_COLUMN_COUNT))
    }

    /**
     * Nothing is written until the Completable is subscribed; the core-ktx edit helper applies the
     * change, so the disk write is asynchronous.
     */
    fun saveColumnCountCompletable(columnCount: Int): Completable {
        return Completable.fromAction { saveColumnCount(columnCount) }
    }

    private fun saveColumnCount(columnCount: Int) {
        catalogPrefs.edit {
            putInt(PRODUCTS_COLUMN_COUNT_KEY, columnCount)
        }
    }

    fun observeColumnCount(): Observable<Int> {
        return prefSubject.distinctUntilChanged()
            .doOnSubscribe {
                // Only the first of several concurrent observers attaches the listener, and only
                // the last dispose detaches it.
                if (observerCount.getAndIncrement() == 0) registerListener()
            }
            .doOnDispose {
                if (observerCount.decrementAndGet() == 0) unregisterListener()
            }
    }

    private fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == PRODUCTS_COLUMN_COUNT_KEY) {
            prefSubject.onNext(sharedPreferences.getInt(PRODUCTS_COLUMN_COUNT_KEY, DEFAULT_PRODUCTS_COLUMN_COUNT))
        }
    }

    private fun registerListener() {
        catalogPrefs.registerOnSharedPreferenceChangeListener(preferenceListener)
        prefSubject.onNext(catalogPrefs.getInt(PRODUCTS_COLUMN_COUNT_KEY, DEFAULT_PRODUCTS_COLUMN_COUNT))
    }

    private fun unregisterListener() {
        catalogPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }
}
