package com.dornero.vpcore.translation.tool.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One translation: [key] is the app's key for the text (the name of its string resource),
 * [translatedKey] the key the server knows it by, [translatedValue] the text in the current
 * language.
 */
@Entity(
    tableName = "translation",
    indices = [Index(value = ["translated_key"])]
)
data class TranslationTable(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "translated_key")
    val translatedKey: String,
    @ColumnInfo(name = "translated_value")
    val translatedValue: String
)
