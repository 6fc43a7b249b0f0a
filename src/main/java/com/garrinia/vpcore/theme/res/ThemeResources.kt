package com.garrinia.vpcore.theme.res

import android.content.Context
import com.garrinia.R
import com.dornero.kawaui.utils.resolveThemeData
import com.dornero.kawaui.utils.resolveThemeResourceId

/**
 * attribute: appLogo.
 *
 * @return the resource id of the drawable.
 */
fun Context.resolveAppLogo() = resolveThemeResourceId(R.attr.appLogo)

/**
 * attribute: placeholder.
 *
 * @return the resource id of the drawable.
 */
fun Context.resolvePlaceholder() = resolveThemeResourceId(R.attr.placeholder)

/**
 * attribute: vpColorNotification.
 *
 * @return the resolved color.
 */
fun Context.resolveNotificationColor() = resolveThemeData(R.attr.vpColorNotification)

/**
 * attribute: vpNotificationIcon.
 *
 * @return the resource id of the drawable.
 */
fun Context.resolveNotificationIcon() = resolveThemeResourceId(R.attr.vpNotificationIcon)
