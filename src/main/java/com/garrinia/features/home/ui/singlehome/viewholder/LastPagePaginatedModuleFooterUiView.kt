package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.garrinia.features.home.ui.R

/**
 * The footer under a paginated module's last loaded page: its label, and its progress over the
 * button (labelled [Model.labelTextStyle]) that loads the next page.
 */
class LastPagePaginatedModuleFooterUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    data class Model(
        val labelText: String,
        @ColorInt val labelTextColor: Int,
        val progressBar: ProgressBarUiView.Model,
        val labelTextStyle: Spannable
    )

    fun setState(model: Model) {
        findViewById<TextView>(R.id.paginated_footer_label).apply {
            text = model.labelText
            setTextColor(model.labelTextColor)
        }
        findViewById<ProgressBarUiView>(R.id.paginated_footer_progress_view).setState(model.progressBar, model.labelTextStyle)
    }
}
