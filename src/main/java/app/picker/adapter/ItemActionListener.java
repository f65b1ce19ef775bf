/*
 * Callbacks for removing or selecting the slot at a position.
 */
package app.picker.adapter;

public interface ItemActionListener {
      void onItemRemoved(int position);
      void onItemSelected(int position);
}
