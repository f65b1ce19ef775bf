/*
 * Single callback; AppGridAdapter passes the holder's adapter position read at tap time.
 */
package app.picker.adapters;

/**
 * Told the position of the entry chosen in a picker list (AppListDialog, AppPickDialog).
 */
public interface AppSelectionListener {
    void onItemSelected(int position);
}
