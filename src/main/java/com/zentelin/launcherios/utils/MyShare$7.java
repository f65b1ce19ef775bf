/*
 * Gson type token for one ColorConfig, identical in type to MyShare$6.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import model.ColorConfig;

class MyShare$7 extends TypeToken<ColorConfig> {
}
