package app.editor;

import android.graphics.PointF;

public class AnglePoint extends PointF {
    // Angle from the first vector to the second, in degrees (57.29... = 180 / PI).
    public static float angleBetween(AnglePoint anglePoint, AnglePoint anglePoint2) {
        // Both arguments are changed in place. For example, (1,0) and (0,1) give 90 - 0 = 90; the
        // result is not wrapped into a range.
        anglePoint.normalize();
        anglePoint2.normalize();
        return (float) ((Math.atan2(anglePoint2.y, anglePoint2.x) - Math.atan2(anglePoint.y, anglePoint.x)) * 57.29577951308232);
    }

    public void normalize() {
        float sqrt = (float) Math.sqrt((this.x * this.x) + (this.y * this.y));
        this.x /= sqrt;
        this.y /= sqrt;
    }
}
