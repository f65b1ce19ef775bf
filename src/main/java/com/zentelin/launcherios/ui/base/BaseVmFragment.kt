/*
 * Adds a type parameter bounded by BaseSharedViewModel to BaseMvmFragment and declares no members.
 */
package com.zentelin.launcherios.ui.base

import androidx.viewbinding.ViewBinding

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseSharedViewModel, MVM : BaseViewModel> :
    BaseMvmFragment<VB, MVM>()
