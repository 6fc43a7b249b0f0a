/*
 * Shows the authentication welcome screen and handles what its two buttons open. The buttons go
 * through AuthenticationScreenCallback, which launches login or registration on the activity's
 * authResultLauncher. Their result comes back to AuthenticationResultCallback, which routes the
 * start-up on success. ThemeAttributes turns a theme attribute into the drawable id that the
 * composable takes as its fallback background.
 */
package com.dornero.features.userengagement.authentication.ui

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.util.TypedValue
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.annotation.AttrRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornero.kawaui.compose.translation.translatedStringResource
import com.dornero.router.features.userengagement.login.LoginLink
import com.garrinia.R
import com.garrinia.router.intentbuilder.ue.UserEngagementIntentBuilder

/** The drawable a theme attribute points at, 0 when the theme sets none. */
object ThemeAttributes {
    /**
     * resolveAttribute with resolveRefs set follows references to the final value. When the theme
     * lacks the attribute it returns false and this gives 0, which AuthenticationScreen reads as
     * no drawable.
     */
    fun resolve(@AttrRes attr: Int, context: Context): Int =
        TypedValue().let { if (context.theme.resolveAttribute(attr, it, true)) it.resourceId else 0 }
}

/** The screen's buttons: each opens its step for a result that [AuthenticationResultCallback] reads. */
class AuthenticationScreenCallback(private val activity: AuthenticationActivity) {
    fun onLogin() = activity.authResultLauncher.launch(activity.router.createIntent(activity, LoginLink))

    fun onRegister() = activity.authResultLauncher.launch(
        UserEngagementIntentBuilder(activity.router).createRegistrationIntent(activity)
    )
}

/** A member logged in or signed up: the app goes on to where the start-up was heading. */
class AuthenticationResultCallback(private val activity: AuthenticationActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancelled step, leaves the member on this screen.
        if (result.resultCode == Activity.RESULT_OK) activity.routeStartup()
    }
}

/**
 * The theme's background (the downloaded [backgroundImage], else the blurred drawable [blurredBackground])
 * under the Log in and Sign up buttons.
 */
@Composable
fun AuthenticationScreen(backgroundImage: String?, blurredBackground: Int, callback: AuthenticationScreenCallback) {
    Box(Modifier.fillMaxSize()) {
        // Keyed on the path, so the file is decoded once per path rather than on each
        // recomposition. A null path gives null, and decodeFile also gives null for a missing or
        // undecodable file; both fall through to the drawable.
        val downloaded = remember(backgroundImage) { backgroundImage?.let { BitmapFactory.decodeFile(it) } }
        when {
            // The downloaded image comes first, then a non-zero drawable id; with neither, the
            // buttons sit on the bare box.
            downloaded != null -> Image(downloaded.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            blurredBackground != 0 -> Image(painterResource(blurredBackground), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        // safeDrawingPadding keeps the buttons clear of system bars and cutouts before the 16 dp
        // margin is added.
        Column(Modifier.align(Alignment.BottomCenter).safeDrawingPadding().padding(16.dp)) {
            Button(onClick = callback::onLogin, modifier = Modifier.fillMaxWidth()) {
                Text(translatedStringResource(R.string.welcome_login))
            }
            OutlinedButton(onClick = callback::onRegister, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                Text(translatedStringResource(R.string.welcome_register))
            }
        }
    }
}
