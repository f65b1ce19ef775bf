/*
 * Callback that receives a single selected string.
 */
package com.zentelin.launcherios.dialog;

public interface StringCallback {
	void onStringSelected(String str);
}
