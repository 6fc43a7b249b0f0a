package viewutils

import android.view.View

/** Shows and hides views (VISIBLE / GONE). */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
