// Stand-in for filter "s" of the GPUImage filter pack (GPUImage needs OpenGL ES, which this host lacks): a plain filter.
package e;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class s extends GPUImageFilter {

    public s(Context context) {
        super();
    }
}
