package com.dornero.features.postsales.help.contactform.data.remote

import com.dornero.features.postsales.help.contactform.data.model.ChatFeatureConfiguration
import com.dornero.features.postsales.help.contactform.data.model.ContactFormConfiguration
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The help feature's configurations, from the post-sales feature manager (the path form of the
 * tree's PostsalesConfigService).
 */
interface ContactFormService {

    @GET("api/feature-manager/v1/features/target/postsales/{platform}/contact-form")
    fun getContactFormConfiguration(@Path("platform") platform: String): Single<ContactFormConfiguration>

    @GET("api/feature-manager/v1/features/target/postsales/{platform}/chat")
    fun getChatFeatureConfiguration(@Path("platform") platform: String): Single<ChatFeatureConfiguration>
}
