package app.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import photoframe.photoeditor.photoart.R;

/**
 * Adapter showing one image preview per row.
 */
public class ImageRowAdapter extends BaseAdapter {

    /**
     * This field is static, so each new adapter replaces the inflater that all instances share.
     */
    public static LayoutInflater inflater;
    public Activity activity;
    public String[] imagePaths;

    public ImageRowAdapter(Activity activity, String[] strArr) {
        this.activity = activity;
        this.imagePaths = strArr;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.imagePaths.length;
    }

    /**
     * Returns the position itself as a boxed Integer, not the path at that position.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; a recycled row already
        // carries its holder in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.img_row, viewGroup, false);
            viewHolder = new ViewHolder();
            RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.mywork_row_main_layout);
            viewHolder.thumbnail = (ImageView) view.findViewById(R.id.mywork_row_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The whole file is decoded again on every bind. decodeFile returns null for a file it
        // cannot read, and the row then shows no bitmap.
        viewHolder.thumbnail.setImageBitmap(BitmapFactory.decodeFile(this.imagePaths[i]));
        return view;
    }

    /**
     * Caches the thumbnail view so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        public ImageView thumbnail;

        public ViewHolder() {
        }
    }
}
