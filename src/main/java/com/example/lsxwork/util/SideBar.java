/*
 * Vertical A-Z plus # index for a contact list: it draws the 27 labels in equal slots, turns the
 * touch position into a slot index, and reports the label only when the slot changes. The touched
 * slot is kept in choose, which onDraw reads to highlight it and dispatchTouchEvent reads to
 * detect changes. The optional overlay TextView mirrors the current letter and is hidden again on
 * release. Both the overlay and the listener may stay unset because each use is null-checked.
 */
package com.example.lsxwork.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 通讯录右侧的 A-Z 索引条：竖排画出字母，手指按住/滑动时回调当前字母，并在中间的 TextView 上显示它。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no letter is touched; otherwise it is the highlighted slot index.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * 中间显示当前字母的浮层
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each label gets an equal slice of the height, so a 540 px view gives 20 px per slot.
        float singleHeight = (float) height / LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3165EC") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // and centres the text in its slot; in the 540 px example, slot 2 is centred at 50 px.
            float y = singleHeight * i + singleHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Maps the touch Y to a slot: y = 50 on a 540 px view gives 50 / 540 * 27 = 2.5, truncated
        // to 2, which is "C"; positions far enough above or below the view fall outside 0..26 and
        // are ignored.
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        // On release or cancel the highlight, background tint and overlay are all cleared.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        setBackgroundColor(0x22000000);
        // The listener fires only when the slot changes, not on every move within the same letter.
        if (choose != c && c >= 0 && c < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Returning true consumes the whole gesture, so this view keeps receiving moves as the
        // finger slides between letters.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
