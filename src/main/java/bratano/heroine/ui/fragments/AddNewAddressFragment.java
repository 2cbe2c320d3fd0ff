/*
 * Collects a new address through text fields and two single-choice pickers, one for countries and
 * one for states, and saves it to Realm when the Next button is pressed. onCreateView wires up the
 * views. Each picker's widget listener opens a StringPickerDialogFragment targeted at this
 * fragment, and the chosen indices come back through onItemsSelected, which writes them to the
 * matching picker. onClick runs isAllDataPresent, writes one AddressModel inside a Realm
 * transaction and then notifies the host activity. onAttach requires the activity to implement
 * INewAddressAddedListener.
 */
package bratano.heroine.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.ItemPickerListener;
import com.marvinlabs.widget.floatinglabel.itempicker.StringPickerDialogFragment;

import bratano.common.model.AddressModel;
import bratano.heroine.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class AddNewAddressFragment extends BaseFragment implements FloatingLabelEditText.EditTextListener,
        ItemPickerListener<String>, FloatingLabelItemPicker.OnItemPickerEventListener<String>, View.OnClickListener {


    /**
     * The fax field is read when saving but is not required by isAllDataPresent.
     */
    private FloatingLabelEditText mFName, mLName, mCompany, mTelephone, mFax, mStreetAddress, mZipCode, mCity;
    private FloatingLabelItemPicker<String> mPickerCountry, mPickerState;
    private Button mBtnSubmit;
    /**
     * Set from the host activity in onAttach and cleared in onDetach.
     */
    private INewAddressAddedListener mNewAddressAddedListener;

    /**
     * Android recreates fragments through a no-argument constructor, so instances come from
     * newInstance and take no arguments.
     */
    public AddNewAddressFragment() {
        // Required empty public constructor
    }

    /**
     * The host activity is told through this callback once a new address has been committed to
     * Realm.
     */
    public interface INewAddressAddedListener {
        void onNewAddressSuccessfullyAdded();
    }


    public static AddNewAddressFragment newInstance() {
        return new AddNewAddressFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_address, container, false);
        mBtnSubmit = (Button) view.findViewById(R.id.btnNext);
        mBtnSubmit.setOnClickListener(this);
        mFName = (FloatingLabelEditText) view.findViewById(R.id.edtFName);
        mLName = (FloatingLabelEditText) view.findViewById(R.id.edtLName);
        mCompany = (FloatingLabelEditText) view.findViewById(R.id.edtCompany);
        mTelephone = (FloatingLabelEditText) view.findViewById(R.id.edtTelephone);
        mFax = (FloatingLabelEditText) view.findViewById(R.id.edtFax);
        mStreetAddress = (FloatingLabelEditText) view.findViewById(R.id.edtStreetAddress);
        mZipCode = (FloatingLabelEditText) view.findViewById(R.id.edtZipCode);
        mCity = (FloatingLabelEditText) view.findViewById(R.id.edtCity);


        // This fragment is registered as the text listener, but onTextChanged does nothing.
        mFName.setEditTextListener(this);
        mLName.setEditTextListener(this);
        mCompany.setEditTextListener(this);
        mTelephone.setEditTextListener(this);
        mFax.setEditTextListener(this);
        mStreetAddress.setEditTextListener(this);
        mZipCode.setEditTextListener(this);
        mCity.setEditTextListener(this);

        mPickerCountry = (FloatingLabelItemPicker) view.findViewById(R.id.pickerCountry);
        mPickerState = (FloatingLabelItemPicker) view.findViewById(R.id.pickerState);


        mPickerCountry.setItemPickerListener(this);
        // Countries come from the string array resource; the picker keeps them as the list shown
        // in its dialog.
        mPickerCountry.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.country)));
        mPickerCountry.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {

            @Override
            public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {

                // The picker's own view id is passed as the dialog id, so onItemsSelected can tell
                // which picker the result is for. The current selection and a copy of the
                // available items are also passed, with multiple choice turned off.
                StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(
                        source.getId(),
                        "Country",
                        "OK",
                        "Cancel",
                        false /*multiple_choices*/,
                        source.getSelectedIndices(),
                        new ArrayList<String>(source.getAvailableItems()));
                // Making this fragment the target is how the dialog's result reaches
                // onItemsSelected and onCancelled here.
                itemPicker.setTargetFragment(AddNewAddressFragment.this, 0);
                itemPicker.show(getChildFragmentManager(), "Country");
            }
        });
        mPickerState.setItemPickerListener(this);
        // The state list comes from a fixed resource array and does not change with the country
        // chosen.
        mPickerState.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.indian_states)));
        mPickerState.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {

            @Override
            public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {

                StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(
                        source.getId(),
                        "State",
                        "OK",
                        "Cancel",
                        false /*multiple_choices*/,
                        source.getSelectedIndices(),
                        new ArrayList<String>(source.getAvailableItems()));
                itemPicker.setTargetFragment(AddNewAddressFragment.this, 0);
                itemPicker.show(getChildFragmentManager(), "State");
            }
        });
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the callback fails right away on attach rather than
            // later on submit.
            mNewAddressAddedListener = (INewAddressAddedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding on to an activity it is no longer
        // attached to.
        mNewAddressAddedListener = null;
    }

    @Override
    public void onTextChanged(FloatingLabelEditText source, String newValue) {

    }

    /**
     * Cancelling the dialog leaves the picker's earlier selection as it was.
     */
    @Override
    public void onCancelled(int itemPickerId) {

    }

    @Override
    public void onItemsSelected(int itemPickerId, int[] selectedIndices) {
        // Results are routed by the picker id given to the dialog; any other id is ignored.
        switch (itemPickerId) {
            case R.id.pickerState: {
                mPickerState.setSelectedIndices(selectedIndices);

                break;
            }
            case R.id.pickerCountry: {
                mPickerCountry.setSelectedIndices(selectedIndices);
                break;
            }
        }
    }

    @Override
    public void onSelectionChanged(FloatingLabelItemPicker<String> source, Collection<String> selectedItems) {
        // The picker's item printer turns the new selection into text for a short toast.
        Toast.makeText(getActivity(), source.getItemPrinter().printCollection(selectedItems),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void onClick(View v) {
        // Only the Next button is handled; clicks from other views are ignored.
        if (v.getId() == R.id.btnNext) {

            if (isAllDataPresent()) {
                // A Realm instance is opened for this one save and closed right after the commit.
                Realm realm = Realm.getInstance(getActivity());
                realm.beginTransaction();
                // Realm only allows the object to be created and its fields set inside the open
                // transaction, so commitTransaction has to come after all the setters.
                AddressModel addressModel = realm.createObject(AddressModel.class);
                // New addresses are never saved as the default.
                addressModel.setIsDefault(false);
                addressModel.setmCompany(mCompany.getInputWidgetText().toString());
                addressModel.setmFaxNumber(mFax.getInputWidgetText().toString());
                addressModel.setmFName(mFName.getInputWidgetText().toString());
                addressModel.setmLName(mLName.getInputWidgetText().toString());
                addressModel.setmTelephoneNumber(mTelephone.getInputWidgetText().toString());
                addressModel.setmStreetAddress(mStreetAddress.getInputWidgetText().toString());
                addressModel.setmCity(mCity.getInputWidgetText().toString());
                addressModel.setmZipCode(mZipCode.getInputWidgetText().toString());
                // Single choice: the one picked item is saved.
                addressModel.setmCountry(mPickerCountry.getSelectedItems().iterator().next());
                addressModel.setmState(mPickerState.getSelectedItems().iterator().next());
                realm.commitTransaction();
                realm.close();
                // The host is told only after the data is committed and the Realm is closed.
                mNewAddressAddedListener.onNewAddressSuccessfullyAdded();
            } else {
                Toast.makeText(getActivity(), "Please fill in all the details...", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * TextUtils.isEmpty only catches null or zero-length text, so a field holding only spaces
     * passes. Fax is the one text field left out of the check.
     */
    public boolean isAllDataPresent() {
        // The collection's string form is never empty ("[]"), so check the selections themselves
        return !(mPickerState.getSelectedItems().isEmpty() ||
                mPickerCountry.getSelectedItems().isEmpty() ||
                TextUtils.isEmpty(mFName.getInputWidgetText().toString()) ||
                TextUtils.isEmpty(mLName.getInputWidgetText().toString()) ||
                TextUtils.isEmpty(mCompany.getInputWidgetText().toString()) ||
                TextUtils.isEmpty(mTelephone.getInputWidgetText().toString()) ||
                TextUtils.isEmpty(mStreetAddress.getInputWidgetText().toString()) ||
                TextUtils.isEmpty(mZipCode.getInputWidgetText().toString()) ||
                TextUtils.isEmpty(mCity.getInputWidgetText().toString())
        );
    }

}
