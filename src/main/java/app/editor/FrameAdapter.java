/*
 * RecyclerView adapter for a row of frame categories. Each row shows a title and a Glide-loaded
 * thumbnail taken from two parallel lists. The adapter tracks one selectedPosition, and only that
 * row gets the highlight circle. SelectFrameListener, attached at each bind, moves the selection
 * and asks the adapter to redraw the old row.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import photoframe.photoeditor.photoart.R;

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {

    public ArrayList<String> titles, thumbnails;
    public Context context;
    @SuppressWarnings("WeakerAccess")
    public int selectedPosition = 0;

    public FrameAdapter(Context context, ArrayList<String> titles, ArrayList<String> thumbnails) {
        this.titles = titles;
        this.thumbnails = thumbnails;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count follows titles, so thumbnails must hold at least as many entries or binding
        // throws.
        return titles.size();
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_row, parent, false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        holder.title.setText(titles.get(position));
        // DiskCacheStrategy.DATA keeps the fetched source data on disk rather than the resized
        // result.
        Glide.with(context).load(thumbnails.get(position)).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.profileImage);
        // Only the selected row shows the highlight circle.
        if (position == selectedPosition) {
            holder.backCircle.setImageResource(R.drawable.circle2);
        } else {
            // Clearing is needed because holders are reused and may still show a circle from
            // another row.
            holder.backCircle.setImageDrawable(null);
        }
        // A fresh listener is created at each bind and captures this row's position and holder.
        holder.itemView.setOnClickListener(new SelectFrameListener(this, position, holder));
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView backCircle;
        public CircleImageView profileImage;
        @SuppressWarnings("WeakerAccess")
        public RelativeLayout profileImgPost;

        public FrameViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txtView);
            backCircle = view
                    .findViewById(R.id.back_circle);
            profileImage = view
                    .findViewById(R.id.profile_image);
            profileImgPost = view
                    .findViewById(R.id.profile_img_post);
        }
    }

    public interface Marker {
    }

}
