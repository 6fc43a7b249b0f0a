package design

import android.content.Context

/** The look a dialog's Compose content is drawn in; DEFAULT is the app's own theme. */
enum class ThemeVariant { DEFAULT }

/** The context a dialog's Compose content is drawn in: the default variant draws in the app's theme. */
@Suppress("UNUSED_PARAMETER")
fun themedContext(variant: ThemeVariant, context: Context): Context = context
