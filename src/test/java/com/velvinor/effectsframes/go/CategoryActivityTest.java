/*
 * A Robolectric test that builds CategoryActivity and checks several things: the list has two
 * columns, and each row shows its name and thumbnail. Tapping the fourth row must start
 * Frame_Activity on that category's frames, and the cancel button must finish the activity.
 */
package com.velvinor.effectsframes.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void listsSixCategoriesAndOpensTheTappedOnesFrames() {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = categories.findViewById(R.id.rv_categorylist);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        String[] names = {"Animal", "Nature", "Flower", "Garden", "Night", "Waterfall"};
        // After setup the six rows are all laid out, so a child's index equals its adapter
        // position.
        assertEquals(names.length, list.getChildCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_categoryname)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.iv_category)).getDrawable());
        }

        // Row 3 is Garden. Building the started intent and checking tile 1 against frm_garden01
        // proves that "position" reached Frame_Activity as that category.
        list.getChildAt(3).performClick();
        Intent frames = shadowOf(categories).getNextStartedActivity();
        assertEquals(Frame_Activity.class.getName(), frames.getComponent().getClassName());
        Frame_Activity garden = Robolectric.buildActivity(Frame_Activity.class, frames).setup().get();
        assertEquals(Frames.colour(R.drawable.frm_garden01), Frames.tileColour(garden, 1));

        // The activity must finish once ivcancel is tapped.
        categories.findViewById(R.id.ivcancel).performClick();
        assertTrue(categories.isFinishing());
    }
}
