/*
 * Gson type token for one ColorConfig value; MyShare$7 captures the same type.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import model.ColorConfig;

class MyShare$6 extends TypeToken<ColorConfig> {
}
