package bratano.heroine.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.nispok.snackbar.Snackbar;

import bratano.common.apirequest.INetworkListener;
import bratano.common.model.apierror.APIError;
import bratano.common.util.NavigationListener;
import bratano.heroine.R;

/**
 * Base of the app's screens: the host activity as navigation, a progress dialog for server calls,
 * and the server's answer handling that subclasses extend.
 */
public class BaseFragment extends Fragment implements INetworkListener {

	protected NavigationListener mNavigationListener;
	protected ProgressDialog mProgressDialog;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mNavigationListener = (NavigationListener) context;
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage("Please wait...");
		mProgressDialog.setCancelable(false);
	}

	@Override
	public void onSuccess(Object object) {
		mProgressDialog.dismiss();
	}

	/**
	 * Shows the server's message, or the general one when the answer carries none.
	 */
	@Override
	public void onError(Exception e, APIError apiError) {
		mProgressDialog.dismiss();
		String errorMessage;
		if (apiError != null && apiError.error != null && apiError.error.message != null) {
			errorMessage = apiError.error.message;
		} else {
			errorMessage = getString(R.string.general_error_message);
		}
		Snackbar.with(getActivity()).text(errorMessage).show(getActivity());
	}
}
