// Stand-in for WScratchView (a scratch-off layer), written for this project.
package com.winsontan520;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the scratch drawable (grey without one) over whatever lies behind the view. Touching
 * clears the layer along the finger, revealSize pixels wide, and reports the cleared percentage
 * to the callback.
 */
public class WScratchView extends View {

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable scratchDrawable;
    private OnScratchCallback callback;
    private boolean scratchable = true;
    private Bitmap layer;
    private Canvas layerCanvas;
    private float lastX;
    private float lastY;

    public WScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(30);
    }

    public void setScratchable(boolean scratchable) {
        this.scratchable = scratchable;
    }

    /** Width in pixels of the cleared track. */
    public void setRevealSize(int size) {
        erasePaint.setStrokeWidth(size);
    }

    public void setScratchDrawable(Drawable drawable) {
        scratchDrawable = drawable;
        paintLayer();
    }

    public void setOnScratchCallback(OnScratchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paintLayer();
    }

    /** (Re)draws the whole scratch layer at the view's size. */
    private void paintLayer() {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        if (scratchDrawable != null) {
            scratchDrawable.setBounds(0, 0, w, h);
            scratchDrawable.draw(layerCanvas);
        } else {
            layerCanvas.drawColor(Color.GRAY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scratchable || layer == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                // fall through: a touch alone clears a dot
            case MotionEvent.ACTION_MOVE:
                layerCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                lastX = x;
                lastY = y;
                invalidate();
                if (callback != null) {
                    callback.onScratch(clearedPercent());
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Percentage of the layer that is transparent, sampled every 4th pixel across and down. */
    private float clearedPercent() {
        int w = layer.getWidth();
        int h = layer.getHeight();
        int[] row = new int[w];
        int cleared = 0;
        int total = 0;
        for (int y = 0; y < h; y += 4) {
            layer.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x += 4) {
                total++;
                if (Color.alpha(row[x]) == 0) {
                    cleared++;
                }
            }
        }
        return cleared * 100f / total;
    }

    public static abstract class OnScratchCallback {

        /** Called while scratching, with the percentage (0-100) of the scratch layer cleared so far. */
        public abstract void onScratch(float percentage);
    }
}
