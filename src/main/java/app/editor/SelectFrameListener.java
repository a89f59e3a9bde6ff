/*
 * Moves the FrameAdapter highlight to the tapped row and spins that row's image with the rotate
 * animation.
 */
package app.editor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import photoframe.photoeditor.photoart.R;

public class SelectFrameListener implements View.OnClickListener {

    public final FrameAdapter adapter;
    public final int position;
    public final FrameAdapter.FrameViewHolder holder;

    public SelectFrameListener(FrameAdapter adapter, int position, FrameAdapter.FrameViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {

        int oldSelectedPosition = adapter.selectedPosition;
        // This only queues the old row for rebind. By the time it binds, selectedPosition already
        // holds the new row, so its circle is cleared; tapping the selected row again keeps its
        // highlight.
        adapter.notifyItemChanged(oldSelectedPosition);
        adapter.selectedPosition = position;

        holder.backCircle.setImageResource(R.drawable.circle2);

        Animation rotate = AnimationUtils.loadAnimation(adapter.context, R.anim.rotate);
        holder.profileImgPost.startAnimation(rotate);

    }
}
