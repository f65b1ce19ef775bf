/*
 * Captures ArrayList<Object> as a runtime generic type for Gson deserialization.
 */
package com.zentelin.launcherios.view.lockscreen.newcustom.anim.item;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ItemThunder$1 extends TypeToken<ArrayList<Object>> {
}
