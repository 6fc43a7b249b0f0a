/*
 * Turns a link into underlined text that carries its address as an annotation, and shows it so
 * that a tap reads the annotation back, opens it and calls back.
 */
package delivery

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

/**
 * Both functions must use this tag; text annotated under any other tag opens nothing.
 */
private const val URL_TAG = "url"

/** [content], a link, as an underlined text that holds its address. */
fun buildLabelAndValue(content: String): AnnotatedString = buildAnnotatedString {
    // The annotation runs until pop(), so it spans exactly the appended text: a 10-character link
    // is annotated over 0 to 10.
    pushStringAnnotation(URL_TAG, content)
    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) { append(content) }
    pop()
}

/** A delivery information line: a tap opens the link it holds and tells [onDeliveryAddressClick]. */
@Composable
fun DeliveryInformationViewHolder(
    deliveryInformationData: AnnotatedString,
    onDeliveryAddressClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition, since a CompositionLocal cannot be read inside the click lambda.
    val uriHandler = LocalUriHandler.current
    Text(
        text = deliveryInformationData,
        modifier = modifier.clickable {
            // Searches the whole text and takes the first annotation; text without one opens
            // nothing.
            deliveryInformationData.getStringAnnotations(URL_TAG, 0, deliveryInformationData.length).firstOrNull()
                ?.let { uriHandler.openUri(it.item) }
            // Runs after the open attempt, whether or not a link was found.
            onDeliveryAddressClick()
        },
    )
}
