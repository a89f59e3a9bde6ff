package app.editor;

import android.content.Intent;

import photoframe.photoeditor.photoart.MainActivity;
import photoframe.photoeditor.photoart.SelectFrActivity;

public class SelectFrameCallback extends c.e.b.a.a.b_2 {
    public final MainActivity activity;

    public SelectFrameCallback(MainActivity mainActivity) {

      this.activity=mainActivity;
    }

    @Override
    public void a() {
        // Opens SelectFrActivity.
        Intent ss = new Intent(activity, SelectFrActivity.class);
        activity.startActivity(ss);
    }

    @Override
    public void a(int arg0) {
    }

    @Override
    public void d() {
        // Only this callback clears adsPending; a() and a(int) leave it set.
        activity.adsPending = false;
    }
}
