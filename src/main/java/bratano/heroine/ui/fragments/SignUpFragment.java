/*
 * Runs the registration form. The sign-up button validates all six fields, shows the progress
 * dialog, and sends five of them to ApiClient.initiateRegistrationProcess with this fragment as
 * the listener. The confirm-password field is used only for validation. onSuccess saves the
 * returned user, opens DashBoardActivity and finishes the host activity. onError only passes the
 * failure to BaseFragment.
 */
package bratano.heroine.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;

import bratano.common.apirequest.ApiClient;
import bratano.common.model.UserModel;
import bratano.common.model.apierror.APIError;
import bratano.common.util.SharedPreferencesManager;
import bratano.common.util.Util;
import bratano.heroine.R;
import bratano.heroine.ui.activity.DashBoardActivity;

public class SignUpFragment extends BaseFragment
{

	private FloatingLabelEditText mEdtEmail;
	private FloatingLabelEditText mEdtPassword;
	private FloatingLabelEditText mEdtFirstName;
	private FloatingLabelEditText mEdtLastName;
	private FloatingLabelEditText mEdtMobile;
	private FloatingLabelEditText mEdtConfirmPassword;
	
	public SignUpFragment()
	{

	}

	public static SignUpFragment newInstance()
	{
		return new SignUpFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sign_up, container,
				false);
		// The listener is set before the fields below are looked up. This works because a click
		// can only happen after onCreateView has returned and every field is assigned.
		view.findViewById(R.id.btnSignUp).setOnClickListener(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						if (isAllDataFilled())
						{
							mProgressDialog.show();
							// Arguments go in the order first name, last name, email, password,
							// mobile. The confirm password is never sent.
							ApiClient
							.initiateRegistrationProcess(
									mEdtFirstName.getInputWidgetText()
											.toString(),
									mEdtLastName.getInputWidgetText()
											.toString(),
									mEdtEmail.getInputWidgetText()
											.toString(),
									mEdtPassword.getInputWidgetText()
											.toString(),
									mEdtMobile.getInputWidgetText()
											.toString(), SignUpFragment.this);
						}
					}
				});
		mEdtEmail = (FloatingLabelEditText) view.findViewById(R.id.edtEmail);
		mEdtPassword = (FloatingLabelEditText) view.findViewById(R.id.edtPassword);
		mEdtFirstName = (FloatingLabelEditText) view.findViewById(R.id.edtFName);
		mEdtLastName = (FloatingLabelEditText) view.findViewById(R.id.edtLName);
		mEdtMobile = (FloatingLabelEditText) view.findViewById(R.id.edtMobileNo);
		// Read only in isAllDataFilled, for the password match check.
		mEdtConfirmPassword = (FloatingLabelEditText) view.findViewById(R.id.edtConfirmPassword);

		return view;
	}

	@Override
	public void onSuccess(Object data)
	{
		super.onSuccess(data);
		// Expects the response to be a UserModel; anything else throws a ClassCastException here.
		SharedPreferencesManager.getInstance(getActivity()).saveUserDetails(
				(UserModel) data);
		startActivity(new Intent(getActivity(), DashBoardActivity.class));
		getActivity()
				.overridePendingTransition(R.anim.slide_up, R.anim.slide_out_up);
		getActivity().finish();
	}

	@Override
	public void onError(Exception ex, APIError apiError)
	{
		super.onError(ex, apiError);
	}

	public boolean isAllDataFilled()
	{

		boolean valid = true;

		// Three checks run in order: all six fields non-empty, then email format, then password
		// match. Only the first failure's toast shows. The match is exact and case-sensitive with
		// no trimming, so "abc" against "abd" with a valid email gives "Passwords do not
		// match...".
		if (TextUtils.isEmpty(mEdtEmail.getInputWidgetText().toString())
				|| TextUtils.isEmpty(mEdtPassword.getInputWidgetText()
				.toString())
				|| TextUtils.isEmpty(mEdtFirstName.getInputWidgetText()
				.toString())
				|| TextUtils.isEmpty(mEdtLastName.getInputWidgetText()
				.toString())
				|| TextUtils.isEmpty(mEdtMobile.getInputWidgetText()
				.toString())
				|| TextUtils.isEmpty(mEdtConfirmPassword.getInputWidgetText()
				.toString()))
		{
			valid = false;
			Toast.makeText(getActivity(),
					"Please fill in all the details...", Toast.LENGTH_LONG)
					.show();
		}
		else if (!Util.isEmailValid(mEdtEmail.getInputWidgetText().toString()))
		{
			valid = false;
			Toast.makeText(getActivity(), "Invalid email...",
					Toast.LENGTH_LONG).show();
		}
		else if (!mEdtPassword.getInputWidgetText().toString().equals(mEdtConfirmPassword.getInputWidgetText().toString()))
		{
			valid = false;
			Toast.makeText(getActivity(), "Passwords do not match...",
					Toast.LENGTH_LONG).show();
		}
		return valid;
	}
}
