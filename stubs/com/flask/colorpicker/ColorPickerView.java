package com.flask.colorpicker;

/**
 * Stands in for the flask colour picker (com.github.QuadFlask:colorpicker, not served). The app
 * draws and picks with its own wheel renderers and dialog; of the library it names only the wheel
 * types, which glide's d_2.v maps to those renderers by ordinal.
 */
public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
