/*
 * Gson token for ArrayList<Object>, the same type MyShare$11 captures.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OtherUtils$6 extends TypeToken<ArrayList<Object>> {
}
