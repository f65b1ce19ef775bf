/*
 * Gson type token for ArrayList<String>, the same generic type as ColorBackgroundListToken.
 */
package com.zentelin.launcherios.ui.theme_setting.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ColorListToken extends TypeToken<ArrayList<String>> { }
