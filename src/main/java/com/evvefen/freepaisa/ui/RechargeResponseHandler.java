/*
 * Applies replies for FragmentRecharge: code 109 is a recharge result and 117 is an operator
 * lookup for a number. It closes the progress dialog before any branch. On success it writes the
 * verification flag and any usable auth token to preferences, then updates the fragment's fields
 * directly.
 */
package com.evvefen.freepaisa.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.PrefHelper;

class RechargeResponseHandler extends Handler {

	final FragmentRecharge fragment;

	RechargeResponseHandler(final FragmentRecharge fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Response rs = (Response) msg.obj;
		fragment.dismissProgress();
		switch (what) {
		case 109:
			if (!TextUtils.isEmpty(rs.errorMessage)) {
				Toast.makeText(MainApplication.applicationContext,
						rs.errorMessage, Toast.LENGTH_LONG).show();
				return;
			}
			if (200 != rs.httpStatus) {
				Toast.makeText(
						MainApplication.applicationContext,
						new StringBuilder().append(rs.httpStatus).append(": ")
								.append(rs.httpMessage).toString(),
						Toast.LENGTH_LONG).show();
				return;
			}
			// A non-200 application status ends silently, with no toast.
			if (200 != rs.status) {
				return;
			}
			Toast.makeText(MainApplication.applicationContext, rs.message,
					Toast.LENGTH_LONG).show();
			PrefHelper prefs = new PrefHelper(
					MainApplication.applicationContext);
			prefs.setBoolean("isverify", rs.verifystatus);
			if (!TextUtils.isEmpty(rs.authtoken)
					&& !rs.authtoken.equalsIgnoreCase("false")) {
				prefs.setString("authtoken", rs.authtoken);
			}
			// Deducts the amount used for the request from the balance parsed at click time; for
			// example, 150.0 less 50 stores "100.0".
			fragment.balFloat = fragment.balFloat - fragment.amount;
			prefs.setString("balance", "" + fragment.balFloat);
			// Failures while refreshing the display or the activity are ignored, since the new
			// balance is already saved.
			try {
				BaseActivity.updateBalanceItem();
				fragment.wallet_bal.setText(String.format(MainApplication.applicationContext.getResources()
						.getString(R.string.bal_msg), fragment.balFloat));
				((BaseActivity) fragment.getActivity()).getBalance();
			} catch (Exception ex) {
			}
			break;
		case 117:
			if (TextUtils.isEmpty(rs.errorMessage)) {
				if (200 == rs.httpStatus) {
					if (200 == rs.status) {
						prefs = new PrefHelper(
								MainApplication.applicationContext);
						prefs.setBoolean("isverify",
								rs.verifystatus);
						if (!TextUtils.isEmpty(rs.authtoken)
								&& !rs.authtoken.equalsIgnoreCase("false")) {
							prefs.setString("authtoken",
									rs.authtoken);
						}
						// A missing key, or the text "null", means no operator was found, so the
						// label resets and no plans open.
						if (TextUtils.isEmpty(rs.operator_key)
								|| "null".equalsIgnoreCase(rs.operator_key)) {
							fragment.operators.setText("Select Operator");
							return;
						}
						fragment.selected_operator_key = rs.operator_key;
						fragment.selected_operator_value = rs.operator_value;
						fragment.operators
								.setText(fragment.selected_operator_key);
						// A found operator replaces the selection, and its plans open at once on
						// the plans screen.
						fragment.plan_list = rs.planList;
						fragment.startRechargePlans();
					}
				}
			}
			break;
		default:
			break;
		}
		return;
	}
}
