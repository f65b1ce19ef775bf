/*
 * Callback that receives a single selected int value.
 */
package com.zentelin.launcherios.dialog;

public interface IntCallback {
	void onIntSelected(int value);
}
