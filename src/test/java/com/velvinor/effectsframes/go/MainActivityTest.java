/*
 * Checks the crop screen in MainActivity under Robolectric. A stored 80x60 photo is cropped by
 * dragging from its top-left corner to the point (40, 20) in photo pixels, and Done must save a 40
 * by 40 crop both as a file and in Globale.bitmapcrop, then open CategoryActivity. Back must then
 * open Start_Activity.
 */
package com.velvinor.effectsframes.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void cropsTheStoredPhotoSavesItAndOpensCategories() throws Exception {
        Screens.resetSharedState();
        // The photo reaches MainActivity only through the "resulturi" preference, so it must be
        // written before the activity is built.
        PreferenceUtil.putData(RuntimeEnvironment.getApplication())
                .putString("resulturi", Screens.writePng("photo.png", 80, 60, Color.MAGENTA).toString()).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued on the main looper before the crop view's size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View crop = main.findViewById(R.id.crop_image_view);
        // The test assumes the photo is fitted inside the view, centred and keeping its shape. For
        // example, a 480x800 view gives scale min(6, 13.3) = 6, so the photo fills 480x360
        // starting at left 0 and top 220.
        float scale = Math.min(crop.getWidth() / 80f, crop.getHeight() / 60f);
        float left = (crop.getWidth() - 80 * scale) / 2, top = (crop.getHeight() - 60 * scale) / 2;
        Screens.drag(crop, left, top, left + 40 * scale, top + 20 * scale);
        main.findViewById(R.id.crop_done).performClick();

        // The folder comes from the "crop_path" preference. If that preference is missing, the
        // null parent makes File use the bare file name.
        File saved = new File(PreferenceUtil.getData(main).getString("crop_path", null), "profile_crop.jpg");
        BitmapFactory.Options size = Screens.size(saved.getPath());
        assertEquals(40, size.outWidth);
        assertEquals(40, size.outHeight);
        // The bitmap kept in Globale must match the saved file's 40-pixel width.
        assertEquals(40, Globale.bitmapcrop.getWidth());
        assertTrue(Screens.started(main).contains(CategoryActivity.class.getName()));

        main.onBackPressed();
        assertTrue(Screens.started(main).contains(Start_Activity.class.getName()));
    }
}
