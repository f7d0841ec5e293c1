/*
 * Robolectric tests of Frame_Activity built through Frames.open with a category index. They check
 * how many tiles each category shows and that a tap starts Edit_Activity with the category and
 * sets Conts to the frame shown. Both back routes must return to Start_Activity, and with no
 * network there must be a toast and taps must start nothing.
 */
package com.velvinor.effectsframes.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.velvinor.effectsframes.go.utils.Conts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {

    @Test
    public void gardenShowsItsFramesOpensTheTappedOneAndGoesBack() {
        Frame_Activity garden = Frames.open(3);
        // Garden shows 14 tiles, and unused containers such as li_frame18 are hidden.
        assertEquals(14, Frames.visibleTiles(garden).size());
        assertEquals(View.GONE, garden.findViewById(R.id.li_frame18).getVisibility());

        garden.findViewById(R.id.li_frame16).performClick();
        Intent edit = shadowOf(garden).getNextStartedActivity();
        assertEquals(Edit_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("position", -1));
        // Tile 16 holds frm_garden05, so tile numbers don't follow frame numbers. The test checks
        // the drawable that Conts points at.
        assertEquals(R.drawable.frm_garden05, Conts.frameLists.get(Conts.fr_id).getFrame());

        // A new grid is built for each back route, since each route leaves its activity.
        Frame_Activity again = Frames.open(3);
        again.findViewById(R.id.frm_back).performClick();
        assertEquals(Start_Activity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        Frame_Activity back = Frames.open(3);
        back.onBackPressed();
        assertEquals(Start_Activity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    @Test
    public void offlineToastsAndTilesDoNothing() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check fail. The grid must then toast on
        // opening and ignore tile taps.
        shadowOf(network).setActiveNetworkInfo(null);
        Frame_Activity nature = Frames.open(1);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        nature.findViewById(R.id.li_frame1).performClick();
        assertEquals(null, shadowOf(nature).getNextStartedActivity());
    }

    @Test
    public void everyVisibleTileOpensTheFrameItShows() {
        // The tile counts for categories 0 to 5, in the order Animal, Nature, Flower, Garden,
        // Night, Waterfall.
        int[] counts = {8, 14, 18, 14, 12, 7};
        for (int category = 0; category < 6; category++) {
            List<Integer> tiles = Frames.visibleTiles(Frames.open(category));
            assertEquals(counts[category], tiles.size());
            for (int tile : tiles) {
                // A new grid is built for every tile, because each tap leaves the grid by starting
                // the editor.
                Frame_Activity frames = Frames.open(category);
                frames.findViewById(Frames.id("li_frame" + tile)).performClick();
                assertEquals("category " + category + " tile " + tile, Frames.tileColour(frames, tile),
                        Frames.colour(Conts.frameLists.get(Conts.fr_id).getFrame()));
            }
        }
    }
}
