package composeview

import com.dornero.vpcore.translation.tool.TranslationTool

/**
 * What a Compose view of the app is made with: the translation tool its texts go through, and
 * the app's view configuration and environment.
 */
class ComposeViewFactory(
    val translationTool: TranslationTool,
    val configuration: ViewFactoryConfiguration,
    val environment: ViewFactoryEnvironment
)

/** The app's configuration of its Compose views; the views read nothing of it yet. */
class ViewFactoryConfiguration

/** The environment the app's Compose views run in; the views read nothing of it yet. */
class ViewFactoryEnvironment
