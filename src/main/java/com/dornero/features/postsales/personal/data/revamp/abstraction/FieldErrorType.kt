package com.dornero.features.postsales.personal.data.revamp.abstraction

/**
 * Why a field of the edit form was refused.
 */
enum class FieldErrorType {
    MISSING,
    INVALID,
}
