// Stand-in for filter "m" of the GPUImage filter pack (GPUImage needs OpenGL ES, which this host lacks): a plain filter.
package e;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class m extends GPUImageFilter {

    public m(Context context) {
        super();
    }
}
