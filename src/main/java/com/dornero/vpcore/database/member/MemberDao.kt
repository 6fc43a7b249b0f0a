/*
 * Reads and inserts Member rows through Room; both reads return a single Member, or null when the
 * table has no rows.
 */
package com.dornero.vpcore.database.member

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface MemberDao {
    @Query("SELECT * FROM Member")
    suspend fun getMember(): Member?

    @Query("SELECT * FROM Member")
    suspend fun getMemberBlocking(): Member?

    @Insert
    suspend fun insertMember(member: Member)

    /**
     * Runs synchronously on the caller's thread, unlike insertMember.
     */
    @Deprecated("Use the suspend function version", ReplaceWith("insertMember"))
    @Insert
    fun insertMemberBlocking(member: Member)
}
