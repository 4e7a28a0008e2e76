/*
 * Shows the user's wallet history as a paged list that fetches more rows while scrolling and
 * starts over on a pull-to-refresh. Requests go out through Controller.getHistory with the handler
 * and a page number. ResponseHandler handles message 112: it appends the returned rows to the
 * shared list and clears the loading and refreshing state. The page, loading and end_of_page
 * fields are shared by onRefresh, onScroll and the handler. loading blocks overlapping requests,
 * and end_of_page stops scroll fetches until a refresh resets it; it is set on an empty page or
 * any failure.
 */
package com.evvefen.freepaisa.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.network.Response;
import com.evvefen.freepaisa.util.HistoryVO;
import com.evvefen.freepaisa.util.PrefHelper;

import java.util.ArrayList;

public class WalletHistory extends ActionBarActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	private final String TAG = "FreePaisa_" + WalletHistory.class.getSimpleName();
	ProgressDialog progress;
	/**
	 * Holds this activity so the static handler class can update its fields and views when a
	 * result message arrives.
	 */
	ResponseHandler handler = new ResponseHandler(this);
	/**
	 * The adapter reads and changes this same list instance: rows are added through addToDataSrc
	 * and removed only by clearDataSource on refresh.
	 */
	ArrayList<HistoryVO> historyArrayList = new ArrayList<HistoryVO>();
	ListView listview;
	SwipeRefreshLayout swipeLayout;
	HistoryListAdapter historyAdapter;
	/**
	 * Last page number requested; it is 0 until the first fetch, so onScroll's increment or
	 * onRefresh makes that fetch page 1.
	 */
	int page = 0;
	boolean loading = false, end_of_page = false;
	/**
	 * Number of rows from the end of the list at which onScroll asks for the next page.
	 */
	private int visibleThreshold = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actv_history);

		if (getSupportActionBar() != null) {
			ActionBar actionbar = getSupportActionBar();
			actionbar.setDisplayShowTitleEnabled(true);
			actionbar.setDisplayShowHomeEnabled(true);
			actionbar.setDisplayHomeAsUpEnabled(true);
		}

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.yellow, R.color.red);
		swipeLayout.setOnRefreshListener(this);

		listview = (ListView) findViewById(R.id.history_fragment_listview);
		listview.setOnScrollListener(this);

		historyAdapter = new HistoryListAdapter(historyArrayList, this);
		listview.setAdapter(historyAdapter);

		// The dialog and spinner stay up until the first response reaches the handler; no request
		// is sent here, so the first page comes from onScroll or onRefresh.
		showLoading();
		swipeLayout.setRefreshing(true);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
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
	 * Renders HistoryVO rows from the list it was given; after addToDataSrc or clearDataSource the
	 * caller must call notifyDataSetChanged, as the activity does.
	 */
	static class HistoryListAdapter extends BaseAdapter {

		ArrayList<HistoryVO> historyList;
		Context mContext;

		public HistoryListAdapter(ArrayList<HistoryVO> historyList, Context c) {
			super();
			this.historyList = historyList;
			this.mContext = c;
		}

		@Override
		public int getCount() {
			return historyList == null ? 0 : historyList.size();
		}

		@Override
		public Object getItem(int position) {
			return historyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public void addToDataSrc(ArrayList<HistoryVO> list) {
			historyList.addAll(list);
		}

		public void clearDataSource() {
			historyList.clear();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			LayoutInflater inflator;

			if (null == convertView) {
				holder = new ViewHolder();
				inflator = LayoutInflater.from(mContext);
				convertView = inflator.inflate(R.layout.listview_item, null);

				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
				// The font goes on the two amount views, whose text below is built with a leading
				// backtick character.
				Typeface face = Typeface.createFromAsset(mContext.getAssets(), "Rupee_Foradian.ttf");
				holder.history_cr_dr = (TextView) convertView.findViewById(R.id.history_cr_dr);
				holder.history_cr_dr.setTypeface(face, Typeface.NORMAL);

				holder.history_status = (TextView) convertView.findViewById(R.id.history_status);
				holder.history_status.setTypeface(face, Typeface.NORMAL);

				holder.history_date = (TextView) convertView.findViewById(R.id.history_date);
			} else {
				// Recycled rows carry their holder as the tag, which is set at the end of every
				// getView call.
				holder = (ViewHolder) convertView.getTag();
			}

			HistoryVO vo = historyList.get(position);
			// Rows split on the process field: recharge rows show number as the title, dynamic
			// rows choose the badge background by whether number equals credit, and any other
			// process always gets the same background.
			if (vo.getProcess().equalsIgnoreCase("recharge")) {

				// For recharge rows app_name carries the result status, so SUCCESS gets one badge
				// background and every other value gets the other.
				if ("SUCCESS".equalsIgnoreCase(vo.getApp_name())) {
					holder.history_cr_dr.setBackgroundResource(R.drawable.ishtah_history_cr);
				} else {
					holder.history_cr_dr.setBackgroundResource(R.drawable.ishtah_history_dr);
				}

				holder.tv_title.setText(vo.getNumber());
				holder.tv_msg.setText(vo.getMsg());
				holder.history_cr_dr.setText("`" + vo.getAmount());
				holder.history_status.setText("Status: " + vo.getApp_name());
			} else if (vo.getProcess().equalsIgnoreCase("dynamic")) {
				holder.tv_title.setText(vo.getApp_name());
				holder.history_cr_dr.setText("` " + vo.getValue());
				if (vo.getNumber().equalsIgnoreCase("credit")) {
					holder.history_cr_dr.setBackgroundResource(R.drawable.ishtah_history_dr);
				} else {
					holder.history_cr_dr.setBackgroundResource(R.drawable.ishtah_history_cr);
				}
				holder.tv_msg.setText(vo.getMsg());
				holder.history_status.setText("Total wallet ` " + vo.getAmount());
			} else {
				holder.tv_title.setText(vo.getApp_name());
				holder.tv_msg.setText(vo.getMsg());
				holder.history_cr_dr.setText("` " + vo.getValue());
				holder.history_cr_dr.setBackgroundResource(R.drawable.ishtah_history_dr);
				holder.history_status.setText("Total wallet ` " + vo.getAmount());
			}
			holder.history_date.setText(vo.getCreated_at());
			convertView.setTag(holder);

			return convertView;
		}

	}

	static class ViewHolder {
		TextView tv_title, tv_msg;
		TextView history_cr_dr, history_status, history_date;
	}

	/**
	 * A Handler built with no looper argument uses the looper of the creating thread; this field
	 * is initialised while the activity is constructed on the main thread, so handleMessage may
	 * touch views directly.
	 */
	static class ResponseHandler extends Handler {

		final WalletHistory activity;

		ResponseHandler(WalletHistory activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final int status = msg.what;
			// Every message's obj is cast to Response before the switch, but only what 112 is
			// acted on.
			Response response = (Response) msg.obj;

			switch (status) {
			case 112:
				activity.dismissLoading();
				// A non-empty errorMessage means the request failed; end_of_page is set, so
				// scrolling won't retry until a pull-to-refresh.
				if (!TextUtils.isEmpty(response.errorMessage)) {
					// fail to get history..
					activity.loading = false;
					activity.swipeLayout.setRefreshing(false);
					activity.end_of_page = true;
					Toast.makeText(MainApplication.applicationContext, response.errorMessage, Toast.LENGTH_LONG).show();
				} else {
					// all right. so now get the msg..
					if (200 == response.httpStatus) {
						// Both the HTTP status and the status field in the body must be 200 for
						// rows to be used.
						if (200 == response.status) {
							PrefHelper pref = new PrefHelper(MainApplication.applicationContext);
							pref.setBoolean("isverify", response.verifystatus);
							// The stored token is replaced only when the response carries a
							// non-empty value other than the text false.
							if (!TextUtils.isEmpty(response.authtoken) && !response.authtoken.equalsIgnoreCase("false")) {
								pref.setString("authtoken", response.authtoken);
							}
							// A non-empty page is appended and end_of_page stays false, so the
							// next scroll near the end requests page + 1.
							if (response.historyList != null && response.historyList.size() > 0) {
								activity.loading = false;
								activity.swipeLayout.setRefreshing(false);
								activity.historyAdapter.addToDataSrc(response.historyList);
								activity.historyAdapter.notifyDataSetChanged();
							} else {
								// An empty page 1 means there is no history, so the no-history
								// dialog is shown; an empty later page only marks the end of the
								// list.
								if (activity.page == 1) {
									// no history at all
									activity.loading = false;
									activity.swipeLayout.setRefreshing(false);
									activity.end_of_page = true;
									activity.showAlert();
								} else {
									// it was not first page, so there might be the data from last page
									activity.loading = false;
									activity.swipeLayout.setRefreshing(false);
									activity.end_of_page = true;
								}
							}
						} else {
							// unknown status
							activity.loading = false;
							activity.swipeLayout.setRefreshing(false);
							activity.end_of_page = true;
						}
					} else {
						// unknown http status
						activity.loading = false;
						activity.swipeLayout.setRefreshing(false);
						activity.end_of_page = true;
						Toast.makeText(MainApplication.applicationContext,
								String.valueOf(response.httpStatus) + ": " + response.httpMessage, Toast.LENGTH_LONG)
								.show();
					}
				}
				break;
			}
		}
	}

	/**
	 * Blocking, non-cancelable dialog; any exception while showing it is ignored, so the screen
	 * still opens.
	 */
	void showLoading() {
		try {
			progress = ProgressDialog.show(this, null, "Please wait...");
			progress.setCancelable(false);
		} catch (Exception e) {
		}
	}

	void dismissLoading() {
		try {
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
				// Cleared so later calls do nothing until showLoading creates a new dialog.
				progress = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onRefresh() {
		Log.i(TAG, "on refresh");
		// A refresh while a request is in flight is ignored, so the results of two requests never
		// mix in the list.
		if (loading) {
			Log.i(TAG, "already getting history");
		} else {
			loading = true;
			end_of_page = false;
			// Restarts from page 1 and empties the list before the request, so the handler's
			// append rebuilds it from scratch.
			page = 1;
			historyAdapter.clearDataSource();
			historyAdapter.notifyDataSetChanged();
			new Controller().getHistory(handler, page);
		}
	}

	/**
	 * Shown only for an empty first page. The message is the DEF_MSG format string filled with the
	 * stored balance, or 0.0 if none is stored, and the button closes this screen.
	 */
	void showAlert() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(WalletHistory.this);
			builder.setPositiveButton("Download apps", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					finish();
				}
			});
			String bal = new PrefHelper(WalletHistory.this).getString("balance", "0.0");
			String msg = String.format(getResources().getString(R.string.DEF_MSG), bal);

			builder.setTitle("No history").setMessage(msg).setCancelable(true).show();
		} catch (Exception e) {

		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example for the else-if: with 20 rows, 8 visible and the first visible at index 7, 20 -
		// 8 = 12 and 7 + 5 = 12, so the next page is requested; at index 6 it is not, since 12 >
		// 11.
		if (end_of_page || loading) {
			// we have got the whole list.
			// or the next page is loading
			// do nothing
		} else if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// start getting next page of history
			page = page + 1;
			// getting next page
			new Controller().getHistory(handler, page);
			// loading is set as soon as the request is issued, so the scroll callbacks that keep
			// firing don't request the same page again.
			loading = true;
			swipeLayout.setRefreshing(true);
		}
	}
}
