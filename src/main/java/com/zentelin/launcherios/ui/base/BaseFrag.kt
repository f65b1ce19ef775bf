/*
 * Inflates a typed view binding, makes the device back button pop the navigation stack, and offers
 * navigation helpers gated on lifecycle. navigate and pop launch a coroutine that waits for the
 * RESUMED state and then acts once, so a call made while paused runs on the next resume. navigate
 * acts only if the NavController's current destination is this fragment's own class, so a fragment
 * that is no longer on top cannot push screens. onCreate and onCreateView are final, which leaves
 * getBindingInflater and onViewBound as the subclass hooks.
 */
package com.zentelin.launcherios.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

abstract class BaseFrag<VB : ViewBinding> : Fragment() {

    /**
     * onCreateView always passes false as the third argument, so the inflated view is not attached
     * to the container.
     */
    abstract fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB

    var _binding: VB? = null
    // Non-null between onCreateView and onDestroyView, as the subclasses read it.
    val binding: VB get() = _binding!!
    val viewBinding: VB get() = binding
    /**
     * One builder is shared by every navigate call on this fragment, so a popUpTo set by one call
     * stays on the builder for later calls.
     */
    val navOptionsBuilder = NavOptions.Builder()
    /**
     * The callback is kept so that onDestroyView can remove it, which stops each recreated view
     * from stacking another callback on the activity dispatcher.
     */
    private var backCallback: OnBackPressedCallback? = null

    // Chỉ cho navigate hay pop khi ở trạng thái RESUMED

    val navController: NavController?
        get() = if (this.isAdded) {
            findNavController()
        } else {
            null
        }

    fun navigate(resId: Int, bundle: Bundle = bundleOf(), idPopUp: Int? = null) {
        try {
            // The flag makes the action run once, because repeatOnLifecycle re-runs its block
            // every time the fragment comes back to RESUMED until lifecycleScope is cancelled.
            var isRunnable = false
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    if (!isRunnable) {
                        // If the controller is null, the flag stays false and the next resume
                        // retries.
                        navController?.let {
                            isRunnable = true
                            handleNavigation(it, resId, bundle, idPopUp)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun handleNavigation(
        navController: NavController,
        resId: Int,
        bundle: Bundle,
        idPopUp: Int?,
    ) {
        val fragmentName =
            when (val currentDestination = navController.currentDestination) {
                is FragmentNavigator.Destination -> currentDestination.className
                is DialogFragmentNavigator.Destination -> currentDestination.className
                else -> null
            }
        // When the current destination's class differs from this fragment's, nothing happens, so a
        // second navigate from a fragment that has already moved away is dropped.
        if (fragmentName == javaClass.name) {
            idPopUp?.let {
                // inclusive is true, so idPopUp itself is also removed, and its state is not
                // saved.
                navOptionsBuilder.setPopUpTo(idPopUp, true, false)
            }
            navController.navigate(resId, bundle, navOptionsBuilder.build())
        }
    }

    // block comes last: the screens pass it as the trailing lambda.
    fun observe(
        state: Lifecycle.State,
        onError: (Throwable) -> Unit = {},
        block: suspend () -> Unit,
    ) {
        try {
            // viewLifecycleOwner throws IllegalStateException outside the onCreateView to
            // onDestroyView window, and that exception reaches onError.
            viewLifecycleOwner.lifecycleScope.launch {
                // block restarts each time the view lifecycle reaches state and is cancelled when
                // the lifecycle drops below it.
                viewLifecycleOwner.repeatOnLifecycle(state) {
                    block()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }

    fun pop(idPopUp: Int? = null, inclusive: Boolean = false) {
        try {
            // The same run-once flag is used as in navigate.
            var isRunnable = false
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    if (!isRunnable) {
                        navController?.let {
                            isRunnable = true
                            handlePopup(it, idPopUp, inclusive)
                        }
                    }
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    private fun handlePopup(navController: NavController, idPopUp: Int?, inclusive: Boolean) {
        // With no id, only the top entry is popped; with an id, entries are popped down to that
        // destination, and inclusive also removes the destination itself.
        if (idPopUp == null) {
            navController.popBackStack()
        } else {
            navController.popBackStack(idPopUp, inclusive)
        }
    }


    open fun onViewBound() {}

    fun sendResult(requestKey: String, result: Bundle) {
        // A top-level fragment sends nothing; a result is set only when the fragment is nested in
        // a parent.
        if (parentFragment != null) {
            // Có parent fragment
            try {
                parentFragmentManager.setFragmentResult(requestKey, result)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fade animations are applied once per instance and are reused by every navigate call
        // through the shared builder.
        navOptionsBuilder
            .setEnterAnim(android.R.anim.fade_in)
            .setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in)
            .setPopExitAnim(android.R.anim.fade_out)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = getBindingInflater().invoke(inflater, container, false)
        // onViewBound runs after _binding is set, so subclasses can read binding there.
        onViewBound()
        // handle physical back button of device
        backCallback = activity?.onBackPressedDispatcher?.addCallback {
            navController?.popBackStack()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        backCallback?.remove()
        // After this line, reading binding throws a NullPointerException until the next
        // onCreateView.
        _binding = null
    }
}
