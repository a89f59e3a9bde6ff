/*
 * Shows each FrameItem as one image row in a list widget, loading its imageUrl with Glide and
 * keeping the downloaded file in the disk cache. Rows are recycled through a holder kept in the
 * view tag, and the list's size and order come straight from the items list passed in.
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

import app.handlers.model.FrameItem;

import java.util.ArrayList;

import photoframe.photoeditor.photoart.R;

public class FrameAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater = null;
    public ArrayList<FrameItem> items = new ArrayList<>();

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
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
        return (FrameItem) this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FrameHolder holder;
        if (view == null) {
            holder = new FrameHolder();
            view = this.inflater.inflate(R.layout.item_frames_row, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.frames_row_main_layout);
            holder.imageView = (ImageView) view.findViewById(R.id.frames_row_image);
            // Recycled views only come from this branch, so their tag always holds a FrameHolder
            // for the cast below.
            view.setTag(holder);
        } else {
            holder = (FrameHolder) view.getTag();
        }
        FrameItem frameItem = (FrameItem) this.items.get(i);
        // Glide targets the reused ImageView, so a new load for a recycled row replaces any
        // pending load for its old position.
        Glide.with(this.context).load(frameItem.imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.imageView);
        return view;
    }

    public class FrameHolder {
        public ImageView imageView;

        public FrameHolder() {
        }
    }
}
