package jp.landara.livewall.zeg103140;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-side stand-in for the window's surface, the host's part of a wallpaper: the engine's
 * holder locks a canvas over a bitmap the test owns, and each post counts one frame. The texts
 * drawn into the last frame are kept so that a test can read what the frame shows.
 */
@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
public class ShadowSurfaceHolder {
    static Bitmap bitmap;
    static int frames;
    static final List<String> texts = new ArrayList<>();

    /** A new surface of the given size; 0 x 0 means no surface, so lockCanvas gives null. */
    static void reset(int width, int height) {
        bitmap = width > 0 ? Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) : null;
        frames = 0;
        texts.clear();
    }

    @Implementation
    protected Canvas lockCanvas() {
        if (bitmap == null) return null;
        texts.clear();
        return new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
    }

    @Implementation
    protected Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    @Implementation
    protected Canvas lockHardwareCanvas() {
        return lockCanvas();
    }

    @Implementation
    protected void unlockCanvasAndPost(Canvas canvas) {
        frames++;
    }
}
