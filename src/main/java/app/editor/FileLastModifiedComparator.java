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
     * Both arguments must be Files. For example, first at 200 and second at 100 returns -1, so the
     * newer file sorts first. Equal times return 0.
     */
    public int compare(Object first, Object second) {
        long secondTime = ((File) second).lastModified();
        long firstTime = ((File) first).lastModified();
        return secondTime < firstTime ? -1 : secondTime == firstTime ? 0 : 1;
    }
}
