/*
 * Draws one sticker bitmap through a matrix and handles its touches. setBitmap or the first size
 * change centres the bitmap, and the later one of the two does the placing. A touch on the body
 * drags it, a touch on the bottom-right handle scales and rotates it about its centre, and a touch
 * on the top-left handle reports a delete. Handles respond only while in edit. The owning screen
 * gets onEdit and onDeleteClick through the listener and switches edit mode with setInEdit. A
 * touch that misses the sticker is refused, so the views underneath can take it.
 */
package app.photo.editor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.editor.AnglePoint;

/**
 * A sticker: a bitmap drawn through a matrix. While in edit it shows a border, a delete handle
 * at its top-left corner and a scale/rotate handle at its bottom-right corner.
 */
public class EditorGroup extends View {

    /**
     * onEdit fires when a drag begins on the body; onDeleteClick fires when the delete handle is
     * touched.
     */
    public interface GroupListener {
        void onDeleteClick();

        void onEdit(EditorGroup group);
    }

    /**
     * RESIZE is the handle gesture; NONE means later moves and the up event are not claimed.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;

    private final Matrix matrix = new Matrix();
    /**
     * Snapshot taken when the resize handle is pressed; each resize step rebuilds from it.
     */
    private final Matrix savedMatrix = new Matrix();
    /**
     * Bitmap filtering smooths the image when the matrix scales or rotates it.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 14dp in pixels, e.g. 42px at density 3, used for drawing and, times 1.5, for hit tests.
     */
    private final float handleRadius;

    private Bitmap bitmap;
    /**
     * Guards the one-time centring, so a later size change does not move a sticker the user
     * placed.
     */
    private boolean placed;
    private boolean inEdit;
    private GroupListener listener;

    private int mode = NONE;
    private float lastX, lastY;
    // the sticker centre and the centre-to-finger vector when the resize handle was pressed
    private float centreX, centreY, startDx, startDy;

    public EditorGroup(Context context) {
        this(context, null);
    }

    public EditorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        // Border and cross lines are a sixth of the handle radius thick, e.g. 7px for a 42px
        // radius.
        linePaint.setStrokeWidth(handleRadius / 6);
        linePaint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // A new bitmap is centred afresh. If the view has no size yet, place returns and
        // onSizeChanged does it later.
        placed = false;
        place();
        invalidate();
    }

    public void setOperationListener(GroupListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** A copy of the matrix that maps the bitmap onto the view. */
    public Matrix getStickerMatrix() {
        // A copy, so callers cannot move the sticker by changing the returned matrix.
        return new Matrix(matrix);
    }

    // Centres the bitmap at about half the view width, once the view has a size.
    private void place() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1000px-wide view and a 250px-wide bitmap give scale 2. The bitmap is drawn
        // 500px wide and moved right by (1000 - 500) / 2 = 250.
        float scale = getWidth() / 2f / bitmap.getWidth();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    // The bitmap's corners in view coordinates: top-left, top-right, bottom-right, bottom-left.
    private float[] corners() {
        // Needs a non-null bitmap; onDraw and onTouchEvent check for one before calling.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        // Mapping the four corners follows any rotation, so the border and handles stay on the
        // turned sticker.
        matrix.mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the first placement has happened.
        if (bitmap == null || !placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] c = corners();
        Path border = new Path();
        border.moveTo(c[0], c[1]);
        border.lineTo(c[2], c[3]);
        border.lineTo(c[4], c[5]);
        border.lineTo(c[6], c[7]);
        border.close();
        canvas.drawPath(border, linePaint);

        // a is the half-length of the cross arms and the ring radius, e.g. 16.8px for a 42px
        // radius.
        float r = handleRadius, a = r / 2.5f;
        // delete handle: a red disc with a white cross
        handlePaint.setColor(Color.RED);
        canvas.drawCircle(c[0], c[1], r, handlePaint);
        canvas.drawLine(c[0] - a, c[1] - a, c[0] + a, c[1] + a, linePaint);
        canvas.drawLine(c[0] - a, c[1] + a, c[0] + a, c[1] - a, linePaint);
        // scale/rotate handle: a blue disc with a white ring
        handlePaint.setColor(Color.BLUE);
        canvas.drawCircle(c[4], c[5], r, handlePaint);
        canvas.drawCircle(c[4], c[5], a, linePaint);
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        // The touch area is 1.5 times the drawn disc, e.g. 63px around the corner for a 42px
        // radius.
        float touch = handleRadius * 1.5f;
        return Math.hypot(x - hx, y - hy) <= touch;
    }

    private boolean insideSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, counts as no hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The touch is mapped back into bitmap pixels, so the test works for any rotation or
        // scale.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is tested before resize and the body, so it wins where the areas overlap.
                if (inEdit && onHandle(x, y, c[0], c[1])) {
                    mode = NONE;
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    // Consumed so the tap does not fall through to the layers below.
                    return true;
                }
                if (inEdit && onHandle(x, y, c[4], c[5])) {
                    mode = RESIZE;
                    savedMatrix.set(matrix);
                    // The midpoint of the top-left and bottom-right corners is the sticker centre
                    // for any rotation or scale.
                    centreX = (c[0] + c[4]) / 2;
                    centreY = (c[1] + c[5]) / 2;
                    startDx = x - centreX;
                    startDy = y - centreY;
                    return true;
                }
                if (!insideSticker(x, y)) {
                    // let the layers underneath have the touch
                    return false;
                }
                mode = DRAG;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    // Fires at the start of every drag on the body, not only on the first one.
                    listener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Unlike the resize, the drag moves the live matrix step by step from the last
                    // position.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == RESIZE) {
                    resize(x - centreX, y - centreY);
                }
                // Moves are claimed only while a drag or resize is under way.
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this view owned the gesture, then resets the mode for the next
                // one.
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
            default:
                return mode != NONE;
        }
    }

    // Scales by the ratio of finger distances from the centre and rotates by the angle between
    // the start and the current centre-to-finger vectors, both about the centre.
    private void resize(float dx, float dy) {
        // Example: a start vector of (100, 0) and a current one of (0, 150) scale by 150 / 100 =
        // 1.5 and rotate by the angle AnglePoint gives between them.
        float startDist = (float) Math.hypot(startDx, startDy);
        float dist = (float) Math.hypot(dx, dy);
        // A zero length would divide by zero or leave no direction, so that step is skipped.
        if (startDist == 0 || dist == 0) {
            return;
        }
        AnglePoint from = new AnglePoint();
        from.set(startDx, startDy);
        AnglePoint to = new AnglePoint();
        to.set(dx, dy);
        float scale = dist / startDist;
        // Starting from the snapshot keeps scale and angle relative to the press, not to the
        // previous move.
        matrix.set(savedMatrix);
        matrix.postScale(scale, scale, centreX, centreY);
        matrix.postRotate(AnglePoint.angleBetween(from, to), centreX, centreY);
        invalidate();
    }
}
