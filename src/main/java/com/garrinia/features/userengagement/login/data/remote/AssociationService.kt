/*
 * Declares a Retrofit POST that links a member account with a third party; the Completable only
 * signals success or failure.
 */
package com.garrinia.features.userengagement.login.data.remote

import io.reactivex.Completable

import com.garrinia.features.userengagement.login.data.remote.model.AssociateThirdPartyBody

import retrofit2.http.Body
import retrofit2.http.POST

interface AssociationService {

    @POST("2.0/member/setassociationwiththirdparty")
    fun setAssociationWithThirdParty(@Body associateThirdPartyBody: AssociateThirdPartyBody): Completable

}
