/*
 * Gson token keeping EmptyActionSlot as the element type of an ArrayList.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import action.EmptyActionSlot;

import java.util.ArrayList;

class MyShare$9 extends TypeToken<ArrayList<EmptyActionSlot>> {
}
