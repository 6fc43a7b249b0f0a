package com.garrinia.datasource

import com.garrinia.model.Member
import com.raizlabs.android.dbflow.sql.language.SQLite
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The signed-in member, kept as the only Member row of [AppDatabase]. No row means nobody is signed in.
 */
object MemberDataSource {

    /**
     * The member id of the signed-in member; fails with NoSuchElementException when nobody is signed in.
     */
    @JvmStatic
    val memberId: Single<Int>
        get() = getAsyncMemberId()

    @JvmStatic
    fun getMember(): Member? = SQLite.select().from(Member::class.java).querySingle()

    /** The signed-in member, under the name the order confirmation reads. */
    fun member(): Member? = getMember()

    /**
     * Replaces the stored member: the delete runs before the save, so only the member just written is left.
     */
    @JvmStatic
    fun saveMember(member: Member) {
        SQLite.delete().from(Member::class.java).execute()
        member.save()
    }

    @JvmStatic
    fun getEmailOfMember(): String? = getMember()?.email

    /**
     * True when no member is stored yet, that is before the first login (or after a logout).
     */
    @JvmStatic
    fun isNewLogin(): Boolean = getMember() == null

    @JvmStatic
    fun isSignedIn(): Single<Boolean> = Single.fromCallable { getMember() != null }

    @JvmStatic
    fun getAsyncMemberId(): Single<Int> = Single.fromCallable {
        getMember()?.memberId ?: throw NoSuchElementException("No member is signed in")
    }

    /**
     * Whether the personalization pop-in is to be shown to the signed-in member; false when nobody is signed in.
     */
    @JvmStatic
    fun showPersonalizationPopin(): Single<Boolean> = Single.fromCallable { getMember()?.showPopinPerso ?: false }

    /**
     * Stores that the personalization pop-in is not to be shown again; does nothing when nobody is signed in.
     */
    @JvmStatic
    fun disablePersonalizationPopIn(): Completable = Completable.fromAction {
        getMember()?.let { member ->
            member.showPopinPerso = false
            member.save()
        }
    }
}
