package jp.landara.livewall.zeg103140;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;

/**
 * Wallpaper service whose engine switches a display mode from tap commands.
 */
public class LiveWallService extends WallpaperService {

    public class LiveEngine extends Engine implements
            SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Two-digit values 11–13, 21–23 and 31–33 are the states the taps toggle between. The
         * four-digit values a tap can set match no case, so the next tap in any region takes that
         * region's default.
         */
        public  int             mode          = 0;

        private boolean         upper_left    = false;
        public  int             ul_timer      = 0;
        public  int             auto_timer    = 0;

        /**
         * Scale factors for the fixed tap-region bounds in onCommand. With rsize_x 2.25, the top
         * region spans x 225 to 900, both ends exclusive.
         */
        public float rsize_x     = 1.0f;
        public float rsize_y     = 1.0f;

        /**
         * The four regions are tested one after another, not as else-if. For positive scales their
         * bounds never overlap, so at most one switch runs per tap. Scaled bounds are truncated to
         * int before comparing, and a tap outside every region changes nothing.
         */
        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {

            // 表示領域上部をタッチしたとき
            if ((int)(100.0f*this.rsize_x) < x && x < (int)(400.0f*this.rsize_x) &&
                y < (int)(180.0f*this.rsize_y) &&
                    WallpaperManager.COMMAND_TAP.equals(action)) {
                // Any tap that lands in a region restarts the auto timer.
                this.auto_timer = 0;
                // 11 and 13 toggle, and 0 and 12 enter that pair. From the 2x or 3x groups a tap
                // gives 1123 or 1133, and the next top tap falls to the default 13.
                switch (this.mode) {
                    case 0:
                        mode = 11;
                        break;
                    case 11:
                        mode = 13;
                        break;
                    case 12:
                        mode = 13;
                        break;
                    case 13:
                        mode = 11;
                        break;
                    case 21:
                        mode = 1123;
                        break;
                    case 22:
                        mode = 1123;
                        break;
                    case 23:
                        mode = 1123;
                        break;
                    case 31:
                        mode = 1133;
                        break;
                    case 32:
                        mode = 1133;
                        break;
                    case 33:
                        mode = 1133;
                        break;
                    default:
                        mode = 13;
                        break;
                }
            }

            // 表示領域左下をタッチしたとき
            if ((int)(20.0f * this.rsize_x) < x && x < (int)(200.0f * this.rsize_x) &&
                    (int)(610.0f * this.rsize_y) < y && y < (int)(820.0f * this.rsize_y) &&  WallpaperManager.COMMAND_TAP.equals(action)) {
                this.auto_timer = 0;
                // 21 and 23 toggle, and 22 or any unlisted value goes to 23.
                switch (mode) {
                    case 0:
                        mode = 21;
                        break;
                    case 11:
                        mode = 2113;
                        break;
                    case 12:
                        mode = 2113;
                        break;
                    case 13:
                        mode = 2113;
                        break;
                    case 21:
                        mode = 23;
                        break;
                    case 22:
                        mode = 23;
                        break;
                    case 23:
                        mode = 21;
                        break;
                    case 31:
                        mode = 2133;
                        break;
                    case 32:
                        mode = 2133;
                        break;
                    case 33:
                        mode = 2133;
                        break;
                    default:
                        mode = 23;
                }
            }

            // 表示領域右下をタッチしたとき
            if ((int)(260.0f * this.rsize_x) < x && x < (int)(480.0f * this.rsize_x) &&
                    (int)(610.0f * this.rsize_y) < y && y < (int)(820.0f * this.rsize_y) &&  WallpaperManager.COMMAND_TAP.equals(action)) {
                this.auto_timer = 0;
                // 31 and 33 toggle, and 32 or any unlisted value goes to 33.
                switch (this.mode) {
                    case 0:
                        mode = 31;
                        break;
                    case 11:
                        mode = 3113;
                        break;
                    case 12:
                        mode = 3113;
                        break;
                    case 13:
                        mode = 3113;
                        break;
                    case 21:
                        mode = 3123;
                        break;
                    case 22:
                        mode = 3123;
                        break;
                    case 23:
                        mode = 3123;
                        break;
                    case 31:
                        mode = 33;
                        break;
                    case 32:
                        mode = 33;
                        break;
                    case 33:
                        mode = 31;
                        break;
                    default:
                        mode = 33;
                        break;
                }
            }

//              左上タッチでモードチェンジ
            if ( x < (int)(50.0f * this.rsize_x) &&
                    y < (int)(250.0f * this.rsize_y) &&
                    this.upper_left && WallpaperManager.COMMAND_TAP.equals(action)) {
                // This region only responds while upper_left is true, and it also sets ul_timer to
                // 255.
                this.auto_timer = 0;
                this.ul_timer = 255;
                // 12 and 22 leave through 2113 and 3123, which the next upper-left tap resets to
                // 0. 13 jumps to 21, 23 to 31, and 33 returns to 0.
                switch ( this.mode )
                {
                    case 0:
                        mode = 11;
                        break;
                    case 11:
                        mode = 12;
                        break;
                    case 12:
                        mode = 2113;
                        break;
                    case 13:
                        mode = 21;
                        break;
                    case 21:
                        mode = 22;
                        break;
                    case 22:
                        mode = 3123;
                        break;
                    case 23:
                        mode = 31;
                        break;
                    case 31:
                        mode = 32;
                        break;
                    case 32:
                        mode = 33;
                        break;
                    case 33:
                        mode = 0;
                        break;
                    default:
                        mode = 0;
                        break;
                }
            }

            // Every command, tap or not, still goes to the base engine, and its result is
            // returned.
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }
    }
}
