/*
 * SQLite store for favorite frames, kept in a database file named Photoframe under
 * StoragePaths.rootDirectorySlash. A single favorite table holds one text path per row. Callers
 * look up, delete and list rows by that path, while FavoriteToggleListener inserts rows directly.
 * The query methods catch their own exceptions and print them.
 */
package app.editor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context) {
        // The schema version is 1, and onUpgrade leaves the table untouched.
        super(context, StoragePaths.rootDirectorySlash + "Photoframe", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite(_id INTEGER PRIMARY KEY AUTOINCREMENT,_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
    }


    public boolean isFavorite(String path) {
        boolean result;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String query = "SELECT * FROM favorite WHERE _data=?";
            Cursor cursor = db.rawQuery(query, new String[]{path});
            // A path counts as a favorite when at least one row matches; a failure reads as not
            // favorite.
            result = cursor.moveToFirst();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }


    public void removeFavorite(String path) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Deletes every row with this path, so duplicates are all removed at once.
            db.delete("favorite", "_data=?", new String[]{path});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ArrayList<CustomMedia> getFavorites() {
        ArrayList<CustomMedia> favorites = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            // Newest first, since AUTOINCREMENT makes _id grow with each insert.
            String query = "SELECT * FROM favorite ORDER BY _id DESC";
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    CustomMedia custom = new CustomMedia();
                    custom.mediaParent = "Favorite";
                    custom.mediaPath = cursor.getString(cursor.getColumnIndex("_data"));
                    favorites.add(custom);
                    cursor.moveToNext();
                }
                cursor.close();
                return favorites;
            } else {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null, not an empty list, when the table has no rows or the query fails.
        return null;
    }

}
