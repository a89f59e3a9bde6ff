/*
 * Item click handler for the favorites list that turns the clicked frame's stored path into an
 * address, saves it in PhotoApp.lastPath and then starts EditorActivity.
 */
package app.editor;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import photoframe.photoeditor.photoart.EditorActivity;
import photoframe.photoeditor.photoart.FoveriteActivity;
import photoframe.photoeditor.photoart.PhotoApp;

public class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    public final FoveriteActivity activity;

    public FavoriteItemClickListener(FoveriteActivity foveriteActivity) {
        this.activity=foveriteActivity;
    }


    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The clicked position indexes PhotoApp.frameList directly, and each '999' in mediaPath
        // becomes '/'. For example, '999999a999b.png' gives '//a/b.png'.
        String frameAddress = PhotoApp.frameList.get(arg2).mediaPath.replace("999", "/");
        PhotoApp.lastPath = "http:" + frameAddress;
        Intent ss = new Intent(activity, EditorActivity.class);
        activity.startActivity(ss);
    }
}
