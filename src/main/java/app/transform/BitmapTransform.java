package app.transform;

import android.graphics.Bitmap;

/**
 * Transformation applied to a bitmap
 */
public interface BitmapTransform {

    /**
     * Applies the transformation onto the given bitmap
     *
     * @param source The source bitmap, which has to be processed
     * @return The processed final bitmap
     */
    Bitmap transform(Bitmap source);

    /**
     * A key that identifies this transformation
     *
     * @return The transformation's key
     */
    String getKey();
}
