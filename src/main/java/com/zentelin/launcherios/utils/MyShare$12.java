/*
 * Gson token keeping String as the element type of an ArrayList.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyShare$12 extends TypeToken<ArrayList<String>> {
}
