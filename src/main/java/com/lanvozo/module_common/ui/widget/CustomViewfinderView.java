package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Viewfinder that draws corner marks, a gradient scan line moving down the frame, and result
 * points. The frame area is redrawn every REFRESH_DELAY ms.
 */
public class CustomViewfinderView extends ViewfinderView {
    public CustomViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 取景框四角颜色（默认白色）
     */
    public int cornerColor = Color.WHITE;
    /**
     * 取景框四角长度占边框长度 的倍数（默认为边框的1/10）
     */
    public float cornerLengthRatio = 0.1f;
    /**
     * 取景框四角粗细
     */
    public float cornerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    /**
     * 扫描线当前位置
     */
    public int scanLinePosition = 0;
    /**
     * 扫描线高度
     */
    public float scanLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    /**
     * 扫描线速度
     */
    public float scanLineSpeed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    /**
     * 刷新间隔时间
     */
    public static final long REFRESH_DELAY = 16;
    /**
     * 扫描线渐变shader
     */
    public LinearGradient scanGradient;
    /**
     * 渐变分布位置集合
     */
    public float[] gradientPositions = {0f, 0.5f, 1f};
    /**
     * 渐变颜色分布的颜色值集合
     */
    public int[] gradientColors = {0x00ffffff, 0xffffffff, 0x00ffffff};

    @Override
    public void onDraw(Canvas canvas) {
        b();
        Rect frame = this.h0;
        // When either value is null, nothing is drawn and no redraw is posted, so the animation
        // stops until something else invalidates the view.
        if (frame == null || i0 == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Each corner is two bars. One is cornerLengthRatio of the frame width long and
        // cornerThickness tall; the other is cornerThickness wide and cornerLengthRatio of the
        // frame height long. A 600 px frame at 0.1 gives 60 px arms.
        t.setColor(cornerColor);
        // 画四个角 左上
        canvas.drawRect(frame.left, frame.top, frame.left + frame.width() * cornerLengthRatio, frame.top + cornerThickness, t);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + frame.height() * cornerLengthRatio, t);
        // 画四个角 右上
        canvas.drawRect(frame.right - frame.width() * cornerLengthRatio, frame.top, frame.right, frame.top + cornerThickness, t);
        canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + frame.height() * cornerLengthRatio, t);
        // 画四个角 左下
        canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + frame.width() * cornerLengthRatio, frame.bottom, t);
        canvas.drawRect(frame.left, frame.bottom - frame.height() * cornerLengthRatio, frame.left + cornerThickness, frame.bottom, t);
        // 画四个角 右下
        canvas.drawRect(frame.right - frame.width() * cornerLengthRatio, frame.bottom - cornerThickness, frame.right, frame.bottom, t);
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - frame.height() * cornerLengthRatio, frame.right, frame.bottom, t);

        t.setColor(u != null ? W : V);
        // Draw the exterior (i.e. outside the framing rect) darkened
        canvas.drawRect(0, 0, width, frame.top, t);
        // The side and bottom bands start at right + 1 and bottom + 1, so the column at right and
        // the row at bottom stay unshaded.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, t);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, t);
        canvas.drawRect(0, frame.bottom + 1, width, height, t);

        if (u != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            t.setAlpha(160);
            canvas.drawBitmap(u, null, frame, t);
        } else {
            // scanLinePosition is an int, so adding the float speed truncates. At 3 dp on a 2.75
            // density screen the speed is 8.25 px, and the line moves 8 px per frame.
            scanLinePosition += scanLineSpeed;
            if (scanLinePosition > frame.height())
                scanLinePosition = 0;
            // 扫描线也可以是一draw 图片的形式
            scanGradient = new LinearGradient(frame.left, frame.top + scanLinePosition, frame.right, frame.top + scanLinePosition, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            t.setShader(scanGradient);
            // 从这个示例来看 canvas 只相当于画笔，而让它画的在哪画还得靠Rect 这类来定
            canvas.drawRect(frame.left, (frame.top + scanLinePosition), frame.right, frame.top + scanLinePosition + scanLineHeight, t);
            // The shader is cleared so later drawing with the same paint uses plain colors.
            t.setShader(null);
            float scaleX = frame.width() / (float) i0.t;
            float scaleY = frame.height() / (float) i0.u;

            List<d.n.b.t> currentPossible = e0;
            List<d.n.b.t> currentLast = f0;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // Points here are drawn as radius 6 circles at alpha 160. The list drawn here becomes
            // currentLast on the next pass, where it is drawn at radius 3 and alpha 80.
            // Coordinates are scaled, offset by the frame's top-left corner and truncated to whole
            // pixels.
            if (currentPossible.isEmpty()) {
                f0 = null;
            } else {
                e0 = new ArrayList<>(5);
                f0 = currentPossible;
                t.setAlpha(160);
                t.setColor(b0);
                for (d.n.b.t point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.a() * scaleX), frameTop + (int)
                            (point.b() * scaleY), 6.0f, t);
                }
            }
            if (currentLast != null) {
                t.setAlpha(80);
                t.setColor(b0);
                for (d.n.b.t point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.a() * scaleX), frameTop + (int)
                            (point.b() * scaleY), 3.0f, t);
                }
            }
        }

        // Request another update at the animation interval, but only
        // repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(REFRESH_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
