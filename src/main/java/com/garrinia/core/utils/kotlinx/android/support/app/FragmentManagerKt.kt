/*
 * True when the FragmentManager back stack holds no entries.
 */
package com.garrinia.core.utils.kotlinx.android.support.app

import androidx.fragment.app.FragmentManager

fun FragmentManager.isBackStackEmpty(): Boolean {
	return backStackEntryCount == 0
}
