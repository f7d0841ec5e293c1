// Small working replacement for the image cropper's view (com.theartofdev.edmodo.cropper, not served
// from Maven Central): shows a picture with a crop rectangle that the user drags by its inside,
// resizes by its edges and corners, and, with multi-touch on, resizes with a pinch.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends View {

    /**
     * Only OFF and ON exist in this stub; the real library's Guidelines also has ON_TOUCH, which
     * shows the guidelines only while the crop window is being touched.
     */
    public enum Guidelines { OFF, ON }

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16, PINCH = 32;
    private static final float MIN_SIZE = 8f;

    private Bitmap bitmap;
    /** The crop rectangle in the bitmap's pixels. */
    private final RectF crop = new RectF();
    /** Where the bitmap is drawn, in view pixels. */
    private final RectF shown = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Guidelines guidelines = Guidelines.OFF;
    private boolean multiTouchEnabled;
    private int dragging;
    private float lastX, lastY, lastSpacing;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setMultiTouchEnabled(boolean multiTouchEnabled) {
        this.multiTouchEnabled = multiTouchEnabled;
    }

    /** Shows the picture at the URI, or nothing when it can't be read. */
    public void setImageUri(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException | SecurityException e) {
            setImageBitmap(null);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            // The stub starts the crop rectangle on the whole picture, unlike the real library,
            // whose default initial crop window is inset from the image edges by a padding ratio
            // of 0.1.
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        invalidate();
    }

    /** The pixels inside the crop rectangle, or null when no picture is shown. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect r = new Rect();
        crop.round(r);
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    private float scale() {
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private RectF cropOnScreen() {
        float s = scale();
        float w = bitmap.getWidth() * s, h = bitmap.getHeight() * s;
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        return new RectF(shown.left + crop.left * s, shown.top + crop.top * s,
                shown.left + crop.right * s, shown.top + crop.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF c = cropOnScreen();
        canvas.drawBitmap(bitmap, null, shown, null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(shown.left, shown.top, shown.right, c.top, paint);
        canvas.drawRect(shown.left, c.bottom, shown.right, shown.bottom, paint);
        canvas.drawRect(shown.left, c.top, c.left, c.bottom, paint);
        canvas.drawRect(c.right, c.top, shown.right, c.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(c.left + c.width() * i / 3, c.top, c.left + c.width() * i / 3, c.bottom, paint);
                canvas.drawLine(c.left, c.top + c.height() * i / 3, c.right, c.top + c.height() * i / 3, paint);
            }
        }
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawRect(c, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = grabbed(lastX, lastY);
                // A touch away from the rectangle is not taken.
                return dragging != 0;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (multiTouchEnabled && event.getPointerCount() == 2) {
                    lastSpacing = spacing(event);
                    dragging = PINCH;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == PINCH && event.getPointerCount() >= 2) {
                    float spacing = spacing(event);
                    resize(spacing / lastSpacing);
                    lastSpacing = spacing;
                } else if (dragging != 0 && dragging != PINCH) {
                    float s = scale();
                    drag((event.getX() - lastX) / s, (event.getY() - lastY) / s);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                break;
        }
        return true;
    }

    /** Which edges a touch at (x, y) takes, MOVE inside the rectangle, or 0 away from it. */
    private int grabbed(float x, float y) {
        RectF c = cropOnScreen();
        float slop = 24 * getResources().getDisplayMetrics().density;
        int edges = 0;
        if (y > c.top - slop && y < c.bottom + slop) {
            if (Math.abs(x - c.left) < slop) edges |= LEFT;
            else if (Math.abs(x - c.right) < slop) edges |= RIGHT;
        }
        if (x > c.left - slop && x < c.right + slop) {
            if (Math.abs(y - c.top) < slop) edges |= TOP;
            else if (Math.abs(y - c.bottom) < slop) edges |= BOTTOM;
        }
        return edges != 0 ? edges : c.contains(x, y) ? MOVE : 0;
    }

    /** Moves the grabbed edges, or the whole rectangle, by (dx, dy) bitmap pixels, inside the bitmap. */
    private void drag(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (dragging == MOVE) {
            crop.offset(Math.max(-crop.left, Math.min(dx, w - crop.right)),
                    Math.max(-crop.top, Math.min(dy, h - crop.bottom)));
            return;
        }
        if ((dragging & LEFT) != 0) crop.left = Math.max(0, Math.min(crop.left + dx, crop.right - MIN_SIZE));
        if ((dragging & RIGHT) != 0) crop.right = Math.min(w, Math.max(crop.right + dx, crop.left + MIN_SIZE));
        if ((dragging & TOP) != 0) crop.top = Math.max(0, Math.min(crop.top + dy, crop.bottom - MIN_SIZE));
        if ((dragging & BOTTOM) != 0) crop.bottom = Math.min(h, Math.max(crop.bottom + dy, crop.top + MIN_SIZE));
    }

    /** Scales the rectangle about its centre by factor, keeping it inside the bitmap. */
    private void resize(float factor) {
        float w = Math.max(MIN_SIZE, Math.min(crop.width() * factor, bitmap.getWidth()));
        float h = Math.max(MIN_SIZE, Math.min(crop.height() * factor, bitmap.getHeight()));
        float left = Math.max(0, Math.min(crop.centerX() - w / 2, bitmap.getWidth() - w));
        float top = Math.max(0, Math.min(crop.centerY() - h / 2, bitmap.getHeight() - h));
        crop.set(left, top, left + w, top + h);
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
