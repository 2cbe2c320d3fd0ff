/*
 * Stand-in for the floating-label widgets library (not served by a registry): a field labelled by
 * the layout's android:hint that shows the items selected from its available items. A tap asks
 * the widget listener to show a picker dialog; a change of selection is told to the item picker
 * listener.
 */
package com.marvinlabs.widget.floatinglabel.itempicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FloatingLabelItemPicker<T> extends TextView {

    public interface OnItemPickerEventListener<T> {
        void onSelectionChanged(FloatingLabelItemPicker<T> source, Collection<T> selectedItems);
    }

    public interface OnWidgetEventListener<T> {
        void onShowItemPickerDialog(FloatingLabelItemPicker<T> source);
    }

    public interface ItemPrinter<T> {
        String printCollection(Collection<T> items);
    }

    private List<T> availableItems = new ArrayList<T>();
    private int[] selectedIndices = new int[0];
    private OnItemPickerEventListener<T> itemPickerListener;

    private final ItemPrinter<T> itemPrinter = new ItemPrinter<T>() {
        @Override
        public String printCollection(Collection<T> items) {
            return TextUtils.join(", ", items);
        }
    };

    public FloatingLabelItemPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvailableItems(List<T> items) {
        availableItems = items;
        setSelectedIndices(new int[0]);
    }

    public List<T> getAvailableItems() {
        return availableItems;
    }

    public int[] getSelectedIndices() {
        return selectedIndices;
    }

    public void setSelectedIndices(int[] indices) {
        boolean changed = !Arrays.equals(selectedIndices, indices);
        selectedIndices = indices;
        setText(itemPrinter.printCollection(getSelectedItems()));
        if (changed && itemPickerListener != null) {
            itemPickerListener.onSelectionChanged(this, getSelectedItems());
        }
    }

    public Collection<T> getSelectedItems() {
        List<T> items = new ArrayList<T>();
        for (int index : selectedIndices) {
            items.add(availableItems.get(index));
        }
        return items;
    }

    public ItemPrinter<T> getItemPrinter() {
        return itemPrinter;
    }

    public void setItemPickerListener(OnItemPickerEventListener<T> listener) {
        itemPickerListener = listener;
    }

    public void setWidgetListener(final OnWidgetEventListener<T> listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowItemPickerDialog(FloatingLabelItemPicker.this);
            }
        });
    }
}
