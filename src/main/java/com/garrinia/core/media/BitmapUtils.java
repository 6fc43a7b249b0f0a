package com.garrinia.core.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.renderscript.Type;

import com.garrinia.core.utils.DeviceCapabilities;

import timber.log.Timber;

/**
 * Helper class for decoding, scaling, blurring and analyzing bitmaps.
 */
public class BitmapUtils {
    /**
     * Blurs an image. The default radius value is 7.5 pixels.
     *
     * @param context Instance of {@link Context}
     * @param bitmap  The original image.
     * @return The blurred image.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        return blurBitmap(context, bitmap, 7.5f);
    }

    /**
     * Blurs an image with a given radius.
     *
     * @param context Instance of {@link Context}
     * @param bitmap  The original image.
     * @param radius  The size of the blur. Float value from <i>0.0f &lt; radius &lt;= 25.0f</i>
     * @return The blurred image.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Null or recycled input returns null instead of throwing.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // The blur script works on U8_4 pixels, so the input is converted to ARGB_8888
        RenderScript rs = RenderScript.create(context);
        // The copy is a new bitmap; the caller's bitmap is not altered by this method.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // The output has the source's size and is always ARGB_8888 after the conversion above.
        Bitmap blurredBitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()
        );

        Allocation sourceAllocation = Allocation.createFromBitmap(rs, bitmap);
        Type sourceAllocationType = sourceAllocation.getType();
        Allocation destinationAllocation = Allocation.createTyped(rs, sourceAllocationType);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts a radius in (0, 25]; values outside that range throw.
        blurScript.setRadius(radius);
        blurScript.setInput(sourceAllocation);
        blurScript.forEach(destinationAllocation);

        destinationAllocation.copyTo(blurredBitmap);
        sourceAllocation.destroy();
        destinationAllocation.destroy();
        blurScript.destroy();
        rs.destroy();
        return blurredBitmap;
    }


    /**
     * Computes and returns the bitmap factory sample size for requested width and height.
     * Will find the corresponding power of 2 to fit the requested resolution.
     *
     * @param options   Reference to options for transmitting picture metadata.
     * @param reqWidth  Requested desired width.
     * @param reqHeight Requested desired height.
     * @return Found sample size as a power of 2.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int ratioHeight = options.outHeight;
        final int ratioWidth = options.outWidth;
        // Example: a 4000x3000 image requested at 1000x700 doubles 1 -> 2 -> 4. Then 4000/4 = 1000
        // is no longer above 1000, so the result is 4 and the decode is 1000x750.
        int inSampleSize = 1;

        // Images already within both bounds keep a sample size of 1.
        if (ratioHeight > reqHeight || ratioWidth > reqWidth) {

            // Double the sample size while both sampled dimensions stay larger than requested
            while ((ratioHeight / inSampleSize > reqHeight)
                    && (ratioWidth / inSampleSize > reqWidth)) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Apply darkness with black color on the original image.
     *
     * @param original Original {@link Bitmap} to apply darkness to
     * @return A darkened {@link Bitmap}
     */
    public static Bitmap darken(Bitmap original) {
        // Apply darkness
        if (original == null || original.isRecycled() || !original.isMutable()) {
            return null;
        }
        // Draws the bitmap onto itself, so the input is changed in place and returned. Canvas
        // needs a mutable bitmap, which is why immutable input returns null.
        final Paint p = new Paint();
        // The multiplier 0x44 = 68 scales each RGB channel by 68/255, so 200 becomes 53. Alpha is
        // kept and nothing is added.
        p.setColorFilter(new LightingColorFilter(0xFF444444, 0x00000000));
        final Canvas c = new Canvas(original);
        c.drawBitmap(original, 0, 0, p);
        return original;
    }

    /**
     * Decode and sample a bitmap from a resource to the requested width and height.
     * <p/>
     * Won't precisely conform to specified size so you will have to scale in an ImageView
     * or by {@link Bitmap#createScaledBitmap} to ensure the image is centered in view.
     *
     * @param res              The resources object containing the image data.
     * @param resId            The resource id of the image data.
     * @param reqWidth         The requested width of the resulting bitmap.
     * @param reqHeight        The requested height of the resulting bitmap.
     * @param inPreferredConfig The desired color format for the bitmap.
     * @return The decoded sampled bitmap or null if failure.
     */
    public static Bitmap decodeSampledResource(Resources res, int resId,
                                               int reqWidth, int reqHeight, Bitmap.Config inPreferredConfig) {
        BitmapFactory.Options options = createDecodeOptions();
        options.inPreferredConfig = inPreferredConfig;
        // The caller's config overrides the device default from createDecodeOptions. Dithering is
        // on only for RGB_565.
        options.inDither = inPreferredConfig == Bitmap.Config.RGB_565;

        // A zero width or height skips the bounds pass, so the image decodes at full resolution.
        if (reqWidth != 0 && reqHeight != 0) {
            // Decode bounds only to calculate inSampleSize
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        }

        // Must be reset after the bounds pass, or this decode would read only dimensions and
        // return null.
        options.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError e) {
            // Picture is too large for memory and we have failed to resize
            options.inSampleSize = Math.max(options.inSampleSize, 1) * 4;
            // Try again
            Timber.e(e);
            // Retries once with four times the sample size, so 2 becomes 8. A second
            // OutOfMemoryError propagates to the caller.
            return BitmapFactory.decodeResource(res, resId, options);
        }
    }

    /**
     * Creates a bitmap analyze to find an average color by comparing red, green, blue channels.
     *
     * @param bitmap      The bitmap to analyze
     * @param topElements The amount of rows to analyze from the top of the bitmap
     * @return Integer array containing red, green and blue values respectively.
     */
    public static int[] averageColor(final Bitmap bitmap, int topElements) {
        int r = 0;
        int g = 0;
        int b = 0;

        // Bottom of search array
        int height = topElements;

        //  We are only searching the top portion of the bitmap do not want to search entire thing.
        if (topElements > bitmap.getHeight()) {
            height = bitmap.getHeight();
        }

        // Samples every 4th column and every 4th row. A 100-pixel-wide bitmap with topElements 10
        // reads 25 columns by 3 rows, at most 75 pixels.
        int rowCount = bitmap.getWidth(); // Number of columns (x) to walk through
        int columnCount = 4;              // Step between sampled pixels

        // Will track number of pixels contributing to final output
        int n = 0;

        // Step through columns (x)
        for (int i = 0; i < rowCount; i += columnCount) {

            // Step through rows (y) of the top part
            for (int j = 0; j < height; j += columnCount) {
                // Get a pixel and add to the average

                int pixel = bitmap.getPixel(i, j);
                // Only pixels equal to 0 are skipped. A pixel with zero alpha but non-zero RGB
                // still counts.
                if (pixel != Color.TRANSPARENT) {
                    r += Color.red(pixel);
                    g += Color.green(pixel);
                    b += Color.blue(pixel);
                    n++;
                }
            }
        }

        // If no pixel counted (including topElements of 0 or less), the result is {0, 0, 0}.
        // Otherwise integer division truncates each average.
        if (n > 0) {
            r /= n;
            g /= n;
            b /= n;
        }

        return new int[]{
                r, g, b
        };
    }

    /**
     * Prefers ARGB_8888 where the device supports it. Otherwise it uses RGB_565 with dithering to
     * soften banding.
     */
    public static BitmapFactory.Options createDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (DeviceCapabilities.supportsArgb8888()) {
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        return options;
    }

}
