/*
 * Lets the user pick a mobile operator from a list fetched from the server and returns the choice
 * to the caller. The intent extra "which" picks the request: 1 for prepaid, 2 for postpaid. Any
 * other value shows a toast and leaves the list empty. OperatorListResponseHandler dismisses the
 * progress dialog and fills the adapter when the response arrives. A tapped row returns its text
 * as "key" and its tagged operator id as "value" with RESULT_OK.
 */
package com.evvefen.freepaisa.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;

public class OperatorListActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {
	ListView list;
	OperatorListAdapter adapter;
	ProgressDialog progress;
	/**
	 * Created with the activity, so the handler can reach its adapter and progress dialog.
	 */
	OperatorListResponseHandler handler = new OperatorListResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operator_list);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(this);
		// A null data source gives zero rows until the handler sets a list.
		adapter = new OperatorListAdapter(null, this);
		list.setAdapter(adapter);

		switch (getIntent().getIntExtra("which", 0)) {
		case 1:
			showProgress();
			new Controller().getPrepaidOperator(handler);
			break;
		case 2:
			showProgress();
			new Controller().getPostpaidOperator(handler);
			break;
		default:
			Toast.makeText(this, "Invalid request", Toast.LENGTH_LONG).show();

		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv = true;
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		default:
			rv = super.onOptionsItemSelected(item);
			break;
		}
		return rv;
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * A dialog is created only if none is held. It cannot be cancelled, so the user waits for the
	 * response, and any exception while showing it is ignored.
	 */
	void showProgress() {
		try {
			if (progress == null) {
				progress = ProgressDialog.show(this,
						null, "Please wait...");
				progress.setCancelable(false);
			}
		} catch (Exception e) {

		}
	}

	void dismissProgress() {

		try {
			if (progress != null) {
				// The field is cleared only when the dialog was showing. A held dialog that is not
				// showing stays referenced, so showProgress will not create another.
				if (progress.isShowing()) {
					progress.dismiss();
					progress = null;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row view is cast to TextView for its text. The id comes from the keyed tag that
		// OperatorListAdapter sets on each row.
		String key = ((TextView) view).getText().toString();
		String value = view.getTag(R.id.tv_operator_id).toString();
		Intent intent = new Intent();
		intent.putExtra("key", key);
		intent.putExtra("value", value);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
