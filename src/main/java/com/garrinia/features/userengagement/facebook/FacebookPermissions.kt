package com.garrinia.features.userengagement.facebook

/**
 * What the Facebook login asks for: the read permissions granted at login and the profile fields
 * the Graph request reads into [FacebookUserData].
 */
object FacebookPermissions {

    fun readPermissions(): List<String> = listOf("public_profile", "email", "user_birthday", "user_gender")

    fun requiredFields(): Array<String> = arrayOf("id", "first_name", "last_name", "gender", "birthday", "email")
}
