/*
 * Contract for computing per-position margins of list modules from margin sizes, span counts and
 * pack counts, with default checks for the first and last positions.
 */
package com.garrinia.features.home.ui.singlehome

interface ModuleMarginLookup {

  fun computeTopMargin(position: Int, marginPixelSize: Int, spanCount: Int = 0): Int

  fun computeBottomMargin(
    position: Int,
    marginPixelSize: Int,
    spanCount: Int = 0,
    thereNeverIsTwoColumnModuleInPack: Boolean = false,
    packCount: Int
  ): Int

  fun computeRightMargin(position: Int, marginPixelSize: Int = 0, spanCount: Int = 1): Int
  fun computeLeftMargin(position: Int, halfBetweenSize: Int = 0): Int

  fun isFirstItem(position: Int): Boolean = position == 0
  /**
   * When itemCount is 0, this matches only position -1.
   */
  fun isLastItem(position: Int, itemCount: Int): Boolean = position == itemCount - 1
}
