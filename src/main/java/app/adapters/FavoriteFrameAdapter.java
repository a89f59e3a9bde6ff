/*
 * Feeds a list widget with one image row per saved favorite, fetching each image with Glide from
 * an HTTP address rebuilt out of the stored CustomMedia path. getView inflates a row on first use,
 * keeps its ImageView in a holder stored as the view tag, and reuses that holder for recycled
 * rows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.editor.CustomMedia;

import java.util.ArrayList;

import photoframe.photoeditor.photoart.R;

public class FavoriteFrameAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<CustomMedia> items;

    public class FavoriteFrameHolder {
        public ImageView imageView;

        public FavoriteFrameHolder() {
        }
    }

    /**
     * The field initializers are overwritten at once, and items ends up as the caller's own list
     * rather than a copy, so later changes to it show once the adapter is notified.
     */
    public FavoriteFrameAdapter(Context context2, ArrayList<CustomMedia> arrayList) {
        this.items = new ArrayList();
        this.inflater = null;
        this.context = context2;
        this.items = arrayList;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the CustomMedia, so callers that need the entry
        // must index items themselves.
        Object obj = null;
        try {
            return Integer.valueOf(i);
        } catch (Exception e) {
            e.printStackTrace();
            return obj;
        }
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FavoriteFrameHolder favoriteFrameHolder;
        if (view == null) {
            favoriteFrameHolder = new FavoriteFrameHolder();
            view = this.inflater.inflate(R.layout.favorite_item_frames_row, null);
            favoriteFrameHolder.imageView = (ImageView) view.findViewById(R.id.frames_row_image);
            view.setTag(favoriteFrameHolder);
        } else {
            favoriteFrameHolder = (FavoriteFrameHolder) view.getTag();
        }

        // stored paths use "999" in place of "/"
        CustomMedia customMedia = (CustomMedia) this.items.get(i);
        String path = "http:";
        path += customMedia.mediaPath.replace("999", "/");
        Glide.with(this.context).load(path).diskCacheStrategy(DiskCacheStrategy.DATA).into(favoriteFrameHolder.imageView);
        return view;
    }
}
