/*
 * Robolectric tests of Edit_Activity, reached the way a user reaches it: a stored photo uri, then
 * a tile tapped in a category grid. They cover moving, zooming and fading the photo under the
 * frame, styling text and rendering it to an image, adding, moving, resizing and deleting
 * stickers, and the buttons that leave the editor. Each test starts from Screens.resetSharedState
 * and a newly opened editor.
 */
package com.velvinor.effectsframes.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.velvinor.effectsframes.go.view.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    private Edit_Activity editor;

    /** Flower's tile 21 shows frm_flower05. */
    @Before
    public void openEditor() throws Exception {
        Screens.resetSharedState();
        editor = Frames.openEditor(2, 21);
    }

    /**
     * Returns the nine matrix entries so the assertions can index them with Matrix.MTRANS_X,
     * MTRANS_Y and MSCALE_X.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /**
     * Reads the font family that Robolectric's shadow recorded for the typeface. For asset fonts
     * this ends with the file name, which is why the callers match on a suffix.
     */
    private String typeface(EditText text) {
        return ((ShadowTypeface) Shadow.extract(text.getTypeface())).getFontDescription().getFamilyName();
    }

    @Test
    public void photoShowsUnderTheFrameMovesZoomsAndFades() throws Exception {
        final ImageView photo = editor.findViewById(R.id.user_img);
        final ImageView frame = editor.findViewById(R.id.frame_img);
        // Both images show up only after setup returns, so the test polls until the photo has a
        // drawable and the frame is drawn through a RoundedDrawable.
        Screens.waitFor(() -> photo.getDrawable() != null && frame.getDrawable() instanceof RoundedDrawable);
        assertEquals(Frames.colour(R.drawable.frm_flower05), ((RoundedDrawable) frame.getDrawable()).getSourceBitmap().getPixel(2, 2));

        // Dragging from (100,100) to (150,130) moves the photo by (50,30), and that shows up
        // directly as the translation entries, which means the photo starts untranslated.
        Screens.drag(photo, 100, 100, 150, 130);
        assertEquals(50f, values(photo.getImageMatrix())[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, values(photo.getImageMatrix())[Matrix.MTRANS_Y], 0.01f);
        Screens.pinch(photo, 50, 100, 100, 200);
        // The pinch is expected to double the photo's scale.
        assertEquals(2f, values(photo.getImageMatrix())[Matrix.MSCALE_X], 0.01f);

        SeekBar opacity = editor.findViewById(R.id.seekbar_opacity);
        editor.findViewById(R.id.ed_adjust).performClick();
        assertEquals(View.VISIBLE, opacity.getVisibility());
        opacity.setProgress(128);
        // Half of the bar gives half the opacity: progress 128 must set the photo's alpha to 0.5,
        // within 0.01.
        assertEquals(0.5f, photo.getAlpha(), 0.01f);
        editor.findViewById(R.id.ed_adjust).performClick();
        assertEquals(View.GONE, opacity.getVisibility());
    }

    @Test
    public void textTakesFontAndColourAndBecomesAnImage() {
        EditText text = editor.findViewById(R.id.text_user_input);
        ImageView textImage = editor.findViewById(R.id.text_user_to_image);
        editor.findViewById(R.id.ed_text).performClick();
        // Running the main looper lets work posted by the tap finish before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.text_box).getVisibility());
        for (int button : new int[]{R.id.img_btn_font, R.id.img_btn_color, R.id.img_btn_done_text}) {
            // The toast record is cleared before each button, so the toast checked next is the one
            // that button produced.
            ShadowToast.reset();
            editor.findViewById(button).performClick();
            assertEquals("Enter Some Text First!", ShadowToast.getTextOfLatestToast());
        }

        text.setText("Hello");
        editor.findViewById(R.id.img_btn_font).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lin_font).getVisibility());
        // Font 3 is applied and then font 1, showing that each button replaces the typeface and
        // does not just set it the first time.
        editor.findViewById(R.id.img_btn_font_03).performClick();
        assertTrue(typeface(text).endsWith("ic_edtfont_text3.ttf"));
        editor.findViewById(R.id.img_btn_font_01).performClick();
        assertTrue(typeface(text).endsWith("ic_edtfont_text1.ttf"));

        editor.findViewById(R.id.img_btn_color).performClick();
        ColorPicker picker = editor.findViewById(R.id.clr_pic_1);
        picker.setColor(Color.BLUE);
        editor.findViewById(R.id.col_pic_ok).performClick();
        // The text colour is compared with picker.getColor() rather than Color.BLUE, because the
        // ok button applies whatever the picker reports.
        assertEquals(picker.getColor(), text.getCurrentTextColor());
        assertEquals(View.GONE, editor.findViewById(R.id.clr_pic_main).getVisibility());

        editor.findViewById(R.id.img_btn_done_text).performClick();
        assertEquals(View.VISIBLE, textImage.getVisibility());
        Bitmap shown = ((BitmapDrawable) textImage.getDrawable()).getBitmap();
        // The rendered text bitmap is as wide as img_frm.
        assertEquals(editor.findViewById(R.id.img_frm).getWidth(), shown.getWidth());

        editor.findViewById(R.id.ed_text).performClick();
        // Reopening the text panel and clearing it must both empty the field and hide the rendered
        // image.
        editor.findViewById(R.id.img_btn_clear_text).performClick();
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, textImage.getVisibility());
    }

    private StickerView addSticker(int index) {
        RecyclerView strip = editor.findViewById(R.id.sticker_recycler);
        editor.findViewById(R.id.ed_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The strip offers 47 stickers.
        assertEquals(47, strip.getAdapter().getItemCount());
        View item = strip.getChildAt(index);
        // A real tap at the item's centre drives the strip's own touch handling, rather than
        // performClick on the item.
        Screens.tap(strip, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
        ViewGroup blend = editor.findViewById(R.id.blend_relative);
        shadowOf(Looper.getMainLooper()).idle();
        // The newest sticker is the last child, which means it is drawn on top.
        return (StickerView) blend.getChildAt(blend.getChildCount() - 1);
    }

    @Test
    public void stickersAreSelectedMovedScaledAndDeleted() {
        ViewGroup blend = editor.findViewById(R.id.blend_relative);
        StickerView first = addSticker(0);
        StickerView second = addSticker(1);
        // Two stickers plus the four views that blend_relative already held.
        assertEquals(6, blend.getChildCount());
        // Both stickers start centred in blend_relative. The test's coordinates treat each as 64
        // px square, so one spans cx−32 to cx+32.
        float cx = blend.getWidth() / 2f, cy = blend.getHeight() / 2f;

        // The second sticker, on top and in edit, is dragged 100 px right.
        Screens.drag(blend, cx, cy, cx + 100, cy);
        // After the drag, the second sticker is centred at cx+100 and spans cx+68 to cx+132, so
        // the old centre misses it.
        assertFalse(Screens.touch(second, MotionEvent.ACTION_DOWN, cx, cy));
        assertTrue(Screens.touch(second, MotionEvent.ACTION_DOWN, cx + 100, cy));
        Screens.touch(second, MotionEvent.ACTION_UP, cx + 100, cy);

        // Its resize control, at the bottom-right corner, doubles it: 50 px right of its centre is now on it.
        assertFalse(Screens.touch(second, MotionEvent.ACTION_DOWN, cx + 150, cy));
        // The drag goes from the resize corner (cx+132, cy+32) to (cx+164, cy+64). The distance
        // from the centre grows from about 45 px to about 90 px at the same 45° angle, giving
        // scale 2 with no rotation. The sticker now spans cx+36 to cx+164.
        Screens.drag(blend, cx + 132, cy + 32, cx + 164, cy + 64);
        assertTrue(Screens.touch(second, MotionEvent.ACTION_DOWN, cx + 150, cy));
        Screens.touch(second, MotionEvent.ACTION_UP, cx + 150, cy);

        // The centre is no longer on the second sticker, so the first one below takes the touch and is
        // selected; then its delete control removes it, and only it.
        Screens.tap(blend, cx, cy);
        // (cx−32, cy−32) is the first sticker's top-left corner, where its delete control sits now
        // that the previous tap has put it in edit mode.
        Screens.tap(blend, cx - 32, cy - 32);
        assertEquals(-1, blend.indexOfChild(first));
        assertTrue(blend.indexOfChild(second) >= 0);

        // A touch away from every sticker reaches the photo below.
        ImageView photo = editor.findViewById(R.id.user_img);
        // No sticker covers (10,10), so every sticker declines the touch. The photo, still
        // untranslated in this test, moves by the 20 px of the drag.
        Screens.drag(blend, 10, 10, 30, 10);
        assertEquals(20f, values(photo.getImageMatrix())[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void saveFrameAndBackLeadOn() {
        editor.findViewById(R.id.ed_share).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        View blend = editor.findViewById(R.id.blend_relative);
        // The composed bitmap handed to Share_Activity is the size of blend_relative.
        assertEquals(blend.getWidth(), Globale.bitmapdone.getWidth());
        assertEquals(blend.getHeight(), Globale.bitmapdone.getHeight());

        // Each flow gets a newly built editor from the same intent, so activities started or
        // finished by one flow don't affect the next.
        Edit_Activity second = Robolectric.buildActivity(Edit_Activity.class, editor.getIntent()).setup().get();
        second.findViewById(R.id.ed_frame).performClick();
        Intent frames = shadowOf(second).getNextStartedActivity();
        assertEquals(Frame_Activity.class.getName(), frames.getComponent().getClassName());
        // The editor returns to the grid of its own category, Flower, which is index 2.
        assertEquals(2, frames.getIntExtra("position", -1));

        Edit_Activity third = Robolectric.buildActivity(Edit_Activity.class, editor.getIntent()).setup().get();
        third.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Tapping no must close the dialog and keep the editor open.
        dialog.findViewById(R.id.no_btn).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(third.isFinishing());
        third.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        Intent restart = shadowOf(third).getNextStartedActivity();
        assertEquals(Start_Activity.class.getName(), restart.getComponent().getClassName());
        // Tapping yes must restart at Start_Activity with FLAG_ACTIVITY_CLEAR_TASK, which removes
        // the editor and the screens under it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
