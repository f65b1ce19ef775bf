/*
 * Gson token keeping HiddenAppInfo as the element type of an ArrayList, surviving erasure.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import com.zentelin.launcherios.ui.app_hidden.HiddenAppInfo;

import java.util.ArrayList;

class MyShare$4 extends TypeToken<ArrayList<HiddenAppInfo>> {
}
