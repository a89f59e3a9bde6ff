package app.editor;

import android.view.View;
import android.widget.AdapterView;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;

public class AlbumFolderItemClickListener implements AdapterView.OnItemClickListener {

    public final AlbumeFolderActivity activity;

    public AlbumFolderItemClickListener(AlbumeFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
        AlbumeFolderActivity.openPreviewDialog(activity, position);
    }
}
