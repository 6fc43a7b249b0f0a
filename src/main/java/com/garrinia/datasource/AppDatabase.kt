/*
 * Declares the DBFlow database by name and version and starts DBFlow for the app. initialize is to
 * run once, before getDatabase or any model query goes through FlowManager.
 */
package com.garrinia.datasource

import android.app.Application
import com.raizlabs.android.dbflow.annotation.Database
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowManager

/**
 * The app's DBFlow database: carts, alerts, translations (PreferenceIcefox), themes and delivery-pass rows.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
object AppDatabase {

    const val NAME = "AppDatabase"
    const val VERSION = 1

    @JvmStatic
    fun initialize(app: Application) {
        FlowManager.init(app)
    }

    @JvmStatic
    fun getDatabase(): DatabaseDefinition = FlowManager.getDatabase(AppDatabase::class.java)
}
