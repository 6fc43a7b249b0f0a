/*
 * Checks that TranslationTool reads texts from a Room translation table and falls back when a text
 * is missing. Each test gets a new instance of this class, so each one starts with a fresh, empty
 * in-memory database. Lookups work by string resource id or by server key.
 */
package com.dornero.vpcore.translation.tool

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dornero.vpcore.translation.tool.data.local.TranslationDatabase
import com.dornero.vpcore.translation.tool.data.local.TranslationTable
import com.garrinia.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationToolTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Main-thread queries are allowed because the tests call the DAO directly from the thread that
     * runBlocking runs on.
     */
    private val dao = Room.inMemoryDatabaseBuilder(context, TranslationDatabase::class.java)
        .allowMainThreadQueries().build().translationDao()
    private val tool = TranslationTool(context, dao)

    @Test
    fun `a text is read from the translation table, by its resource or by its server key`() = runBlocking {
        // From the lookups below, the three values are the resource's name, its server key and the
        // text.
        dao.insertAll(arrayListOf(TranslationTable("mobile_global_controls_button_close", "mobile.global.close", "Fermer")))

        // The index operator looks the text up by resource id, through the resource's name in the
        // table.
        assertEquals("Fermer", tool[R.string.mobile_global_controls_button_close])
        assertEquals("Fermer", tool.translate("mobile.global.close", "Close"))
    }

    @Test
    fun `a text the table lacks falls back on the string resource or the default given`() = runBlocking {
        // With an empty table, the lookup by resource falls back to the app's own string resource,
        // and the lookup by key falls back to the default passed in.
        assertEquals(context.getString(R.string.mobile_global_controls_button_ok), tool.translate(R.string.mobile_global_controls_button_ok))
        assertEquals("Close", tool.translate("mobile.global.unknown", "Close"))
    }
}
