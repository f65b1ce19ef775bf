/*
 * Declares an empty abstract ViewModel subclass with no state or behavior.
 */
package com.zentelin.launcherios.ui.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseSharedViewModel extends ViewModel {
}
