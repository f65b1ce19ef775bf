/*
 * Runs a permission setup screen for the control center. When the view is bound, it reads seven
 * grants (write settings, overlay, notification policy access, notification listener, Bluetooth,
 * accessibility service and camera) and passes each result to the matching set*State call. Each
 * row's click either opens a system settings page through one of five result launchers or asks for
 * runtime permissions through Dexter. The accessibility row, and its highlight in onResume, depend
 * on the same three grants: write settings, notification listener and Bluetooth. Binding also
 * fills the ad slot, saves the screen size and sets the control center as enabled.
 */
package com.zentelin.launcherios.ui.controlcenter.ui.permission

import com.zentelin.launcherios.utils.saveControlCenterEnabled
import com.zentelin.launcherios.utils.saveSizes
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import accessibility.AccessibilityDialog
import com.bumptech.glide.setAccessibilityState
import com.bumptech.glide.setAllDisplayState
import com.bumptech.glide.setBluetoothState
import com.bumptech.glide.setDoNotDisturbState
import com.bumptech.glide.setFlashState
import com.bumptech.glide.setModifyState
import com.bumptech.glide.setNotificationState
import com.zentelin.launcherios.ads.EventTracker
import app.binding.FragmentPermissionBinding
import com.zentelin.launcherios.service.MyServiceNotification
import com.zentelin.launcherios.service.ServiceControl
import com.zentelin.launcherios.ui.HomeViewModel
import com.zentelin.launcherios.ui.app_hidden.NavigationBackAction
import com.zentelin.launcherios.ui.base.BaseMvmFragment
import com.zentelin.launcherios.ui.utils.setDebouncedClickListener
import com.zentelin.launcherios.utils.MultiplePermissionsHandler
import com.zentelin.launcherios.utils.PermissionChecks
import com.karumi.dexter.Dexter
import dev.norletor.haki.Haki
import ios.launcher.launcherios.iphone.R

