package com.dornero.features.postsales.personal.data.revamp.abstraction

import java.time.OffsetDateTime

/**
 * What the personal data screen shows of the member; only the e-mail is always known.
 */
interface MemberInformation {
    val firstName: String?
    val lastName: String?
    val gender: Gender?
    val birthDate: OffsetDateTime?
    val phone: String?
    val job: JobTitle?
    val memberSince: OffsetDateTime?
    val email: String
}
