/*
 * Marker annotation kept only in source; the compiler discards it.
 */
package com.garrinia.vpcore.tracking.model.annotation

@Retention(AnnotationRetention.SOURCE)
annotation class MemberSegmentId
