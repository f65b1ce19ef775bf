/*
 * Serves as the list dialog's item callback: it asks the dialog to dismiss before calling
 * onSelected, so the callback always runs after that request.
 */
package dialogclick

import listdialog.ListDialogBuilder

/**
 * Closes the list dialog, then hands the tapped index on.
 */
class DialogItemClickHandler(
    private val builder: ListDialogBuilder,
    private val onSelected: (Int) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        builder.dialog.dismiss()
        onSelected(index)
    }
}
