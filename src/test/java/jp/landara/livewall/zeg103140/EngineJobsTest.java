/*
 * Drives the engine that LiveWallService creates, through WallpaperHost acting as the host: sticky
 * battery broadcasts, signal, Wi-Fi and storage values, settings writes, taps through onCommand,
 * and frames as 20 ms steps of main-looper time. Assertions read either the engine's
 * package-visible fields (mode, layout positions, colours) or ShadowSurfaceHolder, which keeps the
 * bitmap, the frame count and the texts of the last locked frame. Each test calls start first, and
 * the default time zone is put back after each test.
 */
package jp.landara.livewall.zeg103140;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The engine's jobs, driven as the host drives the engine that onCreateEngine() gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineJobsTest {
    /**
     * The default zone at class load, restored after each test because several tests set their
     * own.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private final Context app = RuntimeEnvironment.getApplication();
    private LiveWallService.LiveEngine engine;

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    private static Intent battery(int level, int scale, int temperature) {
        // Temperature is in tenths of a degree Celsius; plugged, status and health are fixed to
        // USB, charging and good.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", scale)
                .putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra("health", BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra("temperature", temperature);
    }

    private void start(String settings, Intent battery) {
        // Every test starts on a 480 x 854 screen; the engine is kept as a LiveEngine so its
        // fields can be read.
        engine = (LiveWallService.LiveEngine) WallpaperHost.start(480, 854, settings, battery);
    }

    private void start(String settings) {
        // The default battery is 50 of 100 at 25.0 °C.
        start(settings, battery(50, 100, 250));
    }

    /**
     * Only texts of the last locked frame count, because lockCanvas clears the list.
     */
    private static boolean drawn(String text) {
        return ShadowSurfaceHolder.texts.contains(text);
    }

    private SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    // Job 1 (the rest is in LiveWallServiceTest)
    @Test
    public void swipeDrawsAtOnceNewSizeRelaysOutAndDestroyStops() {
        start("");
        int frames = ShadowSurfaceHolder.frames;
        // The looper is not advanced here, so the one extra frame can come only from the swipe
        // itself.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -120, 0);
        assertEquals(frames + 1, ShadowSurfaceHolder.frames);

        RuntimeEnvironment.setQualifiers("w720dp-h1280dp");
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 720, 1280);
        // 720 / 480 gives a horizontal scale of 1.5.
        assertEquals(1.5f, engine.rsize_x, 0f);
        // 108 is the 72 that x_batt has at width 480 (see the rebuild test), times 1.5.
        assertEquals(108, engine.x_batt);
        // 88 is scaled over the height below a 25 px bar: 88 × 1255 / 854 = 129.3, truncated to
        // 129, plus 25 gives 154.
        assertEquals((int) (88 * (1280 - 25) / 854f) + 25, engine.y_batt);

        engine.onDestroy();
        frames = ShadowSurfaceHolder.frames;
        // After destroy, a new broadcast at level 10 must not reach the engine: no frame is drawn
        // and battery keeps the 50 it read at start.
        app.sendStickyBroadcast(battery(10, 100, 250));
        WallpaperHost.frames(10);
        assertEquals(frames, ShadowSurfaceHolder.frames);
        assertEquals(50, engine.battery);
        // nor do the signal and settings listeners stay with it
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(app.getSystemService(TelephonyManager.class)).getEventFlags());
        // -1 is a marker: a settings listener still registered would rebuild the layout and write
        // x_batt again, as a theme change does.
        engine.x_batt = -1;
        WallpaperHost.write("color=color_g");
        assertEquals(-1, engine.x_batt);
    }

    // Job 2
    @Test
    public void batteryBroadcastShowsOnTheLineAndInTheBatteryPanel() {
        // Level 37 of scale 50 is expected as 74%, and temperature 285 tenths as 28.5 °C.
        start("", battery(37, 50, 285));
        WallpaperHost.tap(engine, 240, 100);
        WallpaperHost.frames(25);

        // After a tap in the top area, 25 frames (500 ms) bring the battery panel to mode 12, its
        // open state.
        assertEquals(12, engine.mode);
        assertTrue(drawn("BATTERY: 74%  USB CHARGING"));
        assertTrue(drawn("status: CHARGING"));
        assertTrue(drawn("health: good"));
        assertTrue(drawn("plugged: USB"));
        assertTrue(drawn("BATTERY-temperature: 28.5 °C"));
    }

    @Test
    public void temperatureIsShownInTheChosenUnit() {
        // 220 tenths is 22.0 °C; in kelvin, 22.0 + 273.15 = 295.15, shown as 295.1K; in
        // Fahrenheit, 22.0 × 1.8 + 32 = 71.6 °F.
        String[][] units = {{"temp0", "22.0 °C"}, {"temp1", "295.1K"}, {"temp2", "71.6 °F"}};
        start("", battery(50, 100, 220));
        WallpaperHost.tap(engine, 240, 100);
        for (String[] unit : units) {
            prefs().putString("temp_c", unit[0]).commit();
            // The unit is written while the engine runs, and the following frames must show it
            // without a restart.
            WallpaperHost.frames(25);
            assertTrue(unit[1], drawn("BATTERY-temperature: " + unit[1]));
        }
    }

    @Test
    public void lowBatteryDrawsTheWarningBar() {
        // Each reference colour is the first pixel of a battery drawable, compared with the pixel
        // 2 px inside the battery's corner; with animation off, the picture stays the same between
        // frames.
        int normal = BitmapFactory.decodeResource(app.getResources(), R.drawable.batt).getPixel(0, 0);
        start("checkbox_batt_ani=false", battery(31, 100, 250));
        WallpaperHost.frames(1);
        assertEquals(normal, ShadowSurfaceHolder.bitmap.getPixel(engine.x_batt + 2, engine.y_batt + 2));

        // Level 31 still draws batt and level 30 draws batt1, so the warning appears between those
        // two levels.
        app.sendStickyBroadcast(battery(30, 100, 250));
        WallpaperHost.frames(1);
        int low = BitmapFactory.decodeResource(app.getResources(), R.drawable.batt1).getPixel(0, 0);
        assertEquals(low, ShadowSurfaceHolder.bitmap.getPixel(engine.x_batt + 2, engine.y_batt + 2));
    }

    // Job 3
    @Test
    public void signalInAsuIsShownInDbmAndSetsTheRingLevel() {
        start("");
        // 20 asu is converted as 2 × 20 − 113 = −73 dBm.
        WallpaperHost.signal(20);
        WallpaperHost.frames(1);
        assertTrue(drawn("-73dBm"));
        assertEquals(32, engine.lv_h);
    }

    @Test
    public void ringLevelFollowsTheSignalBands() {
        start("");
        // Each row pairs an asu with the expected lv_h; 31 asu gives the same 32 as 20 asu does in
        // the test above.
        int[][] asuToLevel = {{0, 0}, {3, 4}, {6, 12}, {10, 23}, {31, 32}};
        for (int[] row : asuToLevel) {
            WallpaperHost.signal(row[0]);
            WallpaperHost.frames(1);
            assertEquals("asu " + row[0], row[1], engine.lv_h);
        }
    }

    // Job 4
    @Test
    public void networkPanelShowsTheWifiConnection() {
        // Wi-Fi is set before start, so it is already there whenever the engine reads it.
        WallpaperHost.wifi("home", -60, 72);
        start("");

        // 21, 22 and 23 are the network panel opening, open and closing; each step takes 12 frames
        // (240 ms) here.
        WallpaperHost.tap(engine, 100, 700);
        assertEquals(21, engine.mode);
        WallpaperHost.frames(12);
        assertEquals(22, engine.mode);
        assertTrue(drawn("WiFi ON"));
        assertTrue(drawn("SSID :\"home\""));
        assertTrue(drawn("Link Speed :72 Mbps"));
        // The level is taken from the same library call, so the test does not fix its bucket
        // boundaries.
        assertTrue(drawn("RSSI : -60 / Level : " + WifiManager.calculateSignalLevel(-60, 5) + "/4"));

        WallpaperHost.tap(engine, 100, 700);
        assertEquals(23, engine.mode);
        WallpaperHost.frames(12);
        assertEquals(0, engine.mode);
    }

    // Job 5
    @Test
    public void cpuAndStoragePanelShowsSizesAndCpuUse() {
        // 11718 / 1024 = 11.44 GB total and 3906 / 1024 = 3.81 GB free, at two decimals.
        WallpaperHost.storage(11718, 3906);
        start("");

        WallpaperHost.tap(engine, 400, 700);
        assertEquals(31, engine.mode);
        WallpaperHost.frames(8);
        assertEquals(32, engine.mode);
        assertTrue(drawn("USB storage Total:11.44 GB  free:3.81 GB"));
        assertTrue(drawn("SD card Removed"));
        // CPU use varies, so only its shape is checked: one to three digits, a percent sign and a
        // space.
        assertTrue(ShadowSurfaceHolder.texts.stream().anyMatch(t -> t.matches("\\d{1,3}% ")));
    }

    // Job 6
    @Test
    public void tapsFollowTheModeTable() {
        start("");
        // {mode before, x, y, mode after}: top area, lower left, lower right, outside every region
        int[][] table = {
            {0, 240, 100, 11}, {11, 240, 100, 13}, {12, 240, 100, 13}, {13, 240, 100, 11},
            {22, 240, 100, 1123}, {32, 240, 100, 1133}, {2113, 240, 100, 13},
            {0, 100, 700, 21}, {12, 100, 700, 2113}, {21, 100, 700, 23}, {23, 100, 700, 21},
            {31, 100, 700, 2133}, {22, 100, 700, 23},
            {0, 400, 700, 31}, {11, 400, 700, 3113}, {22, 400, 700, 3123}, {31, 400, 700, 33},
            {33, 400, 700, 31}, {32, 400, 700, 33},
            {11, 240, 400, 11}, {0, 20, 100, 0},
        };
        // Four-digit modes queue a change: the low two digits are the closing mode played now, and
        // the high two are the panel that opens next. For example, 2113 closes the battery panel
        // (13) and then opens network (21). A tap on the open panel's region closes it, and a tap
        // outside every region changes nothing.
        for (int[] row : table) {
            engine.mode = row[0];
            WallpaperHost.tap(engine, row[1], row[2]);
            // The message names the row, since the loop stops at the first failing one.
            assertEquals(row[0] + " at " + row[1] + "," + row[2], row[3], engine.mode);
        }
    }

    @Test
    public void upperLeftStepsThroughAllModesOnlyWhenOn() {
        // With checkbox_ul on, the corner at (20, 100), which the table shows doing nothing by
        // default, steps through the modes.
        start("checkbox_ul=true");
        int[] steps = {11, 12, 2113};
        for (int step : steps) {
            WallpaperHost.tap(engine, 20, 100);
            assertEquals(step, engine.mode);
        }
        assertEquals(255, engine.ul_timer);
        // Turning the setting off while the engine runs makes the next corner tap leave the mode
        // as it is.
        prefs().putBoolean("checkbox_ul", false).commit();
        int mode = engine.mode;
        WallpaperHost.tap(engine, 20, 100);
        assertEquals(mode, engine.mode);
    }

    @Test
    public void queuedModePlaysItsExitThenTheNextPanel() {
        start("");
        WallpaperHost.tap(engine, 240, 100);
        WallpaperHost.frames(10);
        // The battery panel is open after 10 frames, so a lower-left tap queues 2113; 9 frames
        // later the closing has played and the network panel is opening at 21.
        WallpaperHost.tap(engine, 100, 700);
        assertEquals(2113, engine.mode);
        WallpaperHost.frames(9);
        assertEquals(21, engine.mode);
    }

    // Job 7
    @Test
    public void automaticSwitchingStepsAfterTheChosenFrames() {
        // With speed0 and auto_timer set to 0, 30 frames leave mode 0 and the 31st steps to 11.
        start("checkbox_auto_ch=true,auto_speed=speed0");
        engine.auto_timer = 0;
        WallpaperHost.frames(30);
        assertEquals(0, engine.mode);
        WallpaperHost.frames(1);
        assertEquals(11, engine.mode);
    }

    // Job 8
    @Test
    public void settingsReachTheRunningEngine() {
        int hour = 15;
        // 15:00 local time is expected as 03 with the default 12-hour clock.
        TimeZone.setDefault(zoneWithHour(hour));
        start("");
        WallpaperHost.frames(1);
        assertTrue(ShadowSurfaceHolder.texts.stream().anyMatch(t -> t.startsWith("03:")));

        // Both settings show on the next frame: ddmmyy draws day, month and four-digit year, then
        // two spaces; Calendar months start at 0, hence the + 1.
        prefs().putBoolean("checkbox_d1224", true).putString("ymd", "ddmmyy").commit();
        WallpaperHost.frames(1);
        Calendar now = Calendar.getInstance();
        assertTrue(ShadowSurfaceHolder.texts.stream().anyMatch(t -> t.startsWith("15:")));
        assertTrue(ShadowSurfaceHolder.texts.stream().anyMatch(t -> t.startsWith(String.format("%02d/%02d/%d  ",
                now.get(Calendar.DATE), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)))));

        // the status bar's 25 px come off the top and the layout spans the whole height
        assertEquals((int) (88 * 829 / 854f) + 25, engine.y_batt);
        // Before this line, y_batt is 88 × 829 / 854 = 85.4, truncated to 85, plus 25, which is
        // 110. No frame passes before the check, so the listener must rebuild the layout as soon
        // as checkbox_sute is written.
        prefs().putBoolean("checkbox_sute", false).commit();
        assertEquals(88, engine.y_batt);

        // The custom colour needs both the flag and the int; the background pixel must then be
        // exactly that colour.
        prefs().putBoolean("key_test_color_enabled", true).putInt("key_test_color", 0xff3366cc).commit();
        WallpaperHost.frames(1);
        assertEquals(0xff3366cc, ShadowSurfaceHolder.bitmap.getPixel(2, 500));
        // the accent is the chosen colour at half saturation and brightness: about (64, 77, 102)
        assertEquals(64, engine.red, 1);
        // 0xff3366cc is (51, 102, 204): hue 220°, saturation 0.75, value 0.8. Halving the last two
        // gives 0.375 and 0.4, so blue is 0.4 × 255 = 102, red is 102 × 0.625 ≈ 64 and green is
        // about 77. The tolerance of 1 covers rounding.
        assertEquals(77, engine.green, 1);
        assertEquals(102, engine.blue, 1);
    }

    @Test
    public void twelveHourClockMapsTheHours() {
        // Hour 0 is expected as 00 and noon as 12, and 23 as 11.
        int[][] hours = {{0, 0}, {12, 12}, {23, 11}};
        start("");
        for (int[] h : hours) {
            // The zone changes between frames while the engine runs, and each frame must follow
            // the current default zone.
            TimeZone.setDefault(zoneWithHour(h[0]));
            WallpaperHost.frames(1);
            String shown = String.format("%02d:", h[1]);
            assertTrue(shown, ShadowSurfaceHolder.texts.stream().anyMatch(t -> t.startsWith(shown)));
        }
    }

    @Test
    public void onlyThemeColourOrStatusBarChangesRebuild() {
        start("");
        // The same -1 marker as in the first test: only a rebuild writes 72 back at width 480.
        engine.x_batt = -1;
        // The date format, temperature unit, 24-hour clock, font and switching speed must not
        // rebuild the layout.
        WallpaperHost.write("ymd=mmddyy,temp_c=temp1,checkbox_d1224=true,font_c=font2,auto_speed=speed3");
        assertEquals(-1, engine.x_batt);
        // Each of these must rebuild; WallpaperHost.write decodes the hex key_test_color into an
        // int.
        String[] rebuilds = {"color=color_g", "key_test_color_enabled=true", "key_test_color=0xff00ff00",
            "checkbox_sute=false"};
        for (String change : rebuilds) {
            engine.x_batt = -1;
            WallpaperHost.write(change);
            assertEquals(change, 72, engine.x_batt);
        }
    }

    /** A time zone in which the local hour is now the given one. */
    private static TimeZone zoneWithHour(int hour) {
        // The current UTC hour, for example 10 at 10:xx UTC.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The wanted hour minus the UTC hour, wrapped into 0..23; Java's % keeps the sign, hence
        // the + 24. Hour 15 at UTC 10 gives 5, and hour 0 at UTC 20 gives 4.
        int offset = ((hour - utc) % 24 + 24) % 24;
        // Offsets above 14 are taken the other way, so the result stays between -9 and +14: hour
        // 23 at UTC 2 gives 21, then -3.
        if (offset > 14) offset -= 24;
        // %+03d writes the sign and two digits, as in GMT+05:00 or GMT-03:00.
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
    }
}
