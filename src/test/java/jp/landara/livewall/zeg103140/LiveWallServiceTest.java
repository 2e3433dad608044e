/*
 * Starts the wallpaper on a 480 x 854 surface with a USB-charging battery at 74% and lets ten 20
 * ms frames pass. It then checks the battery line and the clock texts of the last frame. Finally
 * it hides the engine and checks that no further frames are posted.
 */
package jp.landara.livewall.zeg103140;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;
import android.service.wallpaper.WallpaperService;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallServiceTest {
    @Test
    public void startsAndDrawsEvery20msUntilHidden() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 37).putExtra("scale", 50)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING);
        WallpaperService.Engine engine = WallpaperHost.start(480, 854, "", battery);
        int before = ShadowSurfaceHolder.frames;
        // The minute is read on both sides of the frames, since a minute may turn over meanwhile.
        String minuteBefore = String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE));
        WallpaperHost.frames(10);
        String minuteAfter = String.format("%02d", Calendar.getInstance().get(Calendar.MINUTE));

        // Ten 20 ms steps make 200 ms, and at least 9 new frames are required, not 10.
        assertTrue(ShadowSurfaceHolder.frames - before >= 9);
        assertTrue(ShadowSurfaceHolder.texts.contains("BATTERY: 74%  USB CHARGING"));
        assertTrue(ShadowSurfaceHolder.texts.stream().anyMatch(
                t -> t.matches("\\d\\d:(" + minuteBefore + "|" + minuteAfter + ")")));
        // Seconds are drawn as a separate text: a space, a colon and two digits.
        assertTrue(ShadowSurfaceHolder.texts.stream().anyMatch(t -> t.matches(" :\\d\\d")));

        engine.onVisibilityChanged(false);
        int hidden = ShadowSurfaceHolder.frames;
        WallpaperHost.frames(10);
        assertEquals(hidden, ShadowSurfaceHolder.frames);
    }
}
