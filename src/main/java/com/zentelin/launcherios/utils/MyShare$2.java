/*
 * Gson token keeping ControlItem as the element type of an ArrayList.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import control.ControlItem;

import java.util.ArrayList;

class MyShare$2 extends TypeToken<ArrayList<ControlItem>> {
}
