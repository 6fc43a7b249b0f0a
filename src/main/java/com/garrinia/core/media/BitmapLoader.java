/*
 * Decodes a drawable resource off the main thread and shows it in an ImageView with a short
 * fade-in. loadInto builds a Single that runs decodeAndEmit on the io scheduler and switches to
 * the main thread for showWithFadeIn. Errors are logged with Timber, and the subscription is bound
 * to the activity lifecycle.
 */
package com.garrinia.core.media;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.garrinia.core.utils.kotlinx.rx.DisposableExtKt;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class BitmapLoader {
    public static void decodeAndEmit(Resources resources, int res, Point screenSize, SingleEmitter emitter) throws Exception {
        try {
            Bitmap bitmap = BitmapUtils
                    .decodeSampledResource(resources, res, screenSize.x, screenSize.y, Bitmap.Config.ARGB_8888);

            // Decoding can take a while, so the subscription may have been disposed meanwhile; in
            // that case nothing is emitted.
            if (emitter.isDisposed()) {
                return; // Disposed: nothing to do
            }

            if (bitmap != null) {
                emitter.onSuccess(bitmap);
            } else {
                // A null decode result becomes an error, so the subscriber's error path runs
                // rather than receiving no bitmap.
                emitter.onError(new IllegalArgumentException("Failed to load bitmap"));
            }
        } catch (Exception ex) {
            // An exception is also dropped silently when the subscriber has already gone.
            if (emitter.isDisposed()) {
                return; // Disposed: nothing to do
            }

            emitter.onError(ex);
        }
    }

    public static void showWithFadeIn(ImageView imageBackground, Bitmap bitmap) throws Exception {
        imageBackground.setImageBitmap(bitmap);

        //Fade in after setting Bitmap
        AlphaAnimation anim = new AlphaAnimation(0.4f, 1.0f);
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        imageBackground.startAnimation(anim);
    }

    public static void loadInto(FragmentActivity activity, final Point screenSize, final ImageView imageBackground, final int res) {
        final Resources resources = activity.getResources();

        DisposableExtKt.bindToLifecycle(Single
                .<Bitmap>create(emitter -> decodeAndEmit(resources, res, screenSize, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(bitmap -> {
                    showWithFadeIn(imageBackground, bitmap);
                }, Timber::e), activity.getLifecycle());
    }
}
