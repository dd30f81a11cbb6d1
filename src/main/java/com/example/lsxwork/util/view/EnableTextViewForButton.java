/*
 * TextView styled as a rounded button whose colour and clickability both follow setEnable; one
 * GradientDrawable made in the constructor is the background and is recoloured on each call.
 */
package com.example.lsxwork.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.example.lsxwork.util.DensityUtils;

/**
 * 当按钮用的 TextView：setEnable(true) 为蓝底白字可点，setEnable(false) 为灰底且不可点。
 */
public class EnableTextViewForButton extends TextView {

    private static final int COLOR_ENABLED = Color.parseColor("#3165EC");
    private static final int COLOR_DISABLED = Color.parseColor("#B4C3EC");

    private final GradientDrawable background = new GradientDrawable();

    public EnableTextViewForButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setCornerRadius(DensityUtils.dp2px(4));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackground(background);
        // Applies the enabled state the view was inflated with, so the first colour matches it.
        setEnable(isEnabled());
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
        setClickable(enable);
        // Recolouring the shared drawable changes the background in place; invalidate makes it
        // redraw.
        background.setColor(enable ? COLOR_ENABLED : COLOR_DISABLED);
        invalidate();
    }
}
