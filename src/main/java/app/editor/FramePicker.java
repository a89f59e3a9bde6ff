package app.editor;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item-touch listener of the category row: a single tap on a row hands its view and adapter
 * position to the host. The touch is not consumed, so the row's own click listener still runs.
 */
public class FramePicker implements RecyclerView.OnItemTouchListener {

    public final SelectFrameHost host;
    public final GestureDetector gestureDetector;

    public interface SelectFrameHost {
        void onItemClick(View view, int position);
    }

    public FramePicker(Context context, RecyclerView recyclerView, SelectFrameHost host) {
        this.host = host;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            host.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
