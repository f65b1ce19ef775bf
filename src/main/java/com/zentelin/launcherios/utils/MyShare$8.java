/*
 * Gson token for ArrayList<Integer>, the same type MyShare$10 captures.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class MyShare$8 extends TypeToken<ArrayList<Integer>> {
}
