// Stand-in for GPUImage's GPUImageFilter (it needs OpenGL ES, which this host lacks): a filter that renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }

    public void destroy() {
        // No GL program was made, so there is nothing to release.
    }
}
