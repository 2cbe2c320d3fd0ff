/*
 * Stand-in for the floating-label widgets library (see FloatingLabelItemPicker): what a picker
 * dialog reports, by the id of the picker it was opened for.
 */
package com.marvinlabs.widget.floatinglabel.itempicker;

public interface ItemPickerListener<T> {

    void onItemsSelected(int pickerId, int[] selectedIndices);

    void onCancelled(int pickerId);
}
