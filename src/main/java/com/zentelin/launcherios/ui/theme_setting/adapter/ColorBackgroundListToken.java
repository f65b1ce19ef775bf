/*
 * Gson type token capturing ArrayList<String> for reading JSON string lists.
 */
package com.zentelin.launcherios.ui.theme_setting.adapter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ColorBackgroundListToken extends TypeToken<ArrayList<String>> { }
