/*
 * Replaces ImageView's drawing with a circle filled by the current drawable: the drawable is
 * turned into a bitmap, a shader positioned by a matrix paints it, and the circle's diameter is
 * the smaller side of the padded content area. ImageView's own scale type does not take part on
 * this path; it only applies when the fallback to super.onDraw is taken.
 */
package com.example.lsxwork.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片按中心裁剪铺满，画成圆形。
 */
public class CircleImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            // With no drawable, or one that cannot be rasterised, ImageView draws as usual.
            super.onDraw(canvas);
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding larger than the view leaves no room, and nothing is drawn.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Example: a 200 by 120 px content area gives radius 60, centred in that area rather than
        // the whole view.
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;

        // centerCrop：按较大的比例缩放，使图片盖满直径为 2*radius 的正方形
        float scale = Math.max(2 * radius / bitmap.getWidth(), 2 * radius / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The translation centres the scaled bitmap on the circle: a 300 by 200 bitmap in a
        // radius-50 circle scales by max(100/300, 100/200) = 0.5 to 150 by 100, then shifts so its
        // middle lands on (cx, cy).
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP would repeat edge pixels outside the bitmap, but the scaled bitmap covers the
        // circle's whole square, so the circle never reaches them.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rendered into a new bitmap on every onDraw at their intrinsic size;
        // drawables without one, such as plain colours, return null and fall back to super.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
