/*
 * Declares the Room database that holds the AppTheme and Member entities at schema version 86. It
 * exposes one DAO accessor per entity, and a concrete subclass supplies those accessors.
 */
package com.dornero.vpcore.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dornero.vpcore.database.member.Member
import com.dornero.vpcore.database.member.MemberDao
import com.dornero.vpcore.database.theme.AppThemeDao
import com.dornero.vpcore.database.theme.AppThemeEntity

@Database(
    entities = [AppThemeEntity::class, Member::class],
    version = 86,
    exportSchema = true
)
@TypeConverters
abstract class VpCoreDatabase : RoomDatabase() {
    abstract fun getMemberDao(): MemberDao

    abstract fun getAppThemeDao(): AppThemeDao
}
