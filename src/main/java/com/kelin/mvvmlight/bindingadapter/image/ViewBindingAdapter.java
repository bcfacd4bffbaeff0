package com.kelin.mvvmlight.bindingadapter.image;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Data binding adapters that load images into an ImageView with Glide.
 */
public final class ViewBindingAdapter {

    /**
     * Loads the image at url cropped to a circle. The placeholder shows while it loads and when
     * it fails (a null url fails at once); skipMemoryCache makes Glide read it again each time.
     */
    @BindingAdapter(value = {"circleImageUrl", "placeholder", "skipMemoryCache"}, requireAll = false)
    public static void setCircleImageUrlWithHolders(ImageView imageView, String url, Drawable placeholder,
                                                    boolean skipMemoryCache) {
        Context context = imageView.getContext();
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .skipMemoryCache(skipMemoryCache)
                .bitmapTransform(new CircleTransformation(context))
                .into(imageView);
    }

    /** Crops the middle square of a bitmap to a circle. */
    private static final class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // A 300 by 200 bitmap gives size 200, left 50 and top 0, which is its middle 200 by
            // 200 square. The result is size by size whatever outWidth and outHeight ask for.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int left = (toTransform.getWidth() - size) / 2;
            int top = (toTransform.getHeight() - size) / 2;
            // The pool may have no bitmap of this size and config, and then a new one is made.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // The shader draws the bitmap from its own origin, so shifting it by -left, -top puts
            // the middle square at the result's origin.
            matrix.setTranslate(-left, -top);
            shader.setLocalMatrix(matrix);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
            float radius = size / 2f;
            new Canvas(result).drawCircle(radius, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results by this id. It must stay the same for this transformation
            // and differ from every other.
            return "com.kelin.mvvmlight.bindingadapter.image.CircleTransformation";
        }
    }
}
