/*
 * Keeps a sticker bitmap and a single Matrix that maps bitmap coordinates to view coordinates;
 * drawing, hit-testing and both controls all go through that matrix. onSizeChanged centres the
 * bitmap once per image. onDraw paints the bitmap and, in edit mode, the outline and controls at
 * the mapped corners. onTouchEvent chooses a mode on ACTION_DOWN, applies each move to the matrix,
 * and clears the mode on UP or CANCEL. Removing and restacking the view are left to the listener.
 */
package com.velvinor.effectsframes.go.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker drawn from a drawable, first centred in the view. The view fills its parent, but takes
 * only the touches that land on the sticker or, in edit mode, on its controls, so the views below
 * get the rest. In edit mode it draws a border, a delete control at the top-left corner and a
 * resize-and-rotate control at the bottom-right corner.
 */
public class StickerView extends View {

    /**
     * Callbacks for the owner. onDeleteClick fires on a tap of the delete control, onEdit when a
     * sticker not in edit mode is touched on its body, and onTop on every body touch.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    /**
     * NONE ignores moves, DRAG translates the sticker, and RESIZE scales and rotates it about its
     * centre.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14 dp in pixels; for example, density 2 gives a 28 px radius. The same radius is used to
     * draw the controls and to hit-test them.
     */
    private final float controlRadius;
    /**
     * Whether the current bitmap has been centred. setImageResource clears it so the next
     * onSizeChanged centres the new image.
     */
    private boolean placed;
    private boolean inEdit;
    private int mode = NONE;
    /**
     * The previous touch point; each move applies only the change since that point.
     */
    private float lastX, lastY;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        controlRadius = 14 * getResources().getDisplayMetrics().density;
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // The matrix is kept as it is; only the centring step is re-armed for the next size
        // change.
        placed = false;
        requestLayout();
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        inEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && bitmap != null && w > 0 && h > 0) {
            // Only a translation is set, so the sticker starts at scale 1. Example: a 400×600 view
            // and a 100×50 bitmap give an offset of (150, 275).
            matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
            placed = true;
        }
    }

    /** The sticker's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners() {
        // Index pairs: (0,1) is top-left, where the delete control sits, and (4,5) is
        // bottom-right, where the resize control sits; onDraw and onTouchEvent both use these
        // positions.
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private float[] centre() {
        // Scaling and rotating about this mapped centre keeps the sticker's centre fixed on
        // screen.
        float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(centre);
        return centre;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        // i steps through 0, 2, 4 and 6. Each step joins one corner to the next, and the modulo
        // wraps the last corner, (6,7), back to (0,1), which closes the outline.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], controlRadius, paint);
        paint.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], controlRadius, paint);
        paint.setColor(Color.WHITE);
        // Each arm of the white X inside the delete circle reaches half the radius out from the
        // corner.
        float arm = controlRadius / 2;
        canvas.drawLine(c[0] - arm, c[1] - arm, c[0] + arm, c[1] + arm, paint);
        canvas.drawLine(c[0] - arm, c[1] + arm, c[0] + arm, c[1] - arm, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Returning false with no bitmap lets every touch go to the views underneath.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // The delete control is tested first, so a touch inside both circles of a very
                // small sticker deletes it. Here the mode stays as it was, so the moves that
                // follow change nothing.
                if (inEdit && Math.hypot(x - c[0], y - c[1]) <= controlRadius) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && Math.hypot(x - c[4], y - c[5]) <= controlRadius) {
                    mode = RESIZE;
                } else if (contains(x, y)) {
                    mode = DRAG;
                    if (operationListener != null) {
                        // onEdit fires only when the sticker is not yet in edit mode, while onTop
                        // fires on every body touch.
                        if (!inEdit) {
                            operationListener.onEdit(this);
                        }
                        operationListener.onTop(this);
                    }
                } else {
                    // Declining ACTION_DOWN means this view gets no further events from the
                    // gesture. That is how a full-size view still lets touches away from the
                    // sticker reach the views below.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Example: from (100,100) to (110,95), the sticker moves by (10, −5).
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    float[] centre = centre();
                    // The scale is the ratio of the new and old distances from the centre. The
                    // rotation is the change in angle around the centre. Example: 45 px from the
                    // centre growing to 90 px along the same diagonal gives scale 2 and no turn.
                    float oldDistance = (float) Math.hypot(lastX - centre[0], lastY - centre[1]);
                    float newDistance = (float) Math.hypot(x - centre[0], y - centre[1]);
                    // This guard avoids dividing by zero and using an undefined angle when a point
                    // sits exactly on the centre.
                    if (oldDistance > 0 && newDistance > 0) {
                        float scale = newDistance / oldDistance;
                        matrix.postScale(scale, scale, centre[0], centre[1]);
                        double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
                        matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
                    }
                }
                // Saving the point after every move keeps each step incremental, so the steps add
                // up to the whole gesture.
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                return true;
            default:
                // Other actions, such as a second pointer going down, are consumed only while a
                // drag or resize is in progress.
                return mode != NONE;
        }
    }

    /** Whether (x, y) lies on the sticker, rotated and scaled as it is drawn. */
    private boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // Mapping the touch back through the inverse lets a rotated or scaled sticker be
        // hit-tested against its real shape. A matrix that cannot be inverted, such as one with
        // zero scale, counts as no hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The edges count as inside.
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
