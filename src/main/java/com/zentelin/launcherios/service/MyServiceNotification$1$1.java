/*
 * Gson type token for a String array, captured by subclassing TypeToken.
 */
package com.zentelin.launcherios.service;

import com.google.gson.reflect.TypeToken;

class MyServiceNotification$1$1 extends TypeToken<String[]> {
    public MyServiceNotification$1$1() {}
}
