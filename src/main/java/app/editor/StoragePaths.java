package app.editor;

import android.os.Environment;

/**
 * Common paths for the application's user-generated media files.
 */
public class StoragePaths {
    /**
     * Both paths are computed once, when the class loads.
     */
    public static String rootDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/NewPhotoFrame";

    /**
     * Built from rootDirectory's value at load time, so a later change to rootDirectory does not
     * update it.
     */
    public static String rootDirectorySlash = rootDirectory + "/";
}
