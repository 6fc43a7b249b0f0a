/*
 * Extension helpers on Context that fetch system services by casting getSystemService results,
 * read colors and drawables through compat helpers, resolve theme attributes, measure the default
 * display and query the package manager. getThemeColor chains getThemeResourceId into
 * getColorCompat, so a theme attribute becomes a resource id and then a color int. Each property
 * and function does its lookup again on every call, and nothing is cached.
 */
package com.garrinia.core.utils.kotlinx.android.content

import android.app.AlarmManager
import android.app.DownloadManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.telephony.TelephonyManager
import android.util.TypedValue
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Each service property calls getSystemService on every read, and the cast to a non-null type
 * throws if the lookup returns null.
 */
val Context.alarmManager: AlarmManager
	get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager

val Context.downloadManager: DownloadManager
	get() = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

val Context.telephonyManager: TelephonyManager
	get() = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

val Context.inputMethodManager: InputMethodManager
	get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * The getter needs API 21, so callers on older levels must guard the access with a version check.
 */
@get:RequiresApi(Build.VERSION_CODES.LOLLIPOP)
val Context.jobScheduler: JobScheduler
	get() = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

val Context.notificationManagerCompat: NotificationManagerCompat
	get() = NotificationManagerCompat.from(this)


/**
 * Non-deprecating the color access function since the new API
 * ([getColor][android.content.Context.getColor]) is only available on API 23+.
 */
fun Context.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * Non-deprecating the drawable access function since the new API
 * ([getDrawable][android.content.Context.getDrawable]) is only available on API 21+.
 */
fun Context.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(this, id)

/**
 * Good compat drawable getters across API levels.
 */
fun Context.getAppCompatDrawable(@DrawableRes id: Int) = AppCompatResources.getDrawable(this, id)

fun Context.getWindowManager() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Get the resource id of this theme attribute.
 */
fun Context.getThemeResourceId(@AttrRes attr: Int): Int {
	val outValue = TypedValue()
	// Passing true resolves references, so an attribute that points at another resource gives the
	// final resource id. If the theme lacks the attribute, resourceId keeps the TypedValue default
	// of 0.
	this.theme.resolveAttribute(attr, outValue, true)
	return outValue.resourceId
}

/**
 * This works only for attributes that reference a color resource. An attribute holding a literal
 * color resolves to resource id 0 here.
 */
fun Context.getThemeColor(@AttrRes attr: Int): Int = getColorCompat(getThemeResourceId(attr))

val Context.displaySize: Point
	get() {
		val display = getWindowManager().defaultDisplay
		// A new Point is made on every read, and Display.getSize fills it in place.
		return Point().apply {
			display.getSize(this)
		}
	}

fun Context.isPackageLaunchable(packageName: String): Boolean {
	// The package counts as launchable only when the package manager returns a launch intent for
	// it.
	return packageManager.getLaunchIntentForPackage(packageName) != null
}

fun Context.hasPermission(permission: String): Boolean {
	// Any result other than PERMISSION_GRANTED, such as denied, gives false.
	return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Context.hasLocationFeature(): Boolean {
	return packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)
}
