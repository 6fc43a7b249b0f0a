package com.dornero.vpcore.route.link

import android.os.Parcelable

/**
 * The value a link carries to its screen. The router puts it in the intent extras or the fragment
 * arguments, where RouteBundles reads it back.
 */
interface ParcelableParameter : Parcelable
