package jp.landara.livewall.zeg103140;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour field: hue runs from left to right; from the top, white turns into the full colour at
 * the middle and into black at the bottom. A touch picks the colour under the finger.
 */
public class ColorPickerView extends View {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    private final Paint paint = new Paint();
    private OnColorPickedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    /** The opaque colour drawn at (x, y), by the same rule onDraw paints with. */
    public int colorAt(float x, float y) {
        float fx = Math.max(0f, Math.min(1f, x / getWidth()));
        float fy = Math.max(0f, Math.min(1f, y / getHeight()));
        float[] hsv = {fx * 360f % 360f, fy < 0.5f ? fy * 2 : 1f, fy < 0.5f ? 1f : (1f - fy) * 2};
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setShader(new LinearGradient(0, 0, w, 0, new int[] {Color.RED, Color.YELLOW,
                Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h, new int[] {Color.WHITE, 0x00ffffff,
                0x00000000, Color.BLACK}, new float[] {0f, 0.5f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) listener.onColorPicked(colorAt(event.getX(), event.getY()));
        return true;
    }
}
