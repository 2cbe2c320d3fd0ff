/*
 * Lets the user choose a kameez size, a kameez length and a bottom length, each from a
 * string-array resource. Tapping a picker opens a single-choice StringPickerDialogFragment whose
 * id is the picker's view id and whose target is this fragment. The dialog reports back through
 * onItemsSelected, which uses that id to find the matching picker and write the chosen indices
 * into it. The picker then notifies onSelectionChanged, which toasts the chosen text.
 * StitchingFragment calls isAllDataPresent from its Next button to check that all three pickers
 * have a value.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.ItemPickerListener;
import com.marvinlabs.widget.floatinglabel.itempicker.StringPickerDialogFragment;

import bratano.heroine.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class StandardMeasurementSubFragment extends BaseFragment implements ItemPickerListener<String>, FloatingLabelItemPicker.OnItemPickerEventListener<String> {

    /**
     * These three pickers are assigned in onCreateView. onItemsSelected and isAllDataPresent
     * dereference them, so both must only run after the view exists.
     */
    private FloatingLabelItemPicker<String> mPickerBottomLength;
    private FloatingLabelItemPicker<String> mPickerKameezLength;
    private FloatingLabelItemPicker<String> mPickerKameezSize;

    public StandardMeasurementSubFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment StandardMeasurementSubFragment.
     */
    public static StandardMeasurementSubFragment newInstance() {
        return new StandardMeasurementSubFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stitching_standard_measurement, container, false);

        mPickerBottomLength = (FloatingLabelItemPicker<String>) view.findViewById(R.id.pickerBottomLength);
        mPickerKameezLength = (FloatingLabelItemPicker<String>) view.findViewById(R.id.pickerKameezLength);
        mPickerKameezSize = (FloatingLabelItemPicker<String>) view.findViewById(R.id.pickerKameexSize);

        mPickerKameezSize.setItemPickerListener(this);
        // The order of the resource array defines the indices the dialog returns. For example,
        // picking the third entry yields {2}.
        mPickerKameezSize.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.std_kameez_size)));
        mPickerKameezSize.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {
            @Override
            public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
                // Passing the picker's view id as the dialog id is what lets onItemsSelected route
                // the result. With multiple choice off, at most one index comes back. The current
                // indices preselect the dialog, and it receives a separate list of the items.
                StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(
                        source.getId(), // Same id than for selection
                        "Kameez Size", // Title
                        "OK", // OK button text
                        "Cancel", // Cancel button text
                        false, // Disable the multiple choice feature
                        source.getSelectedIndices(), // Currently selected indices for init
                        new ArrayList<String>(source.getAvailableItems())); // All available items (safe copy)

                // With this fragment as target, the dialog's OK and Cancel results arrive in
                // onItemsSelected and onCancelled. The dialog is shown through the child fragment
                // manager.
                itemPicker.setTargetFragment(StandardMeasurementSubFragment.this, 0);
                itemPicker.show(getChildFragmentManager(), "Kameez Size");
            }
        });

        // Same wiring as the size picker, with the kameez-length array and dialog title.
        mPickerKameezLength.setItemPickerListener(this);
        mPickerKameezLength.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.std_kameez_length)));
        mPickerKameezLength.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {
            @Override
            public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
                StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(
                        source.getId(), // Same id than for selection
                        "Kameez Length", // Title
                        "OK", // OK button text
                        "Cancel", // Cancel button text
                        false, // Disable the multiple choice feature
                        source.getSelectedIndices(), // Currently selected indices for init
                        new ArrayList<String>(source.getAvailableItems())); // All available items (safe copy)

                itemPicker.setTargetFragment(StandardMeasurementSubFragment.this, 0);
                itemPicker.show(getChildFragmentManager(), "Kameez Length");
            }
        });

        // Same wiring again, with the bottom-length array.
        mPickerBottomLength.setItemPickerListener(this);
        mPickerBottomLength.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.std_bottom_length)));
        mPickerBottomLength.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {
            @Override
            public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
                StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(
                        source.getId(), // Same id than for selection
                        "Bottm Length", // Title
                        "OK", // OK button text
                        "Cancel", // Cancel button text
                        false, // Disable the multiple choice feature
                        source.getSelectedIndices(), // Currently selected indices for init
                        new ArrayList<String>(source.getAvailableItems())); // All available items (safe copy)

                itemPicker.setTargetFragment(StandardMeasurementSubFragment.this, 0);
                itemPicker.show(getChildFragmentManager(), "Bottom Length");
            }
        });

        return view;
    }

    /**
     * Cancelling leaves the picker's previous selection unchanged.
     */
    @Override
    public void onCancelled(int pickerId) {

    }

    @Override
    public void onItemsSelected(int pickerId, int[] selectedIndices) {

        // pickerId is the view id given to the dialog at creation. An id matching none of the
        // three pickers falls to default and is ignored.
        switch (pickerId) {
            case R.id.pickerKameexSize:
                mPickerKameezSize.setSelectedIndices(selectedIndices);
                break;
            case R.id.pickerKameezLength:
                mPickerKameezLength.setSelectedIndices(selectedIndices);
                break;
            case R.id.pickerBottomLength:
                mPickerBottomLength.setSelectedIndices(selectedIndices);

                break;
            default:
                break;
        }

    }

    @Override
    public void onSelectionChanged(FloatingLabelItemPicker<String> source, Collection<String> selectedItems) {
        // The picker's item printer formats the selected strings as the toast text.
        Toast.makeText(getActivity(), source.getItemPrinter().printCollection(selectedItems), Toast.LENGTH_SHORT).show();
    }

    /**
     * True only when every one of the three pickers has a selection. For example, if size and
     * kameez length are chosen but bottom length is empty, this returns false, and
     * StitchingFragment shows its "fill in" toast.
     */
    public boolean isAllDataPresent(){
        return !mPickerBottomLength.getSelectedItems().isEmpty()
                && !mPickerKameezLength.getSelectedItems().isEmpty()
                && !mPickerKameezSize.getSelectedItems().isEmpty();
    }

}
