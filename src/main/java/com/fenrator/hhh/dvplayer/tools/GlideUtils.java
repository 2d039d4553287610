/*
 * Glide helpers: each load starts from base(), so every request gets the placeholder for loading
 * and for errors, then adds cropping or a transformation. Rounded corners come from Glide's
 * RoundedCorners or from CornersTransform, which draws the cropped bitmap through a path with a
 * radius for each corner. CornersTransform keys its cache entries on the radius and the corners
 * chosen.
 */
package com.fenrator.hhh.dvplayer.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fenrator.hhh.dvplayer.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading over Glide, with the placeholder picture while loading and on error.
 */
public class GlideUtils {

    /**
     * A new RequestOptions on each call, so centerCrop or transforms added by one helper never
     * carry over to another.
     */
    private static RequestOptions base() {
        return new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 2.625 is 7.875, plus 0.5 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, true);
    }

    /**
     * centerCrop true fills the view and crops; false shows the whole picture.
     */
    public static void loadImage(Context context, String url, ImageView imageView, boolean centerCrop) {
        Glide.with(context).load(url).apply(centerCrop ? base().centerCrop() : base().fitCenter()).into(imageView);
    }

    /**
     * The picture as it is (a video cover).
     */
    public static void showglide(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).apply(base()).into(imageView);
    }

    /**
     * A cropped thumbnail (the one picture of a post in a list).
     */
    public static void showglide3(String url, ImageView imageView, Context context) {
        Glide.with(context).load(url).apply(base().centerCrop()).into(imageView);
    }

    /**
     * Cropped, with 8 dp rounded corners.
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped picture,
        // not on the source.
        Glide.with(context).load(url).apply(base().transforms(new CenterCrop(), new RoundedCorners(dp(context, 8)))).into(imageView);
    }

    /**
     * Cropped, with only the chosen corners rounded by radius dp.
     */
    public static void loadRoundCircleImageNew(Context context, String url, ImageView imageView, int radius,
                                               boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // CenterCrop runs first, so transform receives a bitmap already at the target size.
        Glide.with(context).load(url).apply(base().transforms(new CenterCrop(),
                new CornersTransform(dp(context, radius), leftTop, rightTop, leftBottom, rightBottom))).into(imageView);
    }

    private static class CornersTransform extends BitmapTransformation {
        /**
         * Radius in pixels, already converted from dp by the caller.
         */
        private final float r;
        private final boolean[] corners;

        CornersTransform(float r, boolean lt, boolean rt, boolean lb, boolean rb) {
            this.r = r;
            // Stored in the order top-left, top-right, bottom-right, bottom-left, which is the
            // order Path.addRoundRect reads its radii; the arguments arrive with the bottom pair
            // the other way round.
            this.corners = new boolean[]{lt, rt, rb, lb};
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // Same size as the incoming bitmap; outWidth and outHeight are not read because
            // CenterCrop has already sized it.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source pixels, and CLAMP only matters at the edges because the
            // path never leaves the bitmap's bounds.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                // Each corner takes an x and a y radius: with top-left and top-right chosen and r
                // 24, the array is {24,24,24,24,0,0,0,0}.
                radii[2 * i] = radii[2 * i + 1] = corners[i] ? r : 0;
            }
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radii, Path.Direction.CW);
            new Canvas(result).drawPath(path, paint);
            return result;
        }

        private String key() {
            // The radius and all four flags are part of the key, for example
            // GlideUtils.CornersTransform24.0truetruefalsefalse, so differently rounded copies of
            // one picture do not share a cache entry.
            return "GlideUtils.CornersTransform" + r + corners[0] + corners[1] + corners[2] + corners[3];
        }

        @Override
        public boolean equals(Object o) {
            // Glide's memory cache compares transformations by equals and hashCode, so both go
            // through the same key.
            return o instanceof CornersTransform && key().equals(((CornersTransform) o).key());
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The same key is written into the disk cache key, so stored results are told apart in
            // the same way.
            messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
        }
    }
}
