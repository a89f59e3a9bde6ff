/*
 * Holds a frame's name, image URL and category, each starting as an empty string.
 */
package app.handlers.model;

public class FrameItem {
    public String name = "";
    public String imageUrl = "";
    public String category = "";
}
