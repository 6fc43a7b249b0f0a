/*
 * Names the two horizontal directions a swipe can take.
 */
package com.dornero.flashsales.productdetails.tracking

enum class SwipeDirection { LEFT, RIGHT }
