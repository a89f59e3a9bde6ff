// Stand-in for filter "f_2" of the GPUImage filter pack (GPUImage needs OpenGL ES, which this host lacks): a plain filter.
package e;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class f_2 extends GPUImageFilter {

    public f_2(Context context) {
        super();
    }
}
