/*
 * Keeps one Matrix that maps the bitmap into view coordinates, and everything here reads or
 * changes that matrix. Drawing, the corner handles and hit tests all go through it.
 * setImageResource and onSizeChanged both call placeInCenter, which centres the image only once
 * both a bitmap and a width exist. A down picks a mode from where it lands, and later moves apply
 * their change to the matrix. onDelete, onEdit and onTop are called on the listener with no null
 * check, so setOperationListener must run before the sticker can be touched.
 */
package com.torlero.mynamemeaning.sticker;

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
 * One sticker on the sticker layer. The view fills the layer and draws its bitmap through a
 * Matrix, so the image can be dragged, scaled and rotated. In edit mode it shows a frame, a delete
 * handle at the top-left corner and a scale/rotate handle at the bottom-right corner.
 */
public class StickerView extends View {

    /**
     * NONE ignores moves, DRAG translates the image, and ZOOM scales and rotates it about its
     * centre.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handles are drawn with a 12dp radius but hit within 1.5 times that; at density 2 that is a
     * 24px circle and a 36px touch area.
     */
    private final float handleRadius;
    private StickerListener operationListener;
    private boolean inEdit;
    // Set once the image has been placed in the middle of the view.
    private boolean placed;
    private int mode = NONE;
    private float lastX, lastY;
    /**
     * The pointer's distance and angle from the centre at the previous ZOOM event; each move
     * applies only the change since then.
     */
    private float lastDistance, lastAngle;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        // Cleared so the new bitmap is centred again; placeInCenter also resets the matrix,
        // dropping the old drag, scale and rotation.
        placed = false;
        placeInCenter();
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCenter();
    }

    /**
     * Centres the image once the view has a size (setImageResource usually runs before layout).
     */
    private void placeInCenter() {
        if (placed || bitmap == null || getWidth() == 0) {
            return;
        }
        matrix.reset();
        // For a 400px-wide view and a 100px-wide bitmap, the image is moved right by (400 - 100) /
        // 2 = 150.
        matrix.postTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        placed = true;
    }

    /**
     * The image corners on screen: top-left, top-right, bottom-right, bottom-left (x, y pairs).
     */
    private float[] corners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // The order fixes the indices used elsewhere: p[0], p[1] is the delete handle, and p[4],
        // p[5] is the scale/rotate handle.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    private float[] center() {
        float[] point = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // For the last corner j wraps from 3 to 0, which closes the frame.
                int j = (i + 1) % 4;
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], framePaint);
            }
            canvas.drawCircle(p[0], p[1], handleRadius, deletePaint);
            canvas.drawCircle(p[4], p[5], handleRadius, resizePaint);
        }
    }

    private boolean onHandle(float x, float y, float handleX, float handleY) {
        return Math.hypot(x - handleX, y - handleY) <= handleRadius * 1.5f;
    }

    /**
     * Maps the touch point back into bitmap coordinates, so a rotated image is hit-tested right.
     */
    private boolean insideImage(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = corners();
                // The delete handle is tested first, so a touch on it never starts a drag, even
                // over the image. Mode NONE makes the rest of that gesture do nothing.
                if (inEdit && onHandle(x, y, p[0], p[1])) {
                    mode = NONE;
                    operationListener.onDelete();
                } else if (inEdit && onHandle(x, y, p[4], p[5])) {
                    // Scale and angle are measured from the image centre.
                    float[] c = center();
                    mode = ZOOM;
                    // Example: a down 50px from the centre at 30 degrees stores 50 and 30.
                    lastDistance = (float) Math.hypot(x - c[0], y - c[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                } else if (insideImage(x, y)) {
                    mode = DRAG;
                    lastX = x;
                    lastY = y;
                    operationListener.onEdit(this);
                    operationListener.onTop(this);
                } else {
                    // Lets the touch fall through to the stickers below.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == ZOOM) {
                    float[] c = center();
                    float distance = (float) Math.hypot(x - c[0], y - c[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    // A down exactly on the centre gives a distance of 0, so scaling is skipped
                    // there and only the rotation is applied.
                    if (lastDistance > 0) {
                        float scale = distance / lastDistance;
                        // Moving from 50px to 75px gives a scale of 1.5. Moving from 30 to 45
                        // degrees rotates by 15 degrees, both about the current centre.
                        matrix.postScale(scale, scale, c[0], c[1]);
                    }
                    matrix.postRotate(angle - lastAngle, c[0], c[1]);
                    lastDistance = distance;
                    lastAngle = angle;
                    invalidate();
                } else if (mode == DRAG) {
                    // Moves by the step since the last event, not since the down, so the steps add
                    // up to the full drag.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Returning true for a handled down keeps this view receiving the moves and the up of the
        // same gesture.
        return true;
    }
}
