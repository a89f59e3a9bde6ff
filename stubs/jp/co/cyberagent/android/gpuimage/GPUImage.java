// Stand-in for GPUImage's GPUImage (it needs OpenGL ES, which this host lacks): hands back copies of the bitmap, unrendered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class GPUImage {

    private final Context context;
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
        this.context = context;
        this.filter = new GPUImageFilter();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        this.image = bitmap;
    }

    /**
     * Ignores the filter and the set image and returns an unfiltered mutable copy, whereas
     * GPUImage renders through the filter.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static void getBitmapForMultipleFilters(Bitmap bitmap, List<GPUImageFilter> filters,
            ResponseListener<Bitmap> listener) {
        for (int i = 0; i < filters.size(); i++) {
            listener.response(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        }
    }

    public interface ResponseListener<T> {

        void response(T item);
    }
}
