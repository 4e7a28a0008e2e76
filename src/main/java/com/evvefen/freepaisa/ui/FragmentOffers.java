package com.evvefen.freepaisa.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.PrefHelper;

/**
 * Offer wall list. It pages through the first offer source, then switches to the "fyber" source
 * once a first-source page comes back empty. The invite header sits above the rows.
 */
public class FragmentOffers extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		AbsListView.OnScrollListener {

	private final String TAG = "FreePaisa_" + FragmentOffers.class.getSimpleName();
	/**
	 * Both arguments are this fragment. The handler keeps one as a strong field and the other
	 * behind a WeakReference.
	 */
	private final ResponseHandler handler = new ResponseHandler(this, this);
	private int page = 0;
	SwipeRefreshLayout swipeLayout;
	private ListView listview;
	OfferListAdapter offerListAdapter;

	int fyber_page = 0;
	/**
	 * Set while a request is in flight so scroll and refresh don't send a second one. Only
	 * ResponseHandler clears it.
	 */
	boolean loading = false;
	boolean evvefen_completed = false;
	/**
	 * Once set, scrolling requests nothing more until onRefresh resets it.
	 */
	boolean end_of_page = false;
	/**
	 * A new page is requested when five or fewer rows remain below the visible ones.
	 */
	private int visibleThreshold = 5;
	
	private RelativeLayout invite_header_view;
	TextView tv_invite;
	TextView btn_invite;
	String invite_text;
	String btn_text;

	public static FragmentOffers newInstance() {
		FragmentOffers offer = new FragmentOffers();
		offer.setHasOptionsMenu(true);
		return offer;
	}

	public FragmentOffers() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_offers, null);

		swipeLayout = (SwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_container);
		swipeLayout.setColorSchemeResources(R.color.refresh_one,
				R.color.refresh_two, R.color.refresh_three,
				R.color.refresh_four);
		swipeLayout.setOnRefreshListener(this);
		listview = (ListView) rootView.findViewById(R.id.listView1);

		//header
		View listViewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_invitedownline, null);
		invite_header_view = (RelativeLayout) listViewHeader.findViewById(R.id.invite_header_id);
		tv_invite = (TextView) listViewHeader.findViewById(R.id.tv_invite);
		btn_invite = (TextView) listViewHeader.findViewById(R.id.btn_invite);

		PrefHelper pref = new PrefHelper(MainApplication.applicationContext);

		invite_text = pref.getString("prefinvitelbltxt", "Earn Unlimited FREE recharge by inviting your friends.");
		btn_text = pref.getString("prefinvitelblbtntxt", "Invite");

		tv_invite.setText(invite_text);
		btn_invite.setText(btn_text);

		invite_header_view.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),InviteActivity.class);
				startActivity(intent);
				sendEvent("button_press", "offer_wall_invite");

			}
		});
		listview.addHeaderView(listViewHeader);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only the indicator is turned on here. With an empty or short list, the onScroll
		// threshold test passes at once, and that sends the first request.
		swipeLayout.setRefreshing(true);
		listview.setOnScrollListener(this);
		offerListAdapter = new OfferListAdapter(this, getActivity());
		listview.setAdapter(offerListAdapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		Controller controller = new Controller();
		// The reply arrives as message 127 and updates the invite header and the stored invite
		// prefs.
		controller.getInviteLabelLink(handler);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	final void sendEvent(String action, String label) {
		EasyTracker easyTracker = EasyTracker
				.getInstance(MainApplication.applicationContext);
		easyTracker.send(MapBuilder.createEvent("ui_action", // Event category
																// (required)
				action, // Event action (required)
				label, // Event label
				null) // Event value
				.build());
	}


	/**
	 * 
	 * @param in
	 *            int 1 if installed 2 if clicked
	 * @param source
	 *            String source (EVVEFEN / FYBER / etc)
	 * @param offer_id
	 *            String offer id
	 * 
	 */
	final void sendEventToEvvefen(int in, String source, String offer_id, String title, String package_name) {
		Controller controller = new Controller();
		controller.sendEvents(in, source, offer_id, title, package_name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener#
	 * onRefresh()
	 */
	@Override
	public void onRefresh() {
		Log.i(TAG, "on refresh");
		if (loading) {
			Log.i(TAG, "already getting offers");
			return;
		}
		loading = true;
		// Reset all paging state. page is 1 because this call requests page 1 directly, while
		// onScroll increments before requesting. fyber_page 0 makes the first switch ask for page
		// 1.
		end_of_page=false;
		evvefen_completed = false;
		page = 1;
		fyber_page = 0;
		// Clear before requesting so new pages are not appended after the old ones.
		offerListAdapter.clearDataSource();
		offerListAdapter.notifyDataSetChanged();
		Controller controller = new Controller();
		controller.getEvvefenOffers(handler, page);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(
	 * android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.
	 * AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {

		if (end_of_page) return;
		if (loading) return;

		// Example: 30 rows in total, 8 visible, first visible 20. Since 22 <= 25, the next page is
		// requested.
		if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
			// 1. end of offers returned in evvefen offers
			Controller controller = new Controller();
			// ResponseHandler sets evvefen_completed when a page from the first source returns no
			// offers.
			if (evvefen_completed) {
				// 2. get fyber offer list

				fyber_page++;
				controller.getFyberOffers(handler, fyber_page);
			} else {
				// 3 get evvefen offer list

				page++;
				controller.getEvvefenOffers(handler, page);
			}
			// Set after the request is sent. It stays true until the handler's reply clears it.
			loading = true;
			swipeLayout.setRefreshing(true);

		}
	}
}
