/*
 * Draws one text layer at a centre point, with the bubble drawable stretched to a padded box
 * around the text. While in edit it adds a border and a delete handle at the box's top-left
 * corner. The centre is set to the middle of the view on its first size and then moves only by
 * dragging. The text, size, font, colour and shadow setters each redraw the layer, and the owning
 * screen hears about drags and deletes through the listener. Touches outside the box are refused,
 * so the layers underneath can take them.
 */
package app.photo.editor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A text layer: its text is drawn centred at its position, over the image resource (the bubble)
 * stretched behind the text. While in edit it shows a border and a delete handle at the top-left
 * corner.
 */
public class EditorOverlay extends ImageView {

    /**
     * onEdit fires when a drag begins inside the box; onDeleteClick fires when the delete handle
     * is touched.
     */
    public interface OverlayListener {
        void onDeleteClick();

        void onEdit(EditorOverlay overlay);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * Centre of the text in view coordinates; getTextPosition hands out copies.
     */
    private final PointF position = new PointF();

    private String text = "";
    // the shadow starts where the three shadow seek bars start
    private float shadowRadius = 1, shadowDx = 1, shadowDy = 1;
    /**
     * Set on the first non-empty size; until then nothing is drawn and touches are refused.
     */
    private boolean placed;
    private boolean inEdit;
    private boolean dragging;
    private float lastX, lastY;
    private OverlayListener listener;

    /**
     * The id and time arguments are not used.
     */
    public EditorOverlay(Context context, int id, long time) {
        super(context);
        handleRadius = 14 * getResources().getDisplayMetrics().density;
        // The starting text size is 60 pixels, not scaled by density.
        textPaint.setTextSize(60);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);
        // The paint starts with the same shadow the fields hold, so the getters match what is
        // drawn.
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.BLACK);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(handleRadius / 6);
        linePaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
    }

    public void setOperationListener(OverlayListener listener) {
        this.listener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setText(String text) {
        // Null becomes an empty string, so measuring and drawing never see null.
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    /** Text size in pixels. */
    public void setFontSize(int size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public int getFontSize() {
        // The paint stores a float size; the value is rounded, e.g. 59.6 gives 60.
        return Math.round(textPaint.getTextSize());
    }

    /** Loads the font from the assets; a missing asset gives the default typeface. */
    public void setTextTypeface(String assetPath) {
        Typeface loaded = null;
        try {
            loaded = Typeface.createFromAsset(getContext().getAssets(), assetPath);
        } catch (RuntimeException e) {
            // the font list's "Default" entry names no real asset
        }
        // A failed load falls back to the default typeface rather than keeping the previous one.
        textPaint.setTypeface(loaded != null ? loaded : Typeface.DEFAULT);
        invalidate();
    }

    public Typeface getTextTypeface() {
        return textPaint.getTypeface();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    /** A black shadow; a radius of 0 removes it. */
    public void setTextShadow(float radius, float dx, float dy) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        // The values are kept in fields as well, so the getters return exactly what was set.
        textPaint.setShadowLayer(radius, dx, dy, Color.BLACK);
        invalidate();
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    /** The centre of the text, in view coordinates. */
    public PointF getTextPosition() {
        // A copy, so callers cannot move the text through the returned point.
        return new PointF(position.x, position.y);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed && w > 0 && h > 0) {
            // Example: a 1080 by 1920 view puts the first centre at (540, 960).
            position.set(w / 2f, h / 2f);
            placed = true;
        }
    }

    // The text's box around its position, padded; an empty text still gets a box to touch.
    private RectF textBounds() {
        float size = textPaint.getTextSize();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: size 60 gives a width of at least 120 and a padding of 18 on each side.
        float width = Math.max(textPaint.measureText(text), size * 2);
        // Ascent is negative, so descent - ascent is the full line height.
        float height = fm.descent - fm.ascent;
        float pad = size * 0.3f;
        return new RectF(position.x - width / 2 - pad, position.y - height / 2 - pad,
                position.x + width / 2 + pad, position.y + height / 2 + pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!placed) {
            return;
        }
        RectF box = textBounds();
        Drawable bubble = getDrawable();
        if (bubble != null) {
            // The box is cut to whole pixels because drawable bounds take ints.
            bubble.setBounds((int) box.left, (int) box.top, (int) box.right, (int) box.bottom);
            bubble.draw(canvas);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: ascent -56 and descent 14 put the baseline 21px below the centre, so the glyphs
        // sit centred on it.
        canvas.drawText(text, position.x, position.y - (fm.ascent + fm.descent) / 2, textPaint);
        if (inEdit) {
            canvas.drawRect(box, linePaint);
            float a = handleRadius / 2.5f;
            // The handle sits on the box corner, the same point the delete hit test uses.
            canvas.drawCircle(box.left, box.top, handleRadius, handlePaint);
            canvas.drawLine(box.left - a, box.top - a, box.left + a, box.top + a, linePaint);
            canvas.drawLine(box.left - a, box.top + a, box.left + a, box.top - a, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!placed) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF box = textBounds();
                // Delete is checked before the box, with a touch radius of 1.5 times the drawn
                // handle.
                if (inEdit && Math.hypot(x - box.left, y - box.top) <= handleRadius * 1.5f) {
                    dragging = false;
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                    return true;
                }
                // A touch outside the padded box, even one on the bubble's transparent parts, is
                // refused.
                if (!box.contains(x, y)) {
                    // let the layers underneath have the touch
                    return false;
                }
                dragging = true;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    // Fires at the start of every drag inside the box.
                    listener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Only the centre moves; the box and bubble follow it on the next draw.
                    position.offset(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this view owned the gesture, then clears the flag for the next
                // one.
                boolean handled = dragging;
                dragging = false;
                return handled;
            default:
                return dragging;
        }
    }
}
