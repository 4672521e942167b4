/*
 * Configures and extends a shared activity base class for the video text editor app. onCreate sets
 * static settings on helper classes before handing off to the base class. The activity also
 * handles a Play Store purchase result and asks for storage-read permission on start. It fetches
 * product data on a background thread and closes the billing object when destroyed. The iab field
 * links initIAB, the purchase path, getIAPData and onDestroy.
 */
package com.syvara.videotext;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvara.gu.AppInfo;
import com.syvara.gu.GUGLHelper;
import com.syvara.gu.GUSurfaceView;
import com.syvara.gu.InAppBilling;
import com.syvara.gu.MainGUActivity;

import java.util.ArrayList;

public class MainActivity extends MainGUActivity {
    static boolean exitOnDestroy = true;
    static MainActivity theInstance;

    public MainActivity() {
        super();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        theInstance = this;
        // These statics are all assigned before super.onCreate, so they are already in place when
        // the base class runs its setup.
        adViewLayoutIndex = 1;
        BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
        GUGLHelper.mEGLContextClientVersion = 3;
        AppInfo.AppName = "VideoTextEditor";
        GUSurfaceView.resourcesClass = R.raw.class;

        super.onCreate(savedInstanceState);
    }

    /**
     * Starts with an empty SKU list and binds a new InAppBilling to this activity; until this
     * runs, iab may be null.
     */
    public void initIAB() {
        InAppBilling.productSKUs = new ArrayList<String>();
        iab = new InAppBilling(this);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int res, final Intent data) {
        Log.d("glsupport", "onactivityresult: " + requestCode + " " + res);
        super.onActivityResult(requestCode, res, data);

        // For request 1001, a null intent shows a non-cancelable alert and returns early, skipping
        // the exitOnDestroy reset below.
        if (requestCode == 1001) {
            if (null == data) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Error: Empty response from Play Store.").setCancelable(false).setPositiveButton("OK", null);
                AlertDialog alert = builder.create();
                alert.show();
                return;
            }

            // A missing RESPONSE_CODE extra defaults to 0, so it is handled the same as an
            // explicit 0.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            if (responseCode == 0) {
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                // The purchase is recorded only when the response code is 0 and the result is
                // RESULT_OK; rendering then switches to continuous.
                if (res == RESULT_OK) {
                    InAppBilling.piap(purchaseData, dataSignature);
                    guSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                }
            }
        }

        // Reached for every request code except the early return above.
        exitOnDestroy = true;
    }

    @Override
    public void onDestroy() {
        Log.d("actv", "onDestroy");
        super.onDestroy();

        // Guarded because initIAB may never have created iab.
        if (null != iab) {
            iab.close();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // From API level 23 on, the permission is requested at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Permission is requested only when it is not yet granted, using request code 4412383.
            if (ContextCompat.checkSelfPermission(AppInfo.mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(AppInfo.mainActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4412383);
            }
        }
    }

    @Override
    public void onStop() {
        Log.d("actv", "onStop");
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Takes a comma-separated SKU list; for example, "a,b" becomes ["a","b"]. Each call starts a
     * new thread, and iab is checked when that thread runs.
     */
    public void getIAPData(final String skus) {
        Runnable r = new Runnable() {
            public void run() {
                if (null != iab) {
                    iab.getProducts(skus.split(","));
                }
            }
        };
        new Thread(r).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any menu items.
        return true;
    }

    @Override
    public boolean useAppRate() { return true; }
}
