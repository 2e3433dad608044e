/*
 * Checks that changes made on the settings screen reach the running wallpaper. Each test starts
 * the engine, opens the screen, and changes a value through a row or the colour dialog. It then
 * reads the stored preference and the pixel at (2, 500) of the wallpaper's last frame.
 */
package jp.landara.livewall.zeg103140;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {
    private SharedPreferences prefs;
    private SettingsActivity screen;

    @Before
    public void startWallpaperAndSettings() {
        // The wallpaper starts before the screen, so its settings listener is already registered
        // when the screen writes.
        WallpaperHost.start(480, 854, "", new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 50).putExtra("scale", 100));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        screen = WallpaperHost.settings();
    }

    private static int background() {
        return ShadowSurfaceHolder.bitmap.getPixel(2, 500);
    }

    private Dialog colourDialog() {
        WallpaperHost.click(screen, "key_test_color");
        return ShadowDialog.getLatestDialog();
    }

    private static void pressNewColour(Dialog dialog) {
        dialog.findViewById(R.id.new_color_panel).performClick();
        // Two frames let the engine draw with the new value before the pixel is read.
        WallpaperHost.frames(2);
    }

    @Test
    public void listChoiceOnTheScreenChangesTheRunningWallpapersTheme() {
        WallpaperHost.click(screen, "color");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        WallpaperHost.frames(2);

        assertEquals("color_o", prefs.getString("color", null));
        int orange = BitmapFactory.decodeResource(screen.getResources(), R.drawable.back_o).getPixel(0, 0);
        assertEquals(orange, background());
    }

    @Test
    public void colourPickedInTheDialogRecoloursTheRunningWallpaper() {
        // Clicking this row turns the custom colour on before a colour is chosen.
        WallpaperHost.click(screen, "key_test_color_enabled");
        Dialog dialog = colourDialog();
        View picker = dialog.findViewById(R.id.color_picker_view);
        // The left edge at half height is hue 0 at full saturation and brightness: pure red.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, picker.getHeight() / 2f, 0));
        // The touch goes through onColorPicked into the hex field as eight digits, and the field's
        // watcher sets the colour that the panel will store.
        assertEquals("FFFF0000", ((EditText) dialog.findViewById(R.id.hex_val)).getText().toString());
        pressNewColour(dialog);

        assertEquals(0xffff0000, prefs.getInt("key_test_color", 0));
        assertEquals(0xffff0000, background());
    }

    @Test
    public void typedHexIsStoredOnlyWhenItIsAColour() {
        WallpaperHost.click(screen, "key_test_color_enabled");
        Dialog dialog = colourDialog();
        ((EditText) dialog.findViewById(R.id.hex_val)).setText("FF3366CC");
        pressNewColour(dialog);
        assertEquals(0xff3366cc, prefs.getInt("key_test_color", 0));

        dialog = colourDialog();
        ((EditText) dialog.findViewById(R.id.hex_val)).setText("3366C");
        pressNewColour(dialog);
        assertEquals(0xff3366cc, prefs.getInt("key_test_color", 0));
    }
}
