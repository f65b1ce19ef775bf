/*
 * Gson token keeping NotificationBadge as the element type of an ArrayList.
 */
package com.zentelin.launcherios.utils;

import com.google.gson.reflect.TypeToken;
import model.NotificationBadge;

import java.util.ArrayList;

class MyShare$3 extends TypeToken<ArrayList<NotificationBadge>> {
}
