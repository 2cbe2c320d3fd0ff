/*
 * Builds a form of five single-choice pickers and nineteen text fields for a custom stitching
 * measurement, and reports through isAllDataPresent whether each of them has been filled.
 * onCreateView inflates the layout, binds every widget, loads each picker's choices from a
 * string-array resource and registers this fragment as the listener on all of them. Tapping a
 * picker opens a StringPickerDialogFragment that has this fragment as its target, and selections
 * arriving in onItemsSelected are routed by view id to the matching picker. The fields are bound
 * only once onCreateView has run, so isAllDataPresent must not be called before that.
 */
package bratano.heroine.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.itempicker.FloatingLabelItemPicker;
import com.marvinlabs.widget.floatinglabel.itempicker.ItemPickerListener;
import com.marvinlabs.widget.floatinglabel.itempicker.StringPickerDialogFragment;

import bratano.heroine.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

/**
 * One instance handles dialog results, picker selection changes and text edits for the whole form,
 * because it implements all three listener interfaces.
 */
public class CustomMeasurementSubFragment extends BaseFragment implements ItemPickerListener<String>,
		FloatingLabelItemPicker.OnItemPickerEventListener<String>, FloatingLabelEditText.EditTextListener {

	/**
	 * The unit picker is declared apart from the other pickers, but it is bound, filled and
	 * checked the same way in onCreateView, onItemsSelected and isAllDataPresent.
	 */
	private FloatingLabelItemPicker<String> mPickerMeasurementUnit;

	/**
	 * No argument Bundle is set, so all state lives in the views built in onCreateView.
	 */
	public static CustomMeasurementSubFragment newInstance() {
		return new CustomMeasurementSubFragment();
	}

	/**
	 * The framework re-creates fragments through this constructor, so it has to stay public and
	 * take no arguments.
	 */
	public CustomMeasurementSubFragment() {
		// Required empty public constructor
	}

	/**
	 * Declaring stitching custom measurement fields that will be collected from
	 * the user
	 */
	private FloatingLabelItemPicker<String> mPickerFrontNeckStyle;
	private FloatingLabelItemPicker<String> mPickerBackNeckStyle;
	private FloatingLabelItemPicker<String> mPickerSleeveStyle;
	private FloatingLabelItemPicker<String> mPickerSalwarStyle;

	/**
	 * Each text field is bound and given this fragment as its text listener in onCreateView, and
	 * each must be non-empty for isAllDataPresent to return true.
	 */
	private FloatingLabelEditText mMeasurementName;
	private FloatingLabelEditText mEmail;
	private FloatingLabelEditText mKameezLength;
	private FloatingLabelEditText mShoulder;
	private FloatingLabelEditText mSleeveLength;
	private FloatingLabelEditText mAroundArmHole;
	private FloatingLabelEditText mAroundArm;
	private FloatingLabelEditText mAroundBust;
	private FloatingLabelEditText mAroundAboveWaist;
	private FloatingLabelEditText mAroundWaist;
	private FloatingLabelEditText mAroundHips;
	private FloatingLabelEditText mFrontNeckDepth;
	private FloatingLabelEditText mBackNeckDepth;
	private FloatingLabelEditText mSalwarLength;
	private FloatingLabelEditText mAroundAnkle;
	private FloatingLabelEditText mAroundCalf;
	private FloatingLabelEditText mAroundKnee;
	private FloatingLabelEditText mAroundThigh;
	private FloatingLabelEditText mInstructionIfAny;

	/**
	 * Only delegates to the base class; nothing is restored from savedInstanceState here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.stitching_custom_measurement, container, false);

		// The front neck picker is looked up by the id pickerFrontNectStyle, the same id matched
		// in onItemsSelected; both must name the same id for its selection to be applied.
		mPickerFrontNeckStyle = (FloatingLabelItemPicker) view.findViewById(R.id.pickerFrontNectStyle);
		mPickerSleeveStyle = (FloatingLabelItemPicker) view.findViewById(R.id.pickerSleeveStyle);
		mPickerMeasurementUnit = (FloatingLabelItemPicker) view.findViewById(R.id.pickerMeasurementUnit);
		mPickerBackNeckStyle = (FloatingLabelItemPicker) view.findViewById(R.id.pickerBackNeckStyle);
		mPickerSalwarStyle = (FloatingLabelItemPicker) view.findViewById(R.id.pickerSalwarStyle);

		// Each picker gets the same three steps: register this fragment for item events, load its
		// choices from a string-array resource, and install a widget listener that opens the
		// choosing dialog.
		mPickerMeasurementUnit.setItemPickerListener(this);
		// Arrays.asList returns a fixed-size list backed by the resource array; the dialog is
		// handed a new ArrayList built from it.
		mPickerMeasurementUnit.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.measurement_array)));

		mPickerMeasurementUnit.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {

			@Override
			public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
				// The dialog receives the picker's view id, so its result can be matched back to
				// this picker, together with the current selected indices and the available items.
				StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(source.getId(),
						"Measurement Unit", "OK", "Cancel", false, source.getSelectedIndices(),
						new ArrayList<String>(source.getAvailableItems()));
				// With this fragment as target, the dialog's outcome reaches this fragment's
				// onItemsSelected or onCancelled; request code 0 is not read anywhere in this
				// class.
				itemPicker.setTargetFragment(CustomMeasurementSubFragment.this, 0);
				// Shown through the child fragment manager, with the dialog title also used as the
				// transaction tag.
				itemPicker.show(getChildFragmentManager(), "Measurement Unit");
			}
		});
		// Same setup as the unit picker, with choices from the sleeve_style array.
		mPickerSleeveStyle.setItemPickerListener(this);
		mPickerSleeveStyle.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.sleeve_style)));

		mPickerSleeveStyle.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {

			@Override
			public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
				StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(source.getId(),
						"Sleeve Style", "OK", "Cancel", false, source.getSelectedIndices(),
						new ArrayList<String>(source.getAvailableItems()));
				itemPicker.setTargetFragment(CustomMeasurementSubFragment.this, 0);
				itemPicker.show(getChildFragmentManager(), "Sleeve Style");
			}
		});

		// Same setup, with choices from the front_neck_style array.
		mPickerFrontNeckStyle.setItemPickerListener(this);
		mPickerFrontNeckStyle.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.front_neck_style)));
		mPickerFrontNeckStyle.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {

			@Override
			public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
				StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(source.getId(),
						"Front Neck Style", "OK", "Cancel", false, source.getSelectedIndices(),
						new ArrayList<String>(source.getAvailableItems()));
				itemPicker.setTargetFragment(CustomMeasurementSubFragment.this, 0);
				itemPicker.show(getChildFragmentManager(), "Front Neck Style");
			}
		});

		// Same setup, with choices from the back_neck_style array.
		mPickerBackNeckStyle.setItemPickerListener(this);
		mPickerBackNeckStyle.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.back_neck_style)));
		mPickerBackNeckStyle.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {

			@Override
			public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
				StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(source.getId(),
						"Back Neck Style", "OK", "Cancel", false, source.getSelectedIndices(),
						new ArrayList<String>(source.getAvailableItems()));
				itemPicker.setTargetFragment(CustomMeasurementSubFragment.this, 0);
				itemPicker.show(getChildFragmentManager(), "Back Neck Style");
			}
		});

		// Same setup, with choices from the salwar_style array.
		mPickerSalwarStyle.setItemPickerListener(this);
		mPickerSalwarStyle.setAvailableItems(Arrays.asList(getResources().getStringArray(R.array.salwar_style)));
		mPickerSalwarStyle.setWidgetListener(new FloatingLabelItemPicker.OnWidgetEventListener<String>() {

			@Override
			public void onShowItemPickerDialog(FloatingLabelItemPicker<String> source) {
				StringPickerDialogFragment itemPicker = StringPickerDialogFragment.newInstance(source.getId(),
						"Salwar Style", "OK", "Cancel", false, source.getSelectedIndices(),
						new ArrayList<String>(source.getAvailableItems()));
				itemPicker.setTargetFragment(CustomMeasurementSubFragment.this, 0);
				itemPicker.show(getChildFragmentManager(), "Salwar Style");
			}
		});

		/*
		 * Get references for checker
		 */

		mMeasurementName = (FloatingLabelEditText) view.findViewById(R.id.edtMeasurementName);
		mEmail = (FloatingLabelEditText) view.findViewById(R.id.edtEmail);
		mKameezLength = (FloatingLabelEditText) view.findViewById(R.id.edtKameezLength);
		mShoulder = (FloatingLabelEditText) view.findViewById(R.id.edtShoulder);
		mSleeveLength = (FloatingLabelEditText) view.findViewById(R.id.edtSleeveLength);
		mAroundArmHole = (FloatingLabelEditText) view.findViewById(R.id.edtAroundArmHole);
		mAroundArm = (FloatingLabelEditText) view.findViewById(R.id.edtAroundArm);
		mAroundBust = (FloatingLabelEditText) view.findViewById(R.id.edtAroundBust);
		mAroundAboveWaist = (FloatingLabelEditText) view.findViewById(R.id.edtAroundAboveWaist);
		mAroundWaist = (FloatingLabelEditText) view.findViewById(R.id.edtAroundWaist);
		mAroundHips = (FloatingLabelEditText) view.findViewById(R.id.edtAroundHips);
		mFrontNeckDepth = (FloatingLabelEditText) view.findViewById(R.id.edtFrontNeckDepth);
		mBackNeckDepth = (FloatingLabelEditText) view.findViewById(R.id.edtBackNeckDepth);
		mSalwarLength = (FloatingLabelEditText) view.findViewById(R.id.edtSalwarLength);
		mAroundAnkle = (FloatingLabelEditText) view.findViewById(R.id.edtAroundAnkle);
		mAroundCalf = (FloatingLabelEditText) view.findViewById(R.id.edtAroundCalf);
		mAroundKnee = (FloatingLabelEditText) view.findViewById(R.id.edtAroundKnee);
		mAroundThigh = (FloatingLabelEditText) view.findViewById(R.id.edtAroundThigh);
		mInstructionIfAny = (FloatingLabelEditText) view.findViewById(R.id.edtInstructionIfAny);

		// Every text field reports edits to onTextChanged, which does nothing with them, so typing
		// triggers no checks; the fields are read only when isAllDataPresent runs.
		mMeasurementName.setEditTextListener(this);
		mEmail.setEditTextListener(this);
		mKameezLength.setEditTextListener(this);
		mShoulder.setEditTextListener(this);
		mSleeveLength.setEditTextListener(this);
		mAroundArmHole.setEditTextListener(this);
		mAroundArm.setEditTextListener(this);
		mAroundBust.setEditTextListener(this);
		mAroundAboveWaist.setEditTextListener(this);
		mAroundWaist.setEditTextListener(this);
		mAroundHips.setEditTextListener(this);
		mFrontNeckDepth.setEditTextListener(this);
		mBackNeckDepth.setEditTextListener(this);
		mSalwarLength.setEditTextListener(this);
		mAroundAnkle.setEditTextListener(this);
		mAroundCalf.setEditTextListener(this);
		mAroundKnee.setEditTextListener(this);
		mAroundThigh.setEditTextListener(this);
		mInstructionIfAny.setEditTextListener(this);

		return view;
	}

	/**
	 * Cancelling a dialog leaves the picker's earlier selection as it was, since nothing is done
	 * here.
	 */
	@Override
	public void onCancelled(int pickerId) {

	}

	@Override
	public void onItemsSelected(int pickerId, int[] selectedIndices) {

		// pickerId is the view id that was passed to the dialog; an id matching none of the five
		// cases is ignored. Example: choosing the second sleeve style arrives as pickerSleeveStyle
		// with indices {1}, which are then set on the sleeve picker.
		switch (pickerId) {
		case R.id.pickerMeasurementUnit:
			mPickerMeasurementUnit.setSelectedIndices(selectedIndices);
			break;
		case R.id.pickerSleeveStyle:
			mPickerSleeveStyle.setSelectedIndices(selectedIndices);
			break;
		case R.id.pickerFrontNectStyle:
			mPickerFrontNeckStyle.setSelectedIndices(selectedIndices);
			break;
		case R.id.pickerBackNeckStyle:
			mPickerBackNeckStyle.setSelectedIndices(selectedIndices);
			break;
		case R.id.pickerSalwarStyle:
			mPickerSalwarStyle.setSelectedIndices(selectedIndices);
			break;
		}
	}

	/**
	 * Shows the new selection as a short toast, formatted by the picker's own item printer.
	 */
	@Override
	public void onSelectionChanged(FloatingLabelItemPicker<String> source, Collection<String> selectedItems) {
		Toast.makeText(getActivity(), source.getItemPrinter().printCollection(selectedItems), Toast.LENGTH_SHORT)
				.show();

	}

	@Override
	public void onTextChanged(FloatingLabelEditText source, String text) {

	}

	/**
	 * Returns true only when each of the five pickers has at least one selected item and each of
	 * the nineteen text fields, the instructions field included, holds at least one character. The
	 * && chain stops at the first empty entry, so with no unit chosen no text field is read.
	 * Whitespace counts as content, because TextUtils.isEmpty tests only for null or zero length.
	 */
	public boolean isAllDataPresent() {
		return !mPickerMeasurementUnit.getSelectedItems().isEmpty()
				&& !mPickerSleeveStyle.getSelectedItems().isEmpty()
				&& !mPickerFrontNeckStyle.getSelectedItems().isEmpty()
				&& !mPickerBackNeckStyle.getSelectedItems().isEmpty()
				&& !mPickerSalwarStyle.getSelectedItems().isEmpty()
				&& !TextUtils.isEmpty(mMeasurementName.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mEmail.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mKameezLength.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mShoulder.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mSleeveLength.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundArmHole.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundArm.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundBust.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundAboveWaist.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundWaist.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundHips.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mFrontNeckDepth.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mBackNeckDepth.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mSalwarLength.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundAnkle.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundCalf.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundKnee.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mAroundThigh.getInputWidgetText().toString())
				&& !TextUtils.isEmpty(mInstructionIfAny.getInputWidgetText().toString());
	}
}
