/*
 * Gson type token for reading or writing a single RecordData value.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import model.RecordData;

class MyShare$5 extends TypeToken<RecordData> {
}
