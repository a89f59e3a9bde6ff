/*
 * Plain holder for one media entry; FavoriteDbHelper.getFavorites fills only mediaPath and
 * mediaParent, so mediaId stays at its default of 0.
 */
package app.editor;

public class CustomMedia {
    public String mediaPath;
    public String mediaParent;
    public int mediaId;

    @Override
    public String toString() {
        return "CustomMedia{" +
                "mediaId=" + mediaId +
                ", mediaParent='" + mediaParent + '\'' +
                ", mediaPath='" + mediaPath + '\'' +
                '}';
    }
}
