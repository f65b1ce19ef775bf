package apps.list;

/**
 * The screen that owns an AppListAdapter (NotificationSettingView); AppToggleListener reaches it
 * through the adapter.
 */
public interface SettingsListener {
}
