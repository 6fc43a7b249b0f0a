package com.dornero.vpcore.database.theme

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A theme the server lists, by name, with the URL of its files; updated tells whether the files were fetched.
 */
@Entity(tableName = "AppTheme", indices = [Index(value = ["name"], unique = true)])
data class AppThemeEntity(
    @PrimaryKey
    @ColumnInfo(name = "name") var name: String = "",
    @ColumnInfo(name = "url") var url: String? = null,
    @ColumnInfo(name = "updated") var updated: Boolean = false
)
