/*
 * Adds a type parameter bounded by BaseViewModel to BaseFrag without adding any behavior.
 */
package com.zentelin.launcherios.ui.base

import androidx.viewbinding.ViewBinding

abstract class BaseMvmFragment<VB : ViewBinding, MVM : BaseViewModel> : BaseFrag<VB>()
