/*
 * Test helpers that drive the frame grid the way a user does. They open Frame_Activity for a
 * category, find tile views by their resource names, and tell frames apart by sampling one pixel.
 * openEditor chains the stored photo, the grid and a tile tap to reach Edit_Activity.
 */
package com.velvinor.effectsframes.go;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The frame grid as a user sees it: which tiles show, and the colour of the frame on each. */
final class Frames {

    private Frames() {
    }

    static Frame_Activity open(int category) {
        // "position" is read as the category index, from 0 for Animal to 5 for Waterfall.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Frame_Activity.class).putExtra("position", category);
        return Robolectric.buildActivity(Frame_Activity.class, intent).setup().get();
    }

    /** A photo stored as the crop result, then the tile tapped in the category's grid: the editor it opens. */
    static Edit_Activity openEditor(int category, int tile) throws java.io.IOException {
        PreferenceUtil.putData(RuntimeEnvironment.getApplication())
                .putString("resulturi", Screens.writePng("photo.png", 200, 300, android.graphics.Color.GREEN).toString()).commit();
        Frame_Activity frames = open(category);
        frames.findViewById(id("li_frame" + tile)).performClick();
        // Robolectric only records the activity that the tap asked to start, so the editor is then
        // built from that intent.
        Intent edit = org.robolectric.Shadows.shadowOf(frames).getNextStartedActivity();
        return Robolectric.buildActivity(Edit_Activity.class, edit).setup().get();
    }

    static int id(String name) {
        // Looking ids up by name lets the loops build names such as "li_frame" + n.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    static List<Integer> visibleTiles(Frame_Activity frames) {
        List<Integer> tiles = new ArrayList<>();
        // Tiles 1 to 24 are scanned; tiles whose view is missing or not visible are skipped.
        for (int tile = 1; tile <= 24; tile++) {
            View container = frames.findViewById(id("li_frame" + tile));
            if (container != null && container.getVisibility() == View.VISIBLE) {
                tiles.add(tile);
            }
        }
        return tiles;
    }

    /** The frame's border colour: each placeholder frame has its own. */
    static int colour(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable).getPixel(2, 2);
    }

    static int tileColour(Frame_Activity frames, int tile) {
        RoundedImageView image = frames.findViewById(id("frame" + tile));
        // Reading the drawable's source bitmap, not the drawn view, keeps the rounded corners from
        // changing the sampled pixel.
        return ((RoundedDrawable) image.getDrawable()).getSourceBitmap().getPixel(2, 2);
    }
}
