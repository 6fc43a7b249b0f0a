/*
 * Copies a presentation MemberModel into a Member: seven values go to the constructor in order,
 * then genderId and partnerOptIn are set on the result, the latter later deciding whether the
 * registration success path tracks the member.
 */
package com.garrinia.features.userengagement.registration.presentation.mapper

import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.model.Member

class RegistrationMemberMapper {

    fun toMember(memberModel: MemberModel): Member = convertToMember(memberModel)

    private fun convertToMember(memberModel: MemberModel) = Member(
        memberModel.firstName,
        memberModel.lastName,
        memberModel.email,
        memberModel.password,
        memberModel.birthDate,
        memberModel.civility,
        memberModel.sponsorshipCode
    ).apply {
        genderId = memberModel.genderId
        partnerOptIn = memberModel.partnerOptIn
    }
}
