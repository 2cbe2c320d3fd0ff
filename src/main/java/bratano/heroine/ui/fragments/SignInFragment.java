/*
 * Handles sign-in in three ways: email and password, Facebook login, and a password-reset request
 * by email. Email sign-in and reset each validate the fields, show the base progress dialog, then
 * call ApiClient. The login result returns to this fragment's onSuccess or onError, while the
 * reset result goes to an inline listener that shows a confirmation dialog or a snackbar. A
 * successful email login saves the returned user, and a Facebook login sets the authenticated
 * flag. Both then open DashBoardActivity and finish the host activity. The Facebook callback fires
 * only because onActivityResult forwards results to callbackManager.
 */
package bratano.heroine.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.nispok.snackbar.Snackbar;

import bratano.common.apirequest.ApiClient;
import bratano.common.apirequest.INetworkListener;
import bratano.common.model.ForgotPassword;
import bratano.common.model.UserModel;
import bratano.common.model.apierror.APIError;
import bratano.common.util.Constants;
import bratano.common.util.SharedPreferencesManager;
import bratano.common.util.Util;
import bratano.heroine.R;
import bratano.heroine.ui.activity.DashBoardActivity;

import me.drakeet.materialdialog.MaterialDialog;

public class SignInFragment extends BaseFragment implements View.OnClickListener
{

	private Button mBtnSignIn;
	/**
	 * Created in onCreateView. onActivityResult uses it to deliver the Facebook login result to
	 * the callback registered below.
	 */
	private CallbackManager callbackManager;
	private LoginButton loginButton;
	private FloatingLabelEditText mEdtEmail;
	private FloatingLabelEditText mEdtPassword;
	private TextView mTxtForgotPassword;
	/**
	 * Kept in a field so the OK button's listener can dismiss the same dialog.
	 */
	private MaterialDialog mMaterialDialog;

	public SignInFragment()
	{
		// Required empty public constructor
	}

	public static SignInFragment newInstance()
	{
		return new SignInFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sign_in, container,
				false);
		mBtnSignIn = (Button) view.findViewById(R.id.btnSignIn);
		mBtnSignIn.setOnClickListener(this);

		FacebookSdk.sdkInitialize(getActivity());
		callbackManager = CallbackManager.Factory.create();
		loginButton = (LoginButton) view.findViewById(R.id.login_button);
		loginButton.setReadPermissions("user_friends");
		// Binding the button to this fragment sends the login activity's result to this fragment's
		// onActivityResult.
		loginButton.setFragment(this);
		// Callback registration
		loginButton.registerCallback(callbackManager,
				new FacebookCallback<LoginResult>()
				{
					@Override
					public void onSuccess(LoginResult loginResult)
					{
						Toast.makeText(getActivity(), "Login successful",
								Toast.LENGTH_LONG).show();
						// This path stores only the USER_AUTHENTICATED flag. It saves no user
						// details, unlike the email onSuccess.
						SharedPreferencesManager.getInstance(getActivity())
								.setBoolean(Constants.USER_AUTHENTICATED, true);
						startActivity(new Intent(getActivity(),
								DashBoardActivity.class));
						getActivity().overridePendingTransition(
								R.anim.slide_up, R.anim.slide_out_up);
						// Finishing the host removes the sign-in screen, so Back from the
						// dashboard does not return here.
						getActivity().finish();

					}

					// On cancel or error the user simply stays on this screen with no message.
					@Override
					public void onCancel()
					{
					}

					@Override
					public void onError(FacebookException exception)
					{
					}
				});
		mEdtEmail = (FloatingLabelEditText) view.findViewById(R.id.edtEmail);
		mEdtPassword = (FloatingLabelEditText) view
				.findViewById(R.id.edtPassword);
		mTxtForgotPassword = (TextView) view
				.findViewById(R.id.txtForgotPassword);
		mTxtForgotPassword.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnSignIn:
				// On failure, isAllDataFilled has already shown its own toast, so nothing more is
				// needed here.
				if (isAllDataFilled())
				{
					mProgressDialog.show();
					ApiClient.initiateLoginProcess(mEdtEmail
							.getInputWidgetText().toString(), mEdtPassword
							.getInputWidgetText().toString(), this);
				}
				break;

			case R.id.txtForgotPassword:
				if (isAllDataFilledForForgotPassword())
				{
					mProgressDialog.show();
					ApiClient.forgotPassword(mEdtEmail.getInputWidgetText()
							.toString(), new INetworkListener<ForgotPassword>()
					{
						@Override
						public void onSuccess(ForgotPassword data)
						{
							mProgressDialog.dismiss();
							// Any value other than "success", ignoring case, just dismisses the
							// dialog with no message.
							if (data.success.equalsIgnoreCase("success"))
							{
								showConfirmationDialog();
							}
						}

						@Override
						public void onError(Exception ex, APIError apiError)
						{
							mProgressDialog.dismiss();
							String errorMessage;
							// Uses the server's message when one came back; otherwise it falls
							// back to the generic string. A non-null apiError is expected to carry
							// a non-null error object.
							if (apiError != null
									&& apiError.error.message != null)
							{
								errorMessage = apiError.error.message;
							}
							else
							{
								errorMessage = getString(R.string.general_error_message);
							}

							Snackbar.with(getActivity()) // context
									.text(errorMessage) // text to display
									.show(getActivity());
						}
					});
				}
				else
				{
					// When validation fails, this toast appears after the one raised inside
					// isAllDataFilledForForgotPassword.
					Toast.makeText(getActivity(), "Please enter the email!!!",
							Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	public boolean isAllDataFilled()
	{

		boolean valid = true;

		// The checks run in order and only the first failure's toast shows. For example, an empty
		// password with a malformed email gives "Please fill in all the details...".
		if (TextUtils.isEmpty(mEdtEmail.getInputWidgetText().toString())
				|| TextUtils.isEmpty(mEdtPassword.getInputWidgetText()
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
		return valid;
	}

	public boolean isAllDataFilledForForgotPassword()
	{

		boolean valid = true;

		// An empty email and a malformed one both give the same message.
		if (TextUtils.isEmpty(mEdtEmail.getInputWidgetText().toString())
				|| !Util.isEmailValid(mEdtEmail.getInputWidgetText().toString()))
		{
			valid = false;
			Toast.makeText(getActivity(),
					"Please enter a valid email address...", Toast.LENGTH_LONG)
					.show();
		}

		return valid;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the Facebook callback's onSuccess would never run.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccess(Object data)
	{
		super.onSuccess(data);
		// Expects the login response to be a UserModel; anything else throws a ClassCastException
		// here.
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

	private void showConfirmationDialog()
	{
		mMaterialDialog = new MaterialDialog(getActivity())
				.setMessage(
						"Password reset link has been send to your registered mail!!!")
				.setPositiveButton("OK", new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						mMaterialDialog.dismiss();
					}
				});
		// Touching outside does not close the dialog; only the OK button does.
		mMaterialDialog.setCanceledOnTouchOutside(false);
		mMaterialDialog.show();
	}
}
