/*
 * Captures ArrayList<ItemCountry> as a runtime generic type so Gson can parse a country list.
 */
package com.zentelin.launcherios.widget.editwidget;

import com.google.gson.reflect.TypeToken;
import com.zentelin.launcherios.widget.W_clock.item.ItemCountry;

import java.util.ArrayList;

class ViewPickCity$9 extends TypeToken<ArrayList<ItemCountry>> {
    public ViewPickCity$9() {
    }
}
