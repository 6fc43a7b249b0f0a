/*
 * Room access to AppTheme rows: a batch insert, a fetch of every theme, a lookup by name and an
 * update. The lookup and the update run synchronously on the caller's thread.
 */
package com.dornero.vpcore.database.theme

import com.dornero.vpcore.database.theme.AppThemeEntity as AppTheme

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import java.util.ArrayList

@Dao
interface AppThemeDao {
    /**
     * Inserts the whole list in one transaction, and a duplicate primary key aborts it under
     * Room's default conflict rule.
     */
    @Insert
    @Transaction
    suspend fun insertAppThemes(appThemes: ArrayList<AppTheme>)

    @Query("SELECT * FROM AppTheme")
    suspend fun getEveryAppTheme(): List<AppTheme>?
    @Query("SELECT * FROM AppTheme WHERE name = :themeName")
    fun getAppTheme(themeName: String): AppTheme?
    @Update
    fun updateAppTheme(appTheme: AppTheme)
}
