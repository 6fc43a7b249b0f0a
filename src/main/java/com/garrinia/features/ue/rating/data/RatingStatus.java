package com.garrinia.features.ue.rating.data;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Suppresses the Lint check on duplicate constant values. Retention is source only.
 */
@Retention(RetentionPolicy.SOURCE)
@SuppressLint("UniqueConstants")
public @interface RatingStatus {
}
