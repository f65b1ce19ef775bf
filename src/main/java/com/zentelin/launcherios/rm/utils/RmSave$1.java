/*
 * Gson type token for Object; subclassing TypeToken keeps the type argument available at runtime.
 */
package com.zentelin.launcherios.rm.utils;

import com.google.gson.reflect.TypeToken;

class RmSave$1 extends TypeToken<Object> {
    public RmSave$1() {}
}
