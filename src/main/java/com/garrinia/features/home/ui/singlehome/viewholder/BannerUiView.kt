package com.garrinia.features.home.ui.singlehome.viewholder

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.garrinia.features.home.ui.R

/**
 * A banner of a home: its picture, the block with its title (and a sale's subtitle), and the
 * details button that a sale banner may have. A tap on the banner runs the model's listener, a tap
 * on the details button the details' own.
 */
class BannerUiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * A banner's look and what a tap does; also the details button of a sale banner, drawn with
     * [icon] on [backgroundColor].
     */
    open class Model(
        val onClickListener: (View) -> Unit,
        @ColorInt val backgroundColor: Int,
        @ColorInt val textColor: Int,
        @DrawableRes val icon: Int
    ) {
        class ImageBanner(
            val blockTitle: String,
            val style: BannerStyle,
            val rotation: Int,
            onClickListener: (View) -> Unit,
            @ColorInt backgroundColor: Int
        ) : Model(onClickListener, backgroundColor, style.textColor, 0)

        class SaleBanner(
            val blockTitle: String,
            val style: BannerStyle,
            val rotation: Int,
            onClickListener: (View) -> Unit,
            val subtitle: String,
            val details: Model?,
            @ColorInt backgroundColor: Int
        ) : Model(onClickListener, backgroundColor, style.textColor, 0)
    }

    private val title: TextView
    private val subtitle: TextView
    private val details: ImageView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_banner_ui, this, true)
        title = findViewById(R.id.banner_title)
        subtitle = findViewById(R.id.banner_subtitle)
        details = findViewById(R.id.banner_details)
    }

    fun setState(model: Model) {
        setBackgroundColor(model.backgroundColor)
        setOnClickListener(model.onClickListener)
        title.setTextColor(model.textColor)
        subtitle.setTextColor(model.textColor)
        when (model) {
            is Model.ImageBanner -> {
                title.text = model.blockTitle
                subtitle.visibility = View.GONE
                details.visibility = View.GONE
            }
            is Model.SaleBanner -> {
                title.text = model.blockTitle
                subtitle.text = model.subtitle
                subtitle.visibility = if (model.subtitle.isEmpty()) View.GONE else View.VISIBLE
                val detailsModel = model.details
                details.visibility = if (detailsModel == null) View.GONE else View.VISIBLE
                detailsModel?.let {
                    details.setImageResource(it.icon)
                    details.setBackgroundColor(it.backgroundColor)
                    details.rotation = model.rotation.toFloat()
                    details.setOnClickListener(it.onClickListener)
                }
            }
            else -> Unit
        }
    }
}

/**
 * The text style of a banner's block, as the backend names it: dark text, or light text on a dark
 * picture.
 */
enum class BannerStyle(@ColorInt val textColor: Int) {
    DARK(Color.BLACK),
    LIGHT(Color.WHITE);

    companion object {
        fun from(textStyle: String?): BannerStyle = values().firstOrNull { it.name.equals(textStyle, true) } ?: DARK
    }
}
