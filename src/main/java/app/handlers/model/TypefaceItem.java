/*
 * Pairs a font's display name with its loaded Typeface, which stays null until assigned.
 */
package app.handlers.model;

import android.graphics.Typeface;

public class TypefaceItem {
    public String fontName = "";
    public Typeface typeface = null;
}
