package app.editor;

import android.content.Intent;
import android.view.View;

import photoframe.photoeditor.photoart.AlbumeFolderActivity;
import photoframe.photoeditor.photoart.MainActivity;

public class AlbumClickListener implements View.OnClickListener {
    public final MainActivity activity ;

   public AlbumClickListener(MainActivity mainActivity) {
       this.activity = mainActivity;
    }


    public void onClick(View v) {
        // When the ad is loaded, only show() runs and the album does not open on this click.
        if (MainActivity.getInterstitialAd(activity).isLoaded()) {
            MainActivity.getInterstitialAd(activity).show();
        } else {
            // Otherwise AlbumeFolderActivity opens directly.
            Intent in = new Intent(activity, AlbumeFolderActivity.class);
            activity.startActivity(in);
        }
    }
}
