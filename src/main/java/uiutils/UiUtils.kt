package uiutils

import android.view.View
import androidx.core.widget.NestedScrollView

/** Whether the scroll view shows its last pixels. */
object ScrollUtils {
    fun isAtBottom(view: NestedScrollView): Boolean {
        val child = view.getChildAt(0) ?: return true
        return view.scrollY + view.height >= child.height + view.paddingTop + view.paddingBottom
    }
}
