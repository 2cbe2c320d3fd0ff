/*
 * Stand-in for the floating-label widgets library (not served by a registry): a dialog listing
 * strings to pick, one or several. OK reports the picked indices, Cancel the cancel, to the
 * fragment given to setTargetFragment. Support-fragment 28 refuses a target fragment that sits in
 * another FragmentManager, as the screens' own fragment does, so the dialog keeps that listener
 * itself.
 */
package com.marvinlabs.widget.floatinglabel.itempicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

public class StringPickerDialogFragment extends DialogFragment {

    private ItemPickerListener<String> listener;

    public static StringPickerDialogFragment newInstance(int pickerId, String title, String okText,
            String cancelText, boolean multipleChoice, int[] selectedIndices,
            ArrayList<String> items) {
        Bundle args = new Bundle();
        args.putInt("pickerId", pickerId);
        args.putString("title", title);
        args.putString("okText", okText);
        args.putString("cancelText", cancelText);
        args.putBoolean("multipleChoice", multipleChoice);
        args.putIntArray("selectedIndices", selectedIndices);
        args.putStringArrayList("items", items);
        StringPickerDialogFragment fragment = new StringPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike DialogFragment's own setTargetFragment, this does not call super, so
     * getTargetFragment stays null and the request code is dropped; the fragment is only kept,
     * cast to ItemPickerListener, as the receiver of OK and Cancel.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setTargetFragment(Fragment fragment, int requestCode) {
        listener = (ItemPickerListener<String>) fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        final int pickerId = args.getInt("pickerId");
        String[] items = args.getStringArrayList("items").toArray(new String[0]);
        int[] selectedIndices = args.getIntArray("selectedIndices");
        final boolean[] checked = new boolean[items.length];
        for (int index : selectedIndices) {
            checked[index] = true;
        }
        DialogInterface.OnClickListener onItem = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Arrays.fill(checked, false);
                checked[which] = true;
            }
        };
        DialogInterface.OnMultiChoiceClickListener onItems =
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"));
        if (args.getBoolean("multipleChoice")) {
            builder.setMultiChoiceItems(items, checked, onItems);
        } else {
            builder.setSingleChoiceItems(items,
                    selectedIndices.length > 0 ? selectedIndices[0] : -1, onItem);
        }
        return builder
                .setPositiveButton(args.getString("okText"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<Integer> picked = new ArrayList<Integer>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                picked.add(i);
                            }
                        }
                        int[] indices = new int[picked.size()];
                        for (int i = 0; i < indices.length; i++) {
                            indices[i] = picked.get(i);
                        }
                        listener.onItemsSelected(pickerId, indices);
                    }
                })
                .setNegativeButton(args.getString("cancelText"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCancelled(pickerId);
                            }
                        })
                .create();
    }
}
