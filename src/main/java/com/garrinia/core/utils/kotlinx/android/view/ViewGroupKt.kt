/*
 * Reports whether a view group holds at least one child.
 */
package com.garrinia.core.utils.kotlinx.android.view

import android.view.ViewGroup

fun ViewGroup.hasChildren(): Boolean {
    return childCount > 0
}
