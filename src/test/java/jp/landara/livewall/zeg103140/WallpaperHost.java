package jp.landara.livewall.zeg103140;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The host's part, as a launcher plays it, to start the wallpaper and look at it (README):
 * settings, battery broadcast, signal, Wi-Fi and storage from the command line's -D options, the
 * engine from onCreateEngine() on a surface, taps through onCommand, and the last frame written to a PNG.
 * Not part of the plain test run: its name does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperHost {

    /**
     * Sets the screen size and the settings, sends the battery broadcast, and gives a visible
     * engine a surface of the screen's size.
     */
    static WallpaperService.Engine start(int width, int height, String settings, Intent battery) {
        RuntimeEnvironment.setQualifiers("w" + width + "dp-h" + height + "dp");
        write(settings);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        ShadowSurfaceHolder.reset(width, height);
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Writes settings given as key=value,key=value, each with the type the settings screen stores. */
    static void write(String settings) {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        for (String pair : settings.split(",")) {
            if (pair.isEmpty()) continue;
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(key.length() + 1);
            if (key.equals("key_test_color")) editor.putInt(key, Long.decode(value).intValue());
            else if (key.startsWith("checkbox_") || key.endsWith("_enabled")) editor.putBoolean(key, Boolean.parseBoolean(value));
            else editor.putString(key, value);
        }
        editor.commit();
    }

    /** Plays the phone's part: the signal in asu, given to the listener the engine registered. */
    static void signal(int asu) {
        TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(tm).getListener().onSignalStrengthChanged(asu);
    }

    /** Plays the phone's part: Wi-Fi connected to the given SSID, RSSI in dBm and link speed in Mbps. */
    static void wifi(String ssid, int rssi, int linkSpeed) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo connected = ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, connected);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setLinkSpeed(linkSpeed);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /** Plays the phone's part: external storage mounted, with the given total and free space in MB. */
    static void storage(int totalMB, int freeMB) {
        int blocksPerMB = 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                totalMB * blocksPerMB, freeMB * blocksPerMB, freeMB * blocksPerMB);
    }

    static void frames(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20L * count));
    }

    static void tap(WallpaperService.Engine engine, int x, int y) {
        engine.onCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null, false);
    }

    static void save(Bitmap picture, String name) throws IOException {
        File file = new File("target", name).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file);
    }

    /** Opens the settings screen as the wallpaper's Settings button does. */
    static SettingsActivity settings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks the settings row of the given key, as a finger does. */
    static void click(SettingsActivity activity, String key) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof Preference && key.equals(((Preference) row).getKey())) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no setting " + key);
    }

    static Bitmap picture(View view) {
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        return picture;
    }

    private static int option(String name, int otherwise) {
        return Integer.parseInt(System.getProperty(name, String.valueOf(otherwise)));
    }

    @Test
    public void run() throws IOException {
        String[] size = System.getProperty("size", "480x854").split("x");
        if (System.getProperty("wifi") != null) {
            String[] wifi = System.getProperty("wifi").split(",");
            wifi(wifi[0], Integer.parseInt(wifi[1].trim()), Integer.parseInt(wifi[2].trim()));
        }
        if (System.getProperty("storage") != null) {
            String[] storage = System.getProperty("storage").split(",");
            storage(Integer.parseInt(storage[0].trim()), Integer.parseInt(storage[1].trim()));
        }
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", option("level", 80)).putExtra("scale", option("scale", 100))
                .putExtra("plugged", option("plugged", 0)).putExtra("status", option("status", 3))
                .putExtra("health", option("health", 2)).putExtra("temperature", option("temperature", 250))
                .putExtra("voltage", option("voltage", 4100)).putExtra("present", true)
                .putExtra("technology", System.getProperty("technology", "Li-ion"));
        WallpaperService.Engine engine = start(Integer.parseInt(size[0]), Integer.parseInt(size[1]),
                System.getProperty("settings", ""), battery);
        if (System.getProperty("asu") != null) signal(option("asu", 0));
        int frames = option("frames", 60);
        frames(frames);
        for (String tap : System.getProperty("taps", "").split(";")) {
            if (tap.isEmpty()) continue;
            String[] xy = tap.split(",");
            tap(engine, Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
            frames(frames);
        }
        save(ShadowSurfaceHolder.bitmap, "wallpaper.png");
    }

    /** The settings screen, then the colour dialog opened from it, each written to a PNG. */
    @Test
    public void settingsScreen() throws IOException {
        RuntimeEnvironment.setQualifiers("w480dp-h1200dp");
        SettingsActivity activity = settings();
        save(picture(activity.getWindow().getDecorView()), "settings.png");
        click(activity, "key_test_color_enabled");
        click(activity, "key_test_color");
        save(picture(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "colour.png");
    }
}
