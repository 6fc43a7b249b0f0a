package com.garrinia.ws.result.profile

import android.os.Parcelable
import androidx.annotation.Keep
import com.garrinia.ws.result.WsMsgResult
import kotlinx.parcelize.Parcelize

/**
 * GET {dataHost}/2.0/member/getprofile: the member's profile as the personal data page shows it.
 */
@Keep
data class GetProfileResult(@JvmField val memberProfile: MemberProfile?) : WsMsgResult() {

    /**
     * The dates come in the services' own form (see DateFormatter).
     */
    @Keep
    @Parcelize
    data class MemberProfile(
        @JvmField val email: String?,
        @JvmField val birthDate: String?,
        @JvmField val memberSince: String?,
    ) : Parcelable
}
