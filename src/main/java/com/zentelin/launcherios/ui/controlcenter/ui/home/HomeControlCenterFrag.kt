/*
 * Sets up the control-center home screen. It logs a view event, attaches a surface callback for
 * the background video, and hands the toolbar and the active switch to HomeControlListener. The
 * vibration toggle starts from the stored setting and reports changes to VibrationControlListener.
 * The mediaPlayer field is shared state across the lifecycle: it is paused in onPause, restarted
 * in onResume only when shouldResume is true, and released in onDestroyView.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.home

import dev.norletor.haki.Haki
import com.zentelin.launcherios.utils.isVibrationEnabled
import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.zentelin.launcherios.ads.EventTracker
import app.binding.HomeControlCenterFragmentBinding
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.utils.setDebouncedClickListener
import com.zentelin.launcherios.utils.PermissionChecks
import ios.launcher.launcherios.iphone.R

class HomeControlCenterFrag : BaseMvmFragment<HomeControlCenterFragmentBinding,HomeViewModel>() {
    companion object {
        const val requestCode = 0
    }
    /**
     * activityViewModels gives this fragment the same HomeViewModel instance as its host activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()
    override fun getBindingInflater() = HomeControlCenterFragmentBinding::inflate
    @JvmField var mediaPlayer: MediaPlayer? = null
    /**
     * Starts false, so onResume leaves the player stopped until something sets this flag.
     */
    @JvmField var shouldResume = false
    override fun onViewBound() {
        EventTracker.logEvent("scControlCenter_VIEW")
        binding.videoView.holder.addCallback(BackgroundVideoCallback(this))
        binding.toolbar.listener = HomeControlListener(this)

        // The toolbar and the switch each get their own HomeControlListener instance.
        binding.svActive.setStatusResult(HomeControlListener(this))

        binding.clControl.setDebouncedClickListener {
            Toast.makeText(requireContext(),getText(R.string.coming_soon),Toast.LENGTH_SHORT).show()
        }
        binding.clBackground.setDebouncedClickListener {
            Toast.makeText(requireContext(),getText(R.string.coming_soon),Toast.LENGTH_SHORT).show()
        }
        binding.clEdge.setDebouncedClickListener {
            Toast.makeText(requireContext(),getText(R.string.coming_soon),Toast.LENGTH_SHORT).show()
        }


        // The toggle shows the saved vibration state before the listener is attached.
        binding.imvVibrationEnd.setStatus(requireContext().isVibrationEnabled())
        binding.imvVibrationEnd.setStatusResult(VibrationControlListener(this))
        Haki.createPlacement("scControlCenter_INLINE_Bottom").native().getView(requireActivity()).let {
            // Clearing the container first means binding again swaps in the new view instead of
            // adding a second one.
            binding.frNative.removeAllViews()
            binding.frNative.addView(it)
        }

    }
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        // Setting the field to null means any later lifecycle call finds no player, rather than
        // acting on one that was released.
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // MediaPlayer can throw IllegalStateException when it is in a state that does not allow
        // this call, so the exception is caught and logged.
        try {
            mediaPlayer?.pause()
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The isPlaying check keeps start from being called on a player that is already
            // running.
            if (shouldResume && mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                mediaPlayer?.start()
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        // The switch is on only if "ena_control_center" is true and every permission is granted; a
        // missing key counts as false. It is checked again on every resume, so it reflects changes
        // made on other screens.
        binding.svActive.setStatus(requireContext().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("ena_control_center", false) && PermissionChecks.hasAllPermissions(requireContext()))
    }

}
