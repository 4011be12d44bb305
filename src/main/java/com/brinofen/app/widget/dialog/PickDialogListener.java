/*
 * Callbacks for a list dialog: item click and long click, two buttons, and cancel.
 */
package com.brinofen.app.widget.dialog;

public interface PickDialogListener {
    void onListItemClick(int position, String itemTitle);
    void onListItemLongClick(int position, String itemTitle);
    void onLeftBtnClick();
    void onRightBtnClick();
    void onCancel();
}
