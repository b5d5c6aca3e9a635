/*
 * Draws a vertical strip of letters, A to Z unless replaced through setLetters, each centred in an
 * equal slice of the padded height. Touches map the finger's vertical position to a letter index
 * and store it in selectedIndex. That letter is reported to the listener and redrawn in
 * highlightColor. Lifting or cancelling the touch resets the selection and reports the release.
 * onTouchEvent writes selectedIndex and highlighted, and onDraw reads them after each invalidate.
 */
package com.lanvozo.module_common.ui.widget.letterindex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lanvozo.module_common.R;

import java.util.List;

public class LetterBar extends View{

    /**
     * Default alphabet, kept until setLetters receives a non-empty list.
     */
    public static final String[] LETTERS = { "A", "B", "C", "D", "E",
            "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private OnLetterChangeListener listener;
    /**
     * While true, onDraw fills the whole view with highlightBackground before drawing the letters;
     * touches turn it on and release turns it off.
     */
    private boolean highlighted;

    private int textColor = 0xff000000;
    private int highlightColor = 0xffff0000;
    /**
     * Fully transparent by default, so the highlight fill shows nothing unless the attribute is
     * set.
     */
    private int highlightBackground = 0x00000000;
    private float textSize;
    private int letterSpace;
    private String[] letters = LETTERS;
    private final Paint paint;
    /**
     * -1 means no letter is highlighted; touches keep it within 0..letters.length-1.
     */
    private int selectedIndex = -1;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fallback used only when the XML attribute is absent, for example 14sp at a scaled
        // density of 2.0 gives 28 px.
        textSize = spToPx(14);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LetterBar);
        if (ta != null) {
            textColor = ta.getColor(R.styleable.LetterBar_android_textColor, textColor);
            highlightColor = ta.getColor(R.styleable.LetterBar_highlightColor, highlightColor);
            textSize = ta.getDimensionPixelSize(R.styleable.LetterBar_android_textSize, (int) textSize);
            // Only feeds the AT_MOST height in onMeasure; drawing spacing comes from the measured
            // height instead.
            letterSpace = ta.getDimensionPixelSize(R.styleable.LetterBar_letterSpace, 0);
            highlightBackground = ta.getColor(R.styleable.LetterBar_highlightBackground, highlightBackground);

            ta.recycle();
        }

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // One paint is shared for the background and the letters, so onDraw sets its colour again
        // before every draw.
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    private float spToPx(int sp) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, dm);
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (highlighted) {
            paint.setColor(highlightBackground);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        // Integer division gives every letter the same slot, for example 546 px with no padding
        // and 26 letters gives 21 px each; leftover pixels stay at the bottom.
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Moves the baseline so the glyph box is centred on the slot middle, for example top -30
        // and bottom 8 give 19 - 8 = 11 px below the centre.
        int offset = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        for (int i = 0, c = letters.length; i < c; i++) {
            // Centred on the full width, so horizontal padding does not shift the letters.
            float xPos = getWidth() / 2 - paint.measureText(letters[i]) / 2;
            int yPos = getPaddingTop() + i * itemHeight + itemHeight / 2 + offset;
            if (selectedIndex == i) {
                paint.setColor(highlightColor);
                canvas.drawText(letters[i], xPos, yPos, paint);
            } else {
                paint.setColor(textColor);
                canvas.drawText(letters[i], xPos, yPos, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the width of "M" plus horizontal padding, whatever the width spec asks for.
        int width = (int) paint.measureText("M") + getPaddingLeft() + getPaddingRight();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        switch (mode) {
            // EXACTLY uses the given height. AT_MOST sums the slots, for example 26 * (28 + 4) =
            // 832 px plus padding. Any other mode leaves the height at 0.
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;
            case MeasureSpec.AT_MOST:
                height = (int) (letters.length * (textSize + letterSpace)
                        + getPaddingTop() + getPaddingBottom());
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY() - getPaddingTop();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Proportional mapping, for example y = 130 in a 520 px content height with 26 letters
        // gives 6.5, truncated to 6, which is "G". The clamps keep drags past either edge on the
        // first or last letter.
        selectedIndex = (int) (y / height * letters.length);
        if (selectedIndex < 0) {
            selectedIndex = 0;
        }
        if (selectedIndex >= letters.length) {
            selectedIndex = letters.length - 1;
        }
        // Read before the switch, so UP and CANCEL still report the letter under the finger even
        // though selectedIndex is then reset.
        final String letter = letters[selectedIndex];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setHighlighted(true);
                // Fires on every MOVE, so a drag reports the same letter repeatedly while it stays
                // in one slot.
                if (listener != null && !TextUtils.isEmpty(letter)) {
                    listener.onLetterSelected(letter);
                }
                invalidate();
                // Consuming ACTION_DOWN is what keeps the following MOVE and UP events coming to
                // this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                setHighlighted(false);
                if (listener != null) {
                    listener.onLetterReleased(letter);
                }
                invalidate();
                return true;
        }
        return true;
    }

    public void setLetters(List<String> letters) {
        // A null or empty list keeps the current letters; otherwise they are copied into a new
        // array.
        if (letters != null && !letters.isEmpty()) {
            this.letters = new String[letters.size()];
            letters.toArray(this.letters);
        }
        // The AT_MOST height depends on the letter count, so a new layout is needed as well as a
        // redraw.
        requestLayout();
        postInvalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangeListener {
        void onLetterSelected(String letter);

        void onLetterReleased(String letter);
    }

}
