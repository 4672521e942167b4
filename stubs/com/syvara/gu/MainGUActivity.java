// Stand-in for the maker's framework activity; its ad is a strip with the ad unit id.
package com.syvara.gu;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.widget.*;

public class MainGUActivity extends Activity {
    public int adViewLayoutIndex;
    public String BANNER_AD_UNIT_ID;
    public InAppBilling iab;
    public GUSurfaceView guSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInfo.mainActivity = this;
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(guSurfaceView = new GUSurfaceView(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView banner = new TextView(this);
        banner.setText(BANNER_AD_UNIT_ID);
        banner.setBackgroundResource(android.R.color.darker_gray);
        layout.addView(banner, adViewLayoutIndex);
        setContentView(layout);
        initIAB();
        if (useAppRate()) {
            SharedPreferences preferences = getPreferences(MODE_PRIVATE);
            int launches = preferences.getInt("launches", 0) + 1;
            preferences.edit().putInt("launches", launches).apply();
            if (launches == 5) {
                new AlertDialog.Builder(this).setMessage("Rate " + AppInfo.AppName + "?").setNegativeButton("Later", null)
                        .setPositiveButton("Rate", (dialog, which) -> startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))))
                        .show();
            }
        }
    }

    public void initIAB() { }

    public boolean useAppRate() { return false; }

    @Override
    protected void onResume() {
        super.onResume();
        guSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        guSurfaceView.onPause();
    }
}
