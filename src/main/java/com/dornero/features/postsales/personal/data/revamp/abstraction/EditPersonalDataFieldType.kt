package com.dornero.features.postsales.personal.data.revamp.abstraction

/**
 * The fields of the edit form (see EditPersonalDataEvent).
 */
enum class EditPersonalDataFieldType {
    FIRST_NAME,
    LAST_NAME,
    GENDER,
    BIRTH_DATE,
    PHONE,
    JOB,
}
