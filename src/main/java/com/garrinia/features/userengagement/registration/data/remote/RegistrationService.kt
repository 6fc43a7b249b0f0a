package com.garrinia.features.userengagement.registration.data.remote

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The sign-up web services: the site's step form, the email check and the registration itself.
 */
interface RegistrationService {

    @GET("api/registration/v1/stepform/{siteId}")
    fun getStepForm(@Path("siteId") siteId: Int): Single<StepFormResponse>

    @POST("api/registration/v1/checkemail")
    fun validateEmail(@Body body: EmailValidationBody): Single<EmailValidationResponse>

    @GET("api/registration/v1/sponsorship/{code}")
    fun validateSponsorshipCode(@Path("code") code: String): Single<SponsorshipCodeResponse>

    @POST("api/registration/v1/register/{method}")
    fun register(@Path("method") method: String, @Body body: JsonObject): Single<RegistrationResultResponse>
}

class StepFormResponse(val pages: List<StepFormPageResponse>?)

class StepFormPageResponse(val title: String?, val items: List<StepFormItemResponse>?)

/**
 * One item of a page. [type] names its kind ("email", "radio", "checkbox", "multichoice", "title",
 * "label", "text", "button", "optin", "separator", "legend"); texts and errors are translation keys.
 */
class StepFormItemResponse(
    val type: String,
    val mandatory: Boolean?,
    val size: Int?,
    val label: String?,
    val text: String?,
    val action: String?,
    val optIn: String?,
    val id: String?,
    val checked: Boolean?,
    val rules: List<StepFormRuleResponse>?
)

class StepFormRuleResponse(val regex: String, val errorKey: String, val analyticErrorType: String?)

class EmailValidationBody(val siteId: Int, val email: String)

class EmailValidationResponse(val responseCode: String?, val msgKey: String?)

class RegistrationResultResponse(val resultCode: String?, val memberId: Int?, val fieldErrors: Map<String, String?>?)

class SponsorshipCodeResponse(val isValid: Boolean, val errorKey: String?)
