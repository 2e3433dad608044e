package jp.landara.livewall.zeg103140;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen (android:settingsActivity in res/xml/wallpaper.xml). It writes
 * the default shared preferences that LiveEngine listens to.
 */
public class SettingsActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
