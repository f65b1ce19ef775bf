/*
 * Declares an interface with no members in the shown code.
 */
package com.zentelin.launcherios.dialog;

public interface DialogListener {
}
