/*
 * Wraps Glide for ad images: a plain load into an ImageView, and a blurred, rounded backdrop built
 * by chaining CenterCrop, a local Blur transformation and RoundedCorners. Blur shrinks the bitmap,
 * runs a horizontal then a vertical box blur, and scales the result back up; its key, equals and
 * hashCode let Glide cache and reuse blurred results.
 */
package com.lansator.dfsdk.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lansator.dfsdk.utils.Utils;

import java.security.MessageDigest;

/**
 * Loads ad images from their URLs with Glide.
 */
public class ImgLoader {
    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Cropped to the view, blurred and with rounded corners: a backdrop behind the video.
     */
    public static void displayCornersBlur(Context context, String url, ImageView imageView) {
        // Order matters: cropping first makes the blur and the 8 dp corners apply to the bitmap
        // the view will actually show.
        Glide.with(context).load(url).transform(new CenterCrop(), new Blur(), new RoundedCorners(Utils.dp2px(context, 8))).into(imageView);
    }

    /**
     * Box blur of an eighth-size copy, scaled back up (no blur library is served for Glide 4.12).
     */
    private static class Blur extends BitmapTransformation {
        /**
         * The same bytes for every Blur, matching equals and hashCode, so all Blur instances share
         * one cache key.
         */
        private static final byte[] ID_BYTES = Blur.class.getName().getBytes(CHARSET);
        private static final int RADIUS = 2;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Blurring an eighth-size copy cuts the work by about 64 times and widens the blur
            // once scaled back up; max(1, ...) keeps a tiny image at least 1×1. A 1080×607 image
            // becomes 135×75.
            int w = Math.max(1, toTransform.getWidth() / 8);
            int h = Math.max(1, toTransform.getHeight() / 8);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            int[] pass = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // Two one-dimensional passes, rows then columns, give a 5×5 box blur; pass is the
            // scratch buffer and the result ends back in pixels.
            boxBlur(pixels, pass, w, h, true);
            boxBlur(pass, pixels, w, h, false);
            Bitmap blurred = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
            // Scaled back to the size of the bitmap passed in, with filtering smoothing the
            // enlarged blocks.
            return Bitmap.createScaledBitmap(blurred, toTransform.getWidth(), toTransform.getHeight(), true);
        }

        private static void boxBlur(int[] src, int[] dst, int w, int h, boolean horizontal) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = -RADIUS; k <= RADIUS; k++) {
                        int xx = horizontal ? x + k : x;
                        int yy = horizontal ? y : y + k;
                        // Neighbours outside the image are skipped, so edge pixels average fewer
                        // samples: at x=0 only k=0..2 count, so n=3.
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                        int c = src[yy * w + xx];
                        // Unsigned shift for alpha, since a signed shift would make opaque pixels
                        // negative.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // n is at least 1 because k=0 is always in range; integer division truncates
                    // each channel's average.
                    dst[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }

        @Override
        public boolean equals(Object o) {
            // All Blur instances are equal, as Blur has no settings.
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.getName().hashCode();
        }
    }
}
