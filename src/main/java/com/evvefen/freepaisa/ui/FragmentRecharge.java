/*
 * Collects a mobile number, operator and amount for a prepaid recharge or a postpaid bill payment,
 * checks them against the stored verification flag and wallet balance, and sends the request
 * through Controller. Typing a tenth digit or switching the radio group asks Controller to look up
 * the number's operator; RechargeResponseHandler then fills in the operator and plan list and
 * opens the plans screen. Child activities return results by request code: 100 for the operator
 * picker, 101 for a contact pick and 102 for a chosen plan price. After a successful recharge the
 * handler reads amount and balFloat to deduct the spend, so both must still hold the values used
 * for the request.
 */
package com.evvefen.freepaisa.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.PrefHelper;
import com.evvefen.freepaisa.util.RechargePlanVO;

import java.util.ArrayList;

public class FragmentRecharge extends Fragment implements TextWatcher,
		OnClickListener, OnTouchListener, OnCheckedChangeListener {

	/**
	 * Shared by the recharge request and every operator lookup; it tells replies apart by message
	 * code.
	 */
	RechargeResponseHandler handler = new RechargeResponseHandler(
			FragmentRecharge.this);

	Button operators;
	EditText mobile_number, recharge_amount;
	TextView wallet_bal, min_amt;
	RadioButton radioPrepaid, radioPostpaid;
	RadioGroup radioGroup;
	Button btnRecharge;

	ProgressDialog progress;
	private final String TAG = "FreePaisa_"+FragmentRecharge.class.getSimpleName();
	
	/**
	 * The key is shown on the operators button; the value is what the recharge request sends.
	 */
	String selected_operator_key = "";
	String selected_operator_value = "";

	/**
	 * Plans from the last operator lookup, handed to the plans screen. They are cleared when the
	 * operator or number changes, and the field is null until a lookup succeeds.
	 */
	ArrayList<RechargePlanVO> plan_list;
	/**
	 * Amount and balance of the last recharge attempt. The response handler subtracts one from the
	 * other after a success.
	 */
	int amount = 0;
	float balFloat = 0.0f;

	/**
	 * Placeholder operator label; validation treats it, ignoring case, as no operator chosen.
	 */
	private final String default_operator = "Select Operator";

	public static FragmentRecharge newInstance() {
		FragmentRecharge f = new FragmentRecharge();
		f.setHasOptionsMenu(true);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v = inflater.inflate(R.layout.fragment_recharge, null);

		operators = (Button) v.findViewById(R.id.operators);
		operators.setOnClickListener(this);
		mobile_number = (EditText) v.findViewById(R.id.mobile_number);
		mobile_number.addTextChangedListener(this);
		mobile_number.setOnTouchListener(this);
		recharge_amount = (EditText) v.findViewById(R.id.recharge_amount);
		recharge_amount.setOnTouchListener(this);
		btnRecharge = (Button) v.findViewById(R.id.btnRecharge);
		btnRecharge.setOnClickListener(this);
		radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(this);
		radioPrepaid = (RadioButton) v.findViewById(R.id.prepaid);
		radioPostpaid = (RadioButton) v.findViewById(R.id.postpaid);
		wallet_bal = (TextView) v.findViewById(R.id.wallet_bal);
		min_amt = (TextView) v.findViewById(R.id.txt_recharge_amount_inr);
		min_amt.setText(R.string.txt_minimum_recharge_amount);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		PrefHelper prefs = new PrefHelper(getActivity());
		// Reloads the balance from preferences on every resume, defaulting to "0.0", so a balance
		// written elsewhere shows when the screen returns.
		String balance = prefs.getString("balance", "0.0");
		wallet_bal.setText(String.format(getResources().getString(
				R.string.bal_msg), balance));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.operators:
			// Opens the operator list for the current mode, 1 for prepaid and 2 for postpaid; with
			// no radio checked nothing opens.
			if (radioGroup.getCheckedRadioButtonId() == R.id.prepaid) {
				Intent intent = new Intent(getActivity(),
						OperatorListActivity.class);
				intent.putExtra("which", 1);
				startActivityForResult(intent, 100);
			} else if (radioGroup.getCheckedRadioButtonId() == R.id.postpaid) {
				Intent intent = new Intent(getActivity(),
						OperatorListActivity.class);
				intent.putExtra("which", 2);
				startActivityForResult(intent, 100);
			}
			break;

		case R.id.btnRecharge:
			PrefHelper prefs = new PrefHelper(getActivity());
			String balance = prefs.getString("balance", "0.0");
			boolean isVerified = prefs.getBoolean("isverify",
					false);
			String _mobile = mobile_number.getText().toString().trim();
			String _operator = operators.getText().toString().trim();
			try {
				amount = Integer.parseInt(recharge_amount.getText().toString()
						.trim());
			} catch (Exception ex) {
				ex.printStackTrace();
				// an unparsable entry must not reuse the previous amount
				amount = 0;
			}
			// If parsing fails, balFloat keeps whatever value it last held.
			try {
				balFloat = Float.parseFloat(balance);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// Checks run in order: verified, number present and at least 10 characters, operator
			// chosen, minimum amount for the mode, then enough balance. The first failure shows a
			// toast and stops.
			if (!isVerified) {
				Toast.makeText(
						getActivity(),
						"You are not verified user. Please click on resend verification email option to send verification email again.",
						Toast.LENGTH_LONG).show();
				// For unverified users, the drawer is opened on the app's base activity if one is
				// registered.
				MainApplication ma = (MainApplication) getActivity()
						.getApplicationContext();
				if (ma.getBaseActivity() != null) {
					ma.getBaseActivity().openDrawer();
				}
				return;
			}
			if (TextUtils.isEmpty(_mobile)) {
				Toast.makeText(getActivity(), "Please enter mobile number",
						Toast.LENGTH_LONG).show();
				return;
			} else if (_mobile.length() < 10) {
				Toast.makeText(getActivity(),
						"Mobile number is not valid. It should be 10 digits.",
						Toast.LENGTH_LONG).show();
				return;
			}
			if (TextUtils.isEmpty(_operator)
					|| _operator.equalsIgnoreCase(default_operator)) {
				Toast.makeText(getActivity(), "Please select operator",
						Toast.LENGTH_LONG).show();
				return;
			}
			// Prepaid needs at least 10 and postpaid at least 100, so a postpaid amount of 50 is
			// refused. With no radio checked, neither minimum applies.
			if (radioGroup.getCheckedRadioButtonId() == R.id.prepaid
					&& amount < 10) {
				Toast.makeText(
						getActivity(),
						"Please enter valid recharge amount. Minimum recharge amount is Rs.10",
						Toast.LENGTH_LONG).show();
				return;
			} else if (radioGroup.getCheckedRadioButtonId() == R.id.postpaid
					&& amount < 100) {
				Toast.makeText(
						getActivity(),
						"Please enter valid bill amount. Minimum bill pay amount is Rs.100",
						Toast.LENGTH_LONG).show();
				return;
			}
			// Compares whole rupees with the float balance: a balance of 99.5 with an amount of
			// 100 is refused.
			if (balFloat < amount) {
				Toast.makeText(getActivity(), "Insufficient balance.",
						Toast.LENGTH_LONG).show();
				return;
			}
			// RechargeResponseHandler dismisses this dialog when the reply arrives.
			showProgress();
			// The operator's value, not its displayed key, goes to the server.
			new Controller().getRecharge(handler, amount, selected_operator_value,
					_mobile);
			sendEvent("button_press", "recharge");
			int id = radioGroup.getCheckedRadioButtonId();
			if (id == R.id.prepaid) {
				trackMixPanel("Recharge", _mobile, _operator, "Prepaid", ""+amount);
			} else {
				trackMixPanel("Recharge", _mobile, _operator, "Postpaid", ""+amount);
			}
			break;
		default:
			break;
		}
		return;

	}

	/**
	 * Sends a Google Analytics event under category "ui_action" with no value.
	 */
	private void sendEvent(String action, String label) {
		Tracker easyTracker = EasyTracker.getInstance(getActivity());
		easyTracker.send(MapBuilder
				.createEvent("ui_action", // Event category
						action, // Event action
						label, // Event label
						null) // Event value
				.build());
	}

	void trackMixPanel(String event_name, String number, String operator, String type, String amount){
	}
	
	void showProgress() {
		try {
			progress = ProgressDialog.show(getActivity(), null,
					"Please wait...");
			progress.setCancelable(false);
		} catch (Exception ex) {
		}
	}

	void dismissProgress() {
		try {
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
				progress = null;
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching mode invalidates the chosen operator, so the label resets. For a complete
		// 10-digit number the operator is looked up again, with 1 for postpaid or 0 for prepaid.
		operators.setText(default_operator);
		if (checkedId == R.id.postpaid) {
			btnRecharge.setText("Pay Bill");
			min_amt.setText(R.string.txt_minimum_recharge_amount_bill);
			String _mobile = mobile_number.getText().toString().trim();
			if (_mobile.length() == 10) {
				new Controller().getOpFromNum(handler, _mobile, 1, 1);
			}
		} else if (checkedId == R.id.prepaid) {
			btnRecharge.setText("Recharge");
			min_amt.setText(R.string.txt_minimum_recharge_amount);
			String _mobile = mobile_number.getText().toString().trim();
			if (_mobile.length() == 10) {
				new Controller().getOpFromNum(handler, _mobile, 0, 1);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so a cancelled or failed child changes nothing.
		if (resultCode != -1) {
			return;
		}
		if (requestCode == 100) {
			// Picking an operator by hand discards plans fetched for the previous one.
			selected_operator_key = data.getStringExtra("key");
			selected_operator_value = data.getStringExtra("value");
			operators.setText(selected_operator_key);
			if(plan_list != null){
				plan_list.clear();
			}
		} else if (requestCode == 102) {
			// The plans screen returns the chosen plan's price as text.
			recharge_amount.setText(data.getStringExtra("price"));
		} else if (requestCode == 101) {
			// Clearing first means an invalid contact leaves the field empty; clearing also fires
			// onTextChanged, which resets the operator.
			mobile_number.setText("");

			Uri contactData = data.getData();
			Cursor cur = getActivity().getContentResolver().query(contactData,
					null, null, null, null);
			if (cur != null && cur.moveToFirst()) {
				try {
					int phoneIdx = cur
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					String number = cur.getString(phoneIdx);
					cur.close();
					Log.i(TAG, "Number before "+number);
					// Keeps digits and commas, accepts 10 to 12 characters and keeps the last 10.
					// For example, "+91 12345 67890" becomes "911234567890" and then "1234567890".
					number = number.replaceAll("[^0-9,]+", "");
					Log.i(TAG, "Number after "+number);
					if (number.length() < 10 || number.length() > 12) {
						Toast.makeText(getActivity(),
								"Number is not valid.", Toast.LENGTH_LONG)
								.show();
						return;
					} else {
						number = number
								.substring(number.length() - 10);
						mobile_number.setText(number);
					}
				} catch (Exception ex) {

				}
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction()) {
			// Index of the right-hand drawable in the array that getCompoundDrawables returns
			// (left, top, right, bottom).
			final int DRAWABLE_RIGHT = 2;
			switch (v.getId()) {
			case R.id.mobile_number:
				Drawable d = mobile_number.getCompoundDrawables()[DRAWABLE_RIGHT];
				// A tap counts as hitting the icon when its raw X lies within the drawable's width
				// plus 20 pixels of the field's right edge.
				if (d != null
						&& event.getRawX() >= (mobile_number.getRight()
								- d.getBounds().width() - 20)) {
					Intent intent = new Intent(Intent.ACTION_PICK,
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
					startActivityForResult(intent, 101);
					// Returning true consumes the tap, so the field does not handle it as ordinary
					// input.
					return true;
				}
				break;
			case R.id.recharge_amount:
				d = recharge_amount.getCompoundDrawables()[DRAWABLE_RIGHT];
				if (d != null
						&& event.getRawX() >= recharge_amount.getRight()
								- d.getBounds().width() - 20) {
					String _mobile = mobile_number.getText().toString().trim();
					// Plans depend on the operator, which is only looked up for a 10-digit number.
					if (_mobile.length() != 10) {
						Toast.makeText(getActivity(),
								"Please enter valid mobile number.",
								Toast.LENGTH_LONG).show();
						return true;
					}
					startRechargePlans();
					return true;
				}
				break;
			default:
				break;
			}
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Every change that reaches exactly 10 characters triggers a lookup. Any other length
		// drops the operator and plans, so a stale match is not kept.
		if (s.length() == 10) {
			Controller c = new Controller();
			if (radioGroup.getCheckedRadioButtonId() == R.id.prepaid) {
				c.getOpFromNum(handler, s.toString(), 0, 1);
			} else {
				c.getOpFromNum(handler, s.toString(), 1, 1);
			}

		}else{
			operators.setText(default_operator);
			if(plan_list != null){
				plan_list.clear();
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	/**
	 * plan_list may be null if no lookup has filled it. pre_post is 1 for postpaid, 0 for prepaid
	 * and absent if neither is checked. The activity check matters because the response handler
	 * can call this after the fragment has left its activity; the chosen price comes back under
	 * request code 102.
	 */
	final void startRechargePlans() {
		if (getActivity() != null) {
			Intent intent = new Intent(getActivity(),
					RechargePlansActivity.class);
			intent.putParcelableArrayListExtra("plan_list", plan_list);
			intent.putExtra("mobile", mobile_number.getText().toString().trim());
			int _checkedId = radioGroup.getCheckedRadioButtonId();
			if (_checkedId == R.id.postpaid) {
				intent.putExtra("pre_post", 1);
			} else if (_checkedId == R.id.prepaid) {
				intent.putExtra("pre_post", 0);
			}
			startActivityForResult(intent, 102);
		}
	}

}
