package com.dornero.vpcore.route.link.interceptor

/**
 * Hands a link on to the next interceptor. After the last one, proceed returns the link it got.
 */
interface Chain<M, L> {
    fun proceed(mapper: M, link: L): L
}
