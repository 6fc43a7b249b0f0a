package com.dornero.vpcore.translation.tool

import android.content.Context
import androidx.annotation.StringRes
import androidx.room.Room
import com.dornero.vpcore.translation.tool.data.local.TranslationDao
import com.dornero.vpcore.translation.tool.data.local.TranslationDatabase

/**
 * Translates texts from the translation table: a string resource by its name, a server key by
 * its translated key. A text the table doesn't hold falls back on the app's string resource, or
 * on the default given.
 */
class TranslationTool(
    private val context: Context,
    private val translationDao: TranslationDao
) {

    constructor(context: Context) : this(
        context,
        Room.databaseBuilder(context.applicationContext, TranslationDatabase::class.java, DATABASE_NAME)
            .build()
            .translationDao()
    )

    suspend fun translate(@StringRes id: Int): String {
        val key = context.resources.getResourceEntryName(id)
        return translationDao.findByKey(key)?.translatedValue ?: context.getString(id)
    }

    suspend fun translate(text: String, default: String): String =
        translationDao.findByTranslatedKey(text)?.translatedValue ?: default

    suspend operator fun get(@StringRes id: Int): String = translate(id)

    private companion object {
        const val DATABASE_NAME = "translation.db"
    }
}
