/*
 * Lists recently used frames as image rows: Glide fetches each FrameItem's imageUrl into a
 * recycled row whose ImageView sits in a holder stored in the view tag. It inflates the same row
 * layout as the full frame list, so both lists look alike.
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

public class RecentFrameAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<FrameItem> items;


    /**
     * The blank list and null inflater set first are replaced at once; items keeps the caller's
     * list, so empty input gives an empty list and a null list fails on the first getCount.
     */
    public RecentFrameAdapter(Context context2, ArrayList<FrameItem> arrayList) {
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
        // Returns the FrameItem itself, unlike the favorites adapter, which returns the position.
        return (FrameItem) this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecentFrameHolder recentFrameHolder;
        if (view == null) {
            recentFrameHolder = new RecentFrameHolder();
            view = this.inflater.inflate(R.layout.item_frames_row, null);
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.frames_row_main_layout);
            recentFrameHolder.imageView = (ImageView) view.findViewById(R.id.frames_row_image);
            view.setTag(recentFrameHolder);
        } else {
            recentFrameHolder = (RecentFrameHolder) view.getTag();
        }

        FrameItem frameItem = (FrameItem) this.items.get(i);
        // DATA keeps the raw downloaded bytes on disk, so scrolling back decodes from the cache
        // instead of fetching again.
        Glide.with(this.context).load(frameItem.imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(recentFrameHolder.imageView);
        return view;
    }

    public class RecentFrameHolder {
        public ImageView imageView;

        public RecentFrameHolder() {
        }
    }
}
