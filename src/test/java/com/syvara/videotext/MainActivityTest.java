/*
 * Robolectric tests that build MainActivity through its lifecycle and check its layout, purchase
 * results, product queries, storage permission request and rating prompt. Each test calls launch,
 * which makes a fresh activity, keeps it in the field and returns its shadow so requested
 * permissions and started activities can be read. Some tests depend on state that lasts across
 * launches within one test: the static InAppBilling.productSKUs, the activity's preferences and
 * the application's granted permissions.
 */
package com.syvara.videotext;

import static android.app.Activity.*;
import static android.opengl.GLSurfaceView.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvara.gu.InAppBilling;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    /**
     * setup() runs create, start, post-create, resume and visible, so any dialog or permission
     * request from onCreate already exists when this returns.
     */
    ShadowActivity launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(activity);
    }

    @Test
    public void launches() {
        launch();
        // The banner must be child 1 of the layout, placed after the surface view.
        TextView banner = (TextView) ((ViewGroup) activity.guSurfaceView.getParent()).getChildAt(1);
        assertEquals(activity.BANNER_AD_UNIT_ID, banner.getText());
        assertTrue(banner.isShown());
        // Reads the field that GLSurfaceView sets in setEGLContextClientVersion, expecting an
        // OpenGL ES 3 context.
        assertEquals(3, (int) ReflectionHelpers.getField(activity.guSurfaceView, "mEGLContextClientVersion"));
    }

    @Test
    public void purchaseIsRecordedOnlyForAnOkResult() {
        launch();
        // A cancelled result, a non-zero RESPONSE_CODE and an unrelated request code must not
        // count as a purchase.
        activity.onActivityResult(1001, RESULT_CANCELED, new Intent());
        activity.onActivityResult(1001, RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 1));
        activity.onActivityResult(1002, RESULT_OK, null);
        activity.onActivityResult(1001, RESULT_OK, null);
        // Only the latest dialog is read, so it must come from the OK result on 1001 with null
        // data.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Error: Empty response from Play Store.", dialog.getMessage());
        assertFalse(dialog.isCancelable());
        // Still WHEN_DIRTY after all four results means none of them was taken as a purchase.
        assertEquals(RENDERMODE_WHEN_DIRTY, activity.guSurfaceView.getRenderMode());
        // An OK result whose intent has no RESPONSE_CODE extra is the one expected to succeed and
        // switch to continuous rendering.
        activity.onActivityResult(1001, RESULT_OK, new Intent());
        assertEquals(RENDERMODE_CONTINUOUSLY, activity.guSurfaceView.getRenderMode());
    }

    @Test
    public void getIAPDataQueriesProductsUntilDestroyed() throws Exception {
        launch();
        activity.getIAPData("a,b");
        // The SKUs are expected to arrive off the main thread, so this polls up to 200 times 10
        // ms, about 2 seconds, until both are listed.
        for (int i = 0; i < 200 && InAppBilling.productSKUs.size() < 2; i++) {
            Thread.sleep(10);
        }
        // After onDestroy the direct query for c must add nothing, leaving [a, b].
        activity.onDestroy();
        activity.iab.getProducts(new String[] {"c"});
        assertEquals("[a, b]", InAppBilling.productSKUs.toString());
    }

    @Test
    public void asksForStorageFromApi23WithoutIt() {
        String storage = "android.permission.READ_EXTERNAL_STORAGE";
        ShadowActivity.PermissionsRequest request = launch().getLastRequestedPermission();
        assertEquals(4412383, request.requestCode);
        assertEquals(storage, request.requestedPermissions[0]);
        // Granting on the shared application makes the second launch, a new activity, skip the
        // request, so its last request is null.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        assertNull(launch().getLastRequestedPermission());
    }

    @Test
    public void fifthLaunchAsksToRate() {
        // The launch count lives in preferences that outlast each activity within this test, so
        // four launches show no dialog.
        for (int i = 0; i < 4; i++) {
            launch();
        }
        assertNull(ShadowDialog.getLatestDialog());
        ShadowActivity shadow = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate VideoTextEditor?", shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's click listener is delivered through the main looper, so the looper is idled
        // before the started intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.syvara.videotext", shadow.getNextStartedActivity().getDataString());
    }
}
