package com.velvinor.effectsframes.go;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Each test starts with PreferenceUtil's cached preferences cleared, so no "resulturi" left by
     * another test can be read.
     */
    @Before
    public void freshState() {
        Screens.resetSharedState();
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen would. */
    static Start_Activity launch() throws ClassNotFoundException {
        // Looks up the launcher through the package manager instead of naming Start_Activity, so
        // the cast below also proves the manifest makes Start_Activity the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> named = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return (Start_Activity) Robolectric.buildActivity(named, launcher).setup().get();
    }

    private static String font(TextView view) {
        // For a Robolectric typeface created from an asset, the family name holds the asset path,
        // which the tests match by its ending.
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void startScreenAsksPermissionsShowsFontsAndMenu() throws Exception {
        Start_Activity start = launch();
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals(5, asked.requestedPermissions.length);
        TextView title = start.findViewById(R.id.app_title);
        assertEquals("Photo Frames", title.getText().toString());
        assertTrue(font(title).endsWith("ic_app_font1.otf"));
        assertTrue(font(start.findViewById(R.id.screen_shot)).endsWith("ic_app_font1.otf"));

        // Refuses all five permissions under the same request code the activity used, which must
        // produce the "No Permission" toast.
        int[] refused = new int[5];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals("No Permission", ShadowToast.getTextOfLatestToast());

        start.findViewById(R.id.btnmenu).performClick();
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());

        start.onBackPressed();
        // isFinishing turns true once the activity has called finish().
        assertTrue(start.isFinishing());
    }

    /** The activity started for this request code, skipping the others (the permission requests). */
    private static Intent startedFor(Activity activity, int requestCode) {
        // Drains Robolectric's record of startActivityForResult calls in order, so intents skipped
        // here are gone for later calls. Returns null when no request matched.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (next.requestCode == requestCode) {
                return next.intent;
            }
        }
        return null;
    }

    /** Start -> chooser -> a picked 40x30 picture; returns the crop screen's intent, if it opened. */
    private static Intent pickPicture(Start_Activity start, String name) throws Exception {
        start.findViewById(R.id.btn_start).performClick();
        // The chooser's EXTRA_INTENT must be a GET_CONTENT request for any image type.
        Intent chooser = startedFor(start, CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE);
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(start).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Screens.writePng(name, 40, 30, Color.RED)));
        Intent crop = startedFor(start, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        // A null crop intent is allowed, because without READ_EXTERNAL_STORAGE the crop screen is
        // not opened; fileUriWaitsForStoragePermissionThenCrops relies on this.
        assertTrue(crop == null || crop.getComponent().getClassName().equals(CropImageActivity.class.getName()));
        return crop;
    }

    @Test
    public void pickedPictureIsCroppedStoredAndOpensCategories() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Start_Activity start = launch();
        Intent cropIntent = pickPicture(start, "picked.png");

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // Under the window's content frame, CropImageActivity puts a vertical LinearLayout with
        // the crop view at index 0 and the Crop button at index 1.
        ViewGroup screen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        View view = screen.getChildAt(0);
        // The 40x30 picture is fitted inside the view and centred, which puts its bottom-right
        // corner at (right, bottom). For example, a 400x600 view gives scale min(10, 20) = 10 and
        // the corner at (400, 450).
        float scale = Math.min(view.getWidth() / 40f, view.getHeight() / 30f);
        float right = (view.getWidth() + 40 * scale) / 2, bottom = (view.getHeight() + 30 * scale) / 2;
        // Dragging that corner back by 20x15 picture pixels leaves the top-left 20x15 of the
        // picture, which the stored file must measure.
        Screens.drag(view, right, bottom, right - 20 * scale, bottom - 15 * scale);
        screen.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // The crop's result is handed back to the start screen by hand, as the system would do
        // once the crop activity finishes.
        shadowOf(start).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        String stored = PreferenceUtil.getData(start).getString("resulturi", null);
        BitmapFactory.Options size = Screens.size(Uri.parse(stored).getPath());
        assertEquals(20, size.outWidth);
        assertEquals(15, size.outHeight);
        assertTrue(Screens.started(start).contains(CategoryActivity.class.getName()));
    }

    @Test
    public void cancelledCropStoresNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Start_Activity start = launch();
        Intent cropIntent = pickPicture(start, "cancelled.png");
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // Back on the crop screen sets RESULT_CANCELED, which is passed on to the start screen
        // unchanged.
        crop.onBackPressed();
        shadowOf(start).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(PreferenceUtil.getData(start).getString("resulturi", null));
        assertFalse(Screens.started(start).contains(CategoryActivity.class.getName()));
    }

    @Test
    public void fileUriWaitsForStoragePermissionThenCrops() throws Exception {
        Start_Activity start = launch();
        // Without the storage grant, the pick must not open the crop screen; instead it asks for
        // READ_EXTERNAL_STORAGE alone.
        assertNull(pickPicture(start, "waiting.png"));
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // The grant is recorded before the callback, so any permission check inside
        // onRequestPermissionsResult sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CropImageActivity.class.getName(),
                startedFor(start, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE).getComponent().getClassName());
    }
}
