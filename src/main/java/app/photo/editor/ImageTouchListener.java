package app.photo.editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.editor.AnglePoint;

/**
 * Drags the touched ImageView's image with one finger, and zooms and rotates it with two, about
 * the fingers' midpoint, through its image matrix.
 */
public class ImageTouchListener implements View.OnTouchListener {

    /**
     * DRAG and ZOOM decide what ACTION_MOVE does. NONE makes moves do nothing until the next
     * finger goes down.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    /**
     * matrix is what the view shows. savedMatrix is its snapshot at the start of a gesture, and
     * each move rebuilds from that snapshot so errors do not pile up.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private int mode = NONE;
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    // finger spacing and the first-to-second finger vector when the second finger went down
    private float oldDist = 1f, startDx, startDy;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Runs on every first touch, so changes made to the view's matrix elsewhere are
                // picked up before the drag.
                startFrom(view);
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to ZOOM only when the fingers are more than 10px apart;
                // otherwise the drag mode stays.
                oldDist = spacing(event);
                // fingers closer than 10px give no usable ratio
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    // The pivot is fixed where the fingers started; it does not follow them as
                    // they move.
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    startDx = event.getX(1) - event.getX(0);
                    startDy = event.getY(1) - event.getY(0);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture. A remaining finger does nothing until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the first touch and applied to the snapshot, so
                    // the image follows the finger exactly.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() >= 2) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        AnglePoint from = new AnglePoint();
                        from.set(startDx, startDy);
                        AnglePoint to = new AnglePoint();
                        to.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                        // Example: fingers 200px apart at the start and 300px now give a scale of
                        // 1.5 about mid.
                        float scale = newDist / oldDist;
                        matrix.set(savedMatrix);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                        // The rotation is added after the scale, about the same midpoint.
                        matrix.postRotate(AnglePoint.angleBetween(from, to), mid.x, mid.y);
                    }
                }
                break;
            default:
                break;
        }
        // The matrix is pushed on every event, including ups, so the view always shows the latest
        // state.
        view.setImageMatrix(matrix);
        // Every event is consumed, so this view keeps receiving the rest of the gesture.
        return true;
    }

    // Takes over the image where it is shown now, so switching to MATRIX does not move it.
    private void startFrom(ImageView view) {
        if (view.getScaleType() == ImageView.ScaleType.MATRIX) {
            matrix.set(view.getImageMatrix());
            return;
        }
        Drawable d = view.getDrawable();
        if (view.getScaleType() == ImageView.ScaleType.FIT_XY && d != null
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // FIT_XY stretches by the drawable bounds, not by the image matrix
            matrix.setScale((float) view.getWidth() / d.getIntrinsicWidth(),
                    (float) view.getHeight() / d.getIntrinsicHeight());
        } else {
            matrix.set(view.getImageMatrix());
        }
        // The scale type is switched last, once matrix already matches what was on screen, so
        // setImageMatrix takes effect from now on.
        view.setScaleType(ImageView.ScaleType.MATRIX);
    }

    private static float spacing(MotionEvent event) {
        // With one pointer, 0 is returned, which the 10px checks reject.
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
