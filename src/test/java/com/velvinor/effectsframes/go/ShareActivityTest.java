package com.velvinor.effectsframes.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.velvinor.effectsframes.go.utils.Conts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void showsSavesAndSharesTheComposedPicture() throws Exception {
        Screens.resetSharedState();
        Edit_Activity editor = Frames.openEditor(4, 7);
        editor.findViewById(R.id.ed_share).performClick();
        // Builds the share screen from the exact intent the editor started, so every extra the
        // editor put in reaches Share_Activity.
        Share_Activity share = Robolectric.buildActivity(Share_Activity.class, shadowOf(editor).getNextStartedActivity()).setup().get();

        ImageView picture = share.findViewById(R.id.share_image);
        // assertSame requires the very same Bitmap object, not a copy with equal pixels.
        assertSame(Globale.bitmapdone, ((BitmapDrawable) picture.getDrawable()).getBitmap());

        share.findViewById(R.id.share_save).performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast.startsWith("Saved to "));
        // The saved file's path is taken from the toast text after the "Saved to " prefix.
        File saved = new File(toast.substring("Saved to ".length()));
        BitmapFactory.Options size = Screens.size(saved.getPath());
        assertEquals(Globale.bitmapdone.getWidth(), size.outWidth);
        assertEquals(Globale.bitmapdone.getHeight(), size.outHeight);
        byte[] head = java.nio.file.Files.readAllBytes(saved.toPath());
        // JPEG files begin with the bytes FF D8, so this proves the content is JPEG whatever the
        // file is named.
        assertEquals(0xFFD8, ((head[0] & 0xFF) << 8) | (head[1] & 0xFF));

        share.findViewById(R.id.share_send).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(Globale.bitmapdone.getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }

        share.onBackPressed();
        Intent back = shadowOf(share).getNextStartedActivity();
        assertEquals(Edit_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals(4, back.getIntExtra("position", -1));
        // After the round trip, Conts.fr_id must still select frm_night06 in Conts.frameLists.
        assertEquals(R.drawable.frm_night06, Conts.frameLists.get(Conts.fr_id).getFrame());
    }
}
