/*
 * Custom FrameLayout that inflates a layout holding a logo ImageView. It sets the image from the
 * dialogLogoMark attribute, resolved through defStyleAttr (dialogIconStyle by default) so a theme
 * can supply it. The setters change the image, scale type or padding after construction.
 */
package com.garrinia.dialogs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.garrinia.R

class DialogIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.dialogIconStyle

) : FrameLayout(context, attrs, defStyleAttr) {
    private val logoImage: ImageView

    init {
        inflate(context, R.layout.view_dialog_icon, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialogIconView, defStyleAttr, 0)
        // Falls back to 0 when the attribute is missing. setImageResource(0) then leaves the image
        // empty instead of failing.
        val logoResourceId = typedArray.getResourceId(R.styleable.DialogIconView_dialogLogoMark, 0)

        // The non-null assertion throws if the inflated layout has no logo_mark view.
        logoImage = findViewById<ImageView>(R.id.logo_mark)!!
        logoImage.setImageResource(logoResourceId)

        // Recycled only after the value is read, returning the TypedArray for reuse.
        typedArray.recycle()
    }

    fun setLogoImageResource(@DrawableRes resId: Int) = logoImage.setImageResource(resId)

    fun setLogoImageScaleType(scaleType: ImageView.ScaleType) = logoImage.setScaleType(scaleType)

    /**
     * Uses the same pixel value for all four sides.
     */
    fun setLogoImagePadding(padding: Int) = logoImage.setPadding(padding, padding, padding, padding)
}
