package com.dornero.features.userengagement.birthdatepopin.data.remote

import com.dornero.features.userengagement.birthdatepopin.data.remote.BirthDateRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Birth date PopIn service.
 */
interface BirthDatePopInService {
    /**
     * Post birth date.
     */
    @POST("api/registration/optins/v1/birthdate")
    suspend fun postBirthDate(@Body birthDate: BirthDateRequestBody)
}
