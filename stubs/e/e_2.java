// Stand-in for filter "e_2" of the GPUImage filter pack (GPUImage needs OpenGL ES, which this host lacks): a plain filter.
package e;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class e_2 extends GPUImageFilter {

    public e_2(Context context) {
        super();
    }
}
