// Stand-in for filter "u" of the GPUImage filter pack (GPUImage needs OpenGL ES, which this host lacks): a plain filter.
package e;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class u extends GPUImageFilter {

    public u(Context context) {
        super();
    }
}
