package com.dornero.vpcore.functional

/**
 * Why a call to a web service failed: no answer, or an error answer of the server.
 */
sealed class Failure {
    data class NetworkFailure(val cause: Throwable) : Failure()

    /**
     * [code] is the HTTP status; [errorCode] and [description] are the server's, when its answer held them.
     */
    data class ServerFailure(val code: Int, val errorCode: String?, val description: String?) : Failure()
}