class PermissionControlCenterFragment :
    BaseMvmFragment<FragmentPermissionBinding, HomeViewModel>() {

    /**
     * Scoped to the host activity, so this fragment shares one HomeViewModel instance with other
     * fragments of that activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    companion object {
        // Base value for the launcher codes below. Each launcher adds its own offset, so the five
        // callbacks get codes 0 through 4.
        const val requestCode = 0
    }

    /**
     * Activity result launchers must be registered before the fragment is started, which is why
     * they are field initializers and not created inside click handlers.
     */
    val overlayLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, requestCode)
    )

    val writeSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, requestCode + 1)
    )

    val notificationPolicyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, requestCode + 2)
    )

    val accessibilityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, requestCode + 3)
    )

    val notificationListenerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(this, requestCode + 4)
    )

    override fun onViewBound() {
        EventTracker.logEvent("scPermission_VIEW")

        // With no context attached, none of the initial state calls run.
        context?.let {
            // Each check is made once per view binding. A grant given later in a settings screen
            // is not picked up here until the view is bound again.
            if (Settings.System.canWrite(it)) {
                setModifyState(true)
            } else {
                setModifyState(false)
            }
            if (Settings.canDrawOverlays(it)) {
                setAllDisplayState(true)
            } else {
                setAllDisplayState(false)
            }
            val notificationManager =
                it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (notificationManager.isNotificationPolicyAccessGranted) {
                setDoNotDisturbState(true)
            } else {
                setDoNotDisturbState(false)
            }

            if (PermissionChecks.isNotificationListenerEnabled(it)) {
                setNotificationState(true)
            } else {
                setNotificationState(false)
            }
            if (PermissionChecks.hasBluetoothPermission(it)) {
                setBluetoothState(true)
            } else {
                setBluetoothState(false)
            }
            if (PermissionChecks.isAccessibilityServiceEnabled(it)){
                setAccessibilityState(true)
            }else{
                setAccessibilityState(false)
            }
            // The check is negated, so the false branch comes first. Camera permission is what
            // decides the flash state.
            if (ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED) {
                setFlashState(false)
            } else {
                setFlashState(true)
            }
        }


        binding.tvActiveAllDisplay.setDebouncedClickListener {
            Haki.getAdManager().appOpenManager.h = true
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // The package URI opens the overlay page for this app only, not the full list of apps.
            intent.data = Uri.parse("package:${requireContext().packageName}")
            overlayLauncher.launch(intent)
        }

        binding.tvActiveModify.setDebouncedClickListener {
            // Here the package is a fixed string rather than the context's package name. The URI
            // sends the settings screen to that package's write-settings page.
            val intent =
                Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:ios.launcher.launcherios.iphone"))
            writeSettingsLauncher.launch(intent)
        }

        binding.tvActiveDisturb.setDebouncedClickListener {
            Haki.getAdManager().appOpenManager.h = true
            val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
            notificationPolicyLauncher.launch(intent)
        }

        binding.tvActiveAccessibility.setDebouncedClickListener {
            val ctx = requireContext()
            // The dialog only appears once write settings, notification listener and Bluetooth are
            // all granted. Otherwise the click does nothing, the same rule refreshPermissionStatus
            // uses to highlight this row.
            if (Settings.System.canWrite(ctx) && PermissionChecks.isNotificationListenerEnabled(ctx) &&
                PermissionChecks.hasBluetoothPermission(ctx)
            ) {
                AccessibilityDialog(requireContext()) {
                    Haki.getAdManager().appOpenManager.h = true
                    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    val bundle = Bundle()
                    // The component name has the form "<package>/<fully qualified class name>". It
                    // is sent both as a direct extra and inside a bundle under
                    // ":settings:show_fragment_args".
                    val serviceName =
                        "${context?.packageName}/${ServiceControl::class.java.name}"
                    bundle.putString(":settings:fragment_args_key", serviceName)
                    intent.putExtra(
                        ":settings:fragment_args_key",
                        serviceName
                    )
                    intent.putExtra(
                        ":settings:show_fragment_args",
                        bundle
                    )
                    accessibilityLauncher.launch(intent)
                }.show()
            }
        }

        binding.tvActiveNotification.setDebouncedClickListener {
            Haki.getAdManager().appOpenManager.h = true
            // The action is given as a string literal. If no activity on the device handles it,
            // launch throws, and the catch below shows a toast instead.
            val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
            val bundl = Bundle()
            val serviceName =
                "${context?.packageName}/${MyServiceNotification::class.java.name}"
            bundl.putString(":settings:fragment_args_key", serviceName)
            intent.putExtra(
                ":settings:fragment_args_key",
                serviceName
            )
            intent.putExtra(
                ":settings:show_fragment_args",
                bundl
            )
            // The early return in the catch leaves the handler without changing any state. The
            // user only sees the toast.
            try {
                notificationListenerLauncher.launch(intent)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "Please open Setting", Toast.LENGTH_SHORT).show()
                return@setDebouncedClickListener
            }

        }

        binding.tvActiveBluetooth.setDebouncedClickListener {
            // If the fragment is detached, activity is null, so the click ends before Dexter is
            // given a context.
            val activity = activity ?: return@setDebouncedClickListener

            // From API 31 (S), BLUETOOTH_CONNECT is the runtime permission to ask for. Earlier
            // releases use BLUETOOTH_ADMIN.
            val requiredPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Manifest.permission.BLUETOOTH_CONNECT
            } else {
                Manifest.permission.BLUETOOTH_ADMIN
            }

            // Dexter shows the system prompt if it is needed. The handler's first lambda runs when
            // the permission is granted and the second when it is denied, which updates the
            // Bluetooth state.
            Dexter.withContext(activity)
                .withPermissions(requiredPermission)
                .withListener(
                    MultiplePermissionsHandler(
                        { setBluetoothState(true) },
                        { setBluetoothState(false) },
                        0
                    )
                )
                .check()
        }

        binding.tvActiveFlash.setDebouncedClickListener {
            val activity = activity ?: return@setDebouncedClickListener
            // Same flow as the Bluetooth row, with CAMERA as the only permission. Its result
            // drives the flash state.
            Dexter.withContext(activity)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(
                    MultiplePermissionsHandler(
                        { setFlashState(true) },
                        { setFlashState(false) },
                        1
                    )
                )
                .check()
        }

        // Passing the view's lifecycle owner ties the callback to the view, so it is removed with
        // the view. While active, back pops the nav stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, true) {
            findNavController().popBackStack()
        }


        binding.toolbar.listener = NavigationBackAction(this, 2)

        // The placement's native provider builds an ad view tied to the host activity, and that
        // view is put into frAds.
        val placemen = Haki.createPlacement("scControlCenter_INLINE_Bottom")
        val inlineAdProvider = placemen.native()
        val adView = inlineAdProvider.getView(requireActivity())
        // Removing existing children first means the ad view is the only child of frAds.
        binding.frAds.removeAllViews()
        binding.frAds.addView(adView)

        // get sizes and save
        val screenSize = Point()
        val navBarHeight = IntArray(2)
        (activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getRealSize(screenSize)
        // The saved array is ordered width, height, then navBarHeight[1]. A 1080x2400 display
        // stores 1080 and 2400 in the first two slots.
        val sizes = intArrayOf(screenSize.x, screenSize.y, navBarHeight[1])

        // Both saves run only while the fragment is attached to an activity. The enabled flag is
        // written as true on every binding of this view.
        activity?.let {
            it.saveSizes(sizes)
        }

        activity?.let {
            it.saveControlCenterEnabled(true)
        }

    }

    /**
     * Làm nổi bật mục Trợ năng khi đã được cấp quyền sửa cài đặt, thông báo và bluetooth
     * Được gọi trong onResume
     */
    fun refreshPermissionStatus() {
        // Only a positive result changes anything. There is no else branch, so colors are only set
        // to the highlighted state and never set back here.
        val context = requireContext()
        if (Settings.System.canWrite(context) && PermissionChecks.isNotificationListenerEnabled(context) &&
            PermissionChecks.hasBluetoothPermission(context)
        ) {
            binding.tvAccessibility.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_light))
            binding.ivAccessibility.setColorFilter(ContextCompat.getColor(requireContext(), R.color.transparent))
        }
    }

    override fun onResume() {
        super.onResume()
        // Running the check on each resume catches grants the user gave in a settings screen
        // before coming back.
        refreshPermissionStatus()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentPermissionBinding {
        // The base class inflates the view binding through this function reference.
        return FragmentPermissionBinding::inflate
    }

}
