// Stand-in for filter "p" of the GPUImage filter pack (GPUImage needs OpenGL ES, which this host lacks): a plain filter.
package e;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class p extends GPUImageFilter {

    public p(Context context) {
        super();
    }
}
