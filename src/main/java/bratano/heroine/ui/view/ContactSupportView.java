/*
 * Inflates a layout with two call buttons and one email button into this LinearLayout and forwards
 * their clicks to a listener given at construction. onClick turns the tapped button's text into a
 * contact string and pairs it with CALL_TYPE or EMAIL_TYPE.
 */
package bratano.heroine.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import bratano.heroine.R;

public class ContactSupportView extends LinearLayout implements View.OnClickListener {

    private Button mCall1;
    private Button mCall2;
    private Button mEmail;
    private View parent;
    /**
     * Set by every constructor and called in onClick without a null check, so it must be non-null
     * before any button is tapped.
     */
    private IContactSupportListener mIContactSupportListener;

    /**
     * Passed as contactType so the listener can tell a "tel:" string (CALL_TYPE) from plain email
     * text (EMAIL_TYPE).
     */
    public static final int CALL_TYPE = 0;
    public static final int EMAIL_TYPE = 1;

    public ContactSupportView(Context context, IContactSupportListener mIContactSupportListener) {
        super(context);
        this.mIContactSupportListener = mIContactSupportListener;
        createUI();
    }

    public ContactSupportView(Context context, AttributeSet attrs, IContactSupportListener mIContactSupportListener) {
        super(context, attrs);
        this.mIContactSupportListener = mIContactSupportListener;
        createUI();
    }

    public ContactSupportView(Context context, AttributeSet attrs, int defStyleAttr, IContactSupportListener mIContactSupportListener) {
        super(context, attrs, defStyleAttr);
        this.mIContactSupportListener = mIContactSupportListener;
        createUI();
    }

    private void createUI() {
        // Passing this as root attaches the inflated views here and returns this view, so the
        // lookups below search its own children.
        parent = LayoutInflater.from(getContext()).inflate(R.layout.contact_support_dialog, this);
        mCall1 = (Button) parent.findViewById(R.id.btnCall1);
        mCall2 = (Button) parent.findViewById(R.id.btnCall2);
        mEmail = (Button) parent.findViewById(R.id.btnSupportEmail);
        mCall1.setOnClickListener(this);
        mCall2.setOnClickListener(this);
        mEmail.setOnClickListener(this);
    }

    /**
     * Contact Support Listener
     */
    public interface IContactSupportListener {
        public void onContactSupportSelected(String contact, int contactType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCall1:
                // A button showing 0123 yields "tel:0123" with CALL_TYPE, and the second call
                // button uses the same form.
                mIContactSupportListener.onContactSupportSelected("tel:" + mCall1.getText().toString(), CALL_TYPE);
                break;
            case R.id.btnCall2:
                mIContactSupportListener.onContactSupportSelected("tel:" + mCall2.getText().toString(), CALL_TYPE);
                break;
            case R.id.btnSupportEmail:
                // The email text is passed without any scheme prefix.
                mIContactSupportListener.onContactSupportSelected(mEmail.getText().toString(), EMAIL_TYPE);
                break;
            default:
                break;
        }
    }
}
