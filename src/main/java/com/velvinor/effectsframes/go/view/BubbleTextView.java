/*
 * A bare View that records an edit flag and asks for a redraw when the flag changes. It adds no
 * drawing or touch handling of its own.
 */
package com.velvinor.effectsframes.go.view;

import android.content.Context;
import android.view.View;

/**
 * A text bubble that can be put in or out of edit mode. Edit_Activity only takes it out of edit
 * mode; nothing creates one yet.
 */
public class BubbleTextView extends View {

    private boolean inEdit;

    public BubbleTextView(Context context) {
        super(context);
    }

    public void setInEdit(boolean isInEdit) {
        inEdit = isInEdit;
        // invalidate schedules a redraw so that drawing code can pick up the new flag.
        invalidate();
    }
}
