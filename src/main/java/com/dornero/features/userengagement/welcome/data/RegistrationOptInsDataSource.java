/*
 * Retrofit service for the registration opt-in API: each method POSTs its request object as the
 * JSON body to a fixed relative path. Both are Kotlin suspend functions seen from Java, so callers
 * pass a Continuation and get back Object.
 */
package com.dornero.features.userengagement.welcome.data;

import com.dornero.features.userengagement.welcome.data.model.AcceptCrmOptinRequest;
import com.dornero.features.userengagement.welcome.data.model.AcceptEmailOptinRequest;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegistrationOptInsDataSource {

    @POST("api/registration/optins/v1/acceptCrmOptin")
    Object acceptCrmOptIn(
            @Body AcceptCrmOptinRequest body, Continuation<? super kotlin.Unit> continuation
    );

    @POST("api/registration/optins/v1/acceptEmailOptin")
    Object acceptEmailOptIn(
            @Body AcceptEmailOptinRequest body, Continuation<? super kotlin.Unit> continuation
    );
}
