package appfeatures

import android.content.Context

/** The app's feature switches as the order pipe's pages hold them; none of them is read yet. */
class AppFeatures(val context: Context)
