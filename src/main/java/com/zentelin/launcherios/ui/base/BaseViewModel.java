/*
 * An empty abstract ViewModel subclass that adds nothing to the lifecycle ViewModel.
 */
package com.zentelin.launcherios.ui.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
}
