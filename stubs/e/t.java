// Stand-in for filter "t" of the GPUImage filter pack (GPUImage needs OpenGL ES, which this host lacks): a plain filter.
package e;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class t extends GPUImageFilter {

    public t(Context context) {
        super();
    }
}
