/*
 * Shows sticker images in a list widget, one row per string in items, each loaded by Glide into a
 * row recycled through a holder kept in the view tag.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import photoframe.photoeditor.photoart.R;

public class StickerAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater = null;
    public ArrayList<String> items = new ArrayList<>();

    /**
     * The list is held by reference, so the adapter shows whatever strings the caller's list holds
     * when the list redraws.
     */
    public StickerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, so a click handler must look up the string in
        // items itself.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StickerHolder holder;
        if (view == null) {
            holder = new StickerHolder();
            view = this.inflater.inflate(R.layout.item_sticker_row, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.frames_row_main_layout);
            holder.imageView = (ImageView) view.findViewById(R.id.frames_row_image);
            view.setTag(holder);
        } else {
            holder = (StickerHolder) view.getTag();
        }
        // DATA caching stores the fetched file, so each sticker is downloaded once for as long as
        // the cache keeps it.
        Glide.with(this.context).load((String) this.items.get(i)).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imageView);
        return view;
    }

    public class StickerHolder {
        public ImageView imageView;

        public StickerHolder() {
        }
    }
}
