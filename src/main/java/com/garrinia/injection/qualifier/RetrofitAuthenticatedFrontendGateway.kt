package com.garrinia.injection.qualifier

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * Marks the front-end gateway's Retrofit whose client signs each request for the logged-in member (AuthenticationClientModule).
 */
@Qualifier
@MustBeDocumented
@Retention(value = AnnotationRetention.RUNTIME)
annotation class RetrofitAuthenticatedFrontendGateway
