/*
 * ImageView set to FIT_CENTER at construction: the whole picture is scaled to fit, keeping its
 * aspect ratio, and centred.
 */
package com.example.lsxwork.util.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 看大图用的 ImageView：图片按比例完整显示在中间。
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
