/*
 * Helpers shared by the Robolectric tests. They build single- and two-finger touch events and
 * dispatch them straight to a view, write one-colour test pictures into the app's cache folder,
 * and read a picture's size without decoding its pixels. They also drain Robolectric's record of
 * started activities and poll the main looper until a condition holds. Everything runs on the test
 * thread against the app's static state, so each test calls resetSharedState before it starts.
 */
package com.velvinor.effectsframes.go;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/** What the tests do as a user would: write a picture to pick, touch the screen, wait for loads. */
final class Screens {

    private Screens() {
    }

    /** Forgets what earlier tests left in static fields, as a new process would. */
    static void resetSharedState() {
        try {
            // Clearing PreferenceUtil's static "sharedPreferences" field makes it look the
            // preferences up again for this test's application, instead of reusing one cached by
            // an earlier test.
            java.lang.reflect.Field cached = PreferenceUtil.class.getDeclaredField("sharedPreferences");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            // If the field is renamed or removed, the test fails at once rather than running on
            // leftover state.
            throw new AssertionError(e);
        }
    }

    static Uri writePng(String name, int width, int height, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** A saved picture's width and height, read from the file. */
    static BitmapFactory.Options size(String path) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        // With only the bounds requested, decodeFile returns no bitmap and fills in outWidth and
        // outHeight, which are set to -1 when the file cannot be decoded.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        return size;
    }

    /**
     * Sends one single-finger event, with down time 0, and returns whether the view consumed it.
     * The event is recycled right after dispatch, so no caller can keep it.
     */
    static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    /**
     * Sends a down at the start, a move halfway, a move to the end and an up there, so views that
     * react in steps see a gradual path. For example, (0,0) to (40,20) passes through (20,10).
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /**
     * A down and an up at the same point with no move between them, which views read as a tap.
     */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Two fingers: a finger at (x, y) stays while the second moves from spread0 to spread1 to its right. */
    static void pinch(View view, float x, float y, float spread0, float spread1) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The bits above ACTION_POINTER_INDEX_SHIFT carry pointer index 1, so the action says the
        // second finger went down, not the first.
        twoFingers(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, spread0);
        twoFingers(view, MotionEvent.ACTION_MOVE, x, y, spread1);
        twoFingers(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, spread1);
        // The second finger lifts first, and a single-pointer ACTION_UP then ends the gesture.
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    private static void twoFingers(View view, int action, float x, float y, float spread) {
        // Pointer ids 0 and 1 match the indexes encoded in the pinch actions. The second pointer
        // sits spread pixels to the right of the first, on the same row.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        at[0].y = y;
        at[1].x = x + spread;
        at[1].y = y;
        long now = SystemClock.uptimeMillis();
        // Builds the event with two pointers, no meta or button state, precision 1 on both axes,
        // and zero device, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The classes of all activities that this one started since the last call. */
    static java.util.List<String> started(android.app.Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Each getNextStartedActivity call removes that intent from Robolectric's record, which is
        // what limits the list to starts since the last call. An intent with no component, such as
        // a chooser, is listed by its action.
        for (android.content.Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Runs the main looper and checks the condition up to 250 times, sleeping 20 ms between tries.
     * Work finishing on other threads therefore gets about 250 x 20 = 5000 ms before the test
     * fails.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
