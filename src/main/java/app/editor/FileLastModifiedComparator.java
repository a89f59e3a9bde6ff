package app.editor;

import java.io.File;
import java.util.Comparator;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;

/**
 * Orders files newest first.
 */
public class FileLastModifiedComparator implements Comparator {

    /**
     * The activity argument is ignored, and the comparator keeps no state.
     */
    public FileLastModifiedComparator(AlbumeFolderActivity activity) {
    }

    /**
     * Both arguments must be Files. For example, obj at 200 and obj2 at 100 returns -1, so obj
     * comes first. Equal times return 0.
     */
    public int compare(Object obj, Object obj2) {
        long lastModified = ((File) obj2).lastModified();
        long lastModified2 = ((File) obj).lastModified();
        return lastModified < lastModified2 ? -1 : lastModified == lastModified2 ? 0 : 1;
    }
}
