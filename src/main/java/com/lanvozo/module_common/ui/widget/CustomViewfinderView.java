/*
 * Barcode scanner overlay drawn over the camera preview. It paints corner brackets around the
 * framing rectangle and dims everything outside it. It then either draws the scanned result bitmap
 * or animates a gradient scan line with fading candidate points. The frame and preview sizes come
 * from the parent ViewfinderView through refreshSizes(). Each onDraw advances the scan line and
 * schedules the next redraw of the frame area, which keeps the animation running.
 */
package com.lanvozo.module_common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.util.ArrayList;
import java.util.List;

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
        // Without a framing rect or a preview size there is nowhere to place the overlay, so the
        // method returns before any redraw is scheduled.
        refreshSizes();
        Rect frame = this.framingRect;
        if (frame == null || previewSize == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Each corner is an L made of two bars. One runs along the edge and is cornerLengthRatio
        // of that side long; the other is cornerThickness deep. Example: a 600x600 frame with
        // ratio 0.1 gets 60 px arms.
        paint.setColor(cornerColor);
        // 画四个角 左上
        canvas.drawRect(frame.left, frame.top, frame.left + frame.width() * cornerLengthRatio, frame.top + cornerThickness, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + frame.height() * cornerLengthRatio, paint);
        // 画四个角 右上
        canvas.drawRect(frame.right - frame.width() * cornerLengthRatio, frame.top, frame.right, frame.top + cornerThickness, paint);
        canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + frame.height() * cornerLengthRatio, paint);
        // 画四个角 左下
        canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + frame.width() * cornerLengthRatio, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - frame.height() * cornerLengthRatio, frame.left + cornerThickness, frame.bottom, paint);
        // 画四个角 右下
        canvas.drawRect(frame.right - frame.width() * cornerLengthRatio, frame.bottom - cornerThickness, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - frame.height() * cornerLengthRatio, frame.right, frame.bottom, paint);

        // The four mask rectangles cover the areas above, left of, right of and below the frame.
        // The +1 offsets start the mask one pixel past the frame's right and bottom.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Draw the exterior (i.e. outside the framing rect) darkened
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            // scanLinePosition is an int, so the compound assignment drops the fraction. At 3 dp
            // and density 2.75 the speed is 8.25 px, and the line moves 8 px per frame. Once the
            // line passes the frame height it jumps back to the top.
            scanLinePosition += scanLineSpeed;
            if (scanLinePosition > frame.height())
                scanLinePosition = 0;
            // 扫描线也可以是一draw 图片的形式
            scanGradient = new LinearGradient(frame.left, frame.top + scanLinePosition, frame.right, frame.top + scanLinePosition, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(scanGradient);
            // 从这个示例来看 canvas 只相当于画笔，而让它画的在哪画还得靠Rect 这类来定
            canvas.drawRect(frame.left, (frame.top + scanLinePosition), frame.right, frame.top + scanLinePosition + scanLineHeight, paint);
            paint.setShader(null);
            // These factors map preview coordinates to frame pixels. With a 600 px wide frame and
            // a 1200 px wide preview, scaleX is 0.5, so a point at x = 400 lands 200 px right of
            // frame.left.
            float scaleX = frame.width() / (float) previewSize.width;
            float scaleY = frame.height() / (float) previewSize.height;

            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            // Both lists are copied to locals before the fields are swapped. Points gathered since
            // the last frame are drawn with radius 6, then kept as the last set and drawn with
            // radius 3 on the next frame, while a fresh list collects new points. A frame with no
            // new points forgets the old ones, so each point appears in at most two frames.
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(160);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int)
                            (point.getY() * scaleY), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + (int) (point.getX() * scaleX), frameTop + (int)
                            (point.getY() * scaleY), 3.0f, paint);
                }
            }
        }

        // Request another update at the animation interval, but only
        // repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(REFRESH_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
