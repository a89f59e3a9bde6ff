// Stand-in for the flask color picker's ColorPickerView (not served to this build): only its WHEEL_TYPE, no view.
package com.flask.colorpicker;

public class ColorPickerView {

    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }
}
