/*
 * Draws a semi-transparent text label that moves dx, dy pixels per frame and reverses a direction
 * whenever the next step would cross an edge. onDraw queues its own next frame 40 ms later, so the
 * drift keeps going with no outside calls.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The moving watermark over a video: its text drifts across the view and bounces off the edges.
 */
public class WaterMarkMovable extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float x, y, dx = 3, dy = 2;

    public WaterMarkMovable(Context context) {
        super(context);
        paint.setColor(Color.argb(110, 255, 255, 255));
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** Redraws from any thread. */
    public void postInvalid() {
        postInvalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = paint.measureText(text);
        // Example: view 1080 wide, text 200 wide, x 878, dx 3: 878 + 3 + 200 exceeds 1080, so dx
        // turns to -3.
        if (x + dx < 0 || x + dx + width > getWidth()) dx = -dx;
        if (y + dy < paint.getTextSize() || y + dy > getHeight()) dy = -dy;
        x = Math.max(0, x + dx);
        y = Math.max(paint.getTextSize(), y + dy);
        canvas.drawText(text, x, y, paint);
        postInvalidateDelayed(40);
    }
}
