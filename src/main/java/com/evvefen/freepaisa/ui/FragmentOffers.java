/*
 * Shows a paged list of offers below an invite header, loading pages first from one source and
 * then from a second (Fyber) source. A pull-to-refresh resets paging and asks for page 1 of the
 * first source. Scrolling near the bottom asks for the next page, switching to the second source
 * once ResponseHandler sets evvefen_completed, and stopping once end_of_page is set. The loading
 * flag is set before each of these requests and cleared by ResponseHandler, so refresh and scroll
 * never start a second page request while one is pending. OfferListAdapter draws each OfferVO and
 * routes taps to detail, share, invite, click-offer or browser screens, reporting them to
 * analytics and through Controller.
 */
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
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;
import java.util.ArrayList;

public class FragmentOffers extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		AbsListView.OnScrollListener {

	private final String TAG = "FreePaisa_" + FragmentOffers.class.getSimpleName();
	/**
	 * Receives the replies to every Controller request made here and updates this fragment's
	 * paging flags, header labels and adapter.
	 */
	private final ResponseHandler handler = new ResponseHandler(this, this);
	/**
	 * Last page requested from the first source; it starts at 0 so the first scroll-triggered
	 * request asks for page 1.
	 */
	private int page = 0;
	SwipeRefreshLayout swipeLayout;
	private ListView listview;
	OfferListAdapter offerListAdapter;

	/**
	 * Last page requested from the second source; it stays 0 until the first source is completed,
	 * so the first second-source request is page 1.
	 */
	int fyber_page = 0;
	/**
	 * True while a page request is pending; onRefresh and onScroll return early while it is set.
	 */
	boolean loading = false;
	/**
	 * Set by ResponseHandler when a first-source page comes back empty; from then on onScroll
	 * pages the second source.
	 */
	boolean evvefen_completed = false;
	/**
	 * Once true, onScroll stops requesting pages until onRefresh clears it.
	 */
	boolean end_of_page = false;
	/**
	 * How many rows from the end of the list the next page is requested.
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

		// Labels saved from earlier server replies are shown at once, with built-in defaults on
		// first run; the onStart request later overwrites them.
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
		// The header must be added before setAdapter in onActivityCreated, since older ListView
		// versions reject headers added after an adapter. It also counts as one item in the totals
		// that onScroll receives.
		listview.addHeaderView(listViewHeader);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// No request is made here; the spinner stays on until the first scroll callback loads a
		// page and ResponseHandler stops it.
		swipeLayout.setRefreshing(true);
		listview.setOnScrollListener(this);
		offerListAdapter = new OfferListAdapter(this, getActivity());
		listview.setAdapter(offerListAdapter);
	}

	@Override
	public void onStart() {
		super.onStart();
		Controller controller = new Controller();
		// Runs on every start, so the header text and the stored invite preferences are refreshed
		// each time the fragment becomes visible.
		controller.getInviteLabelLink(handler);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Sends a Google Analytics event under the fixed category "ui_action" with no value.
	 */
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
		// Skipping while a request is pending keeps two replies from being appended to the same
		// cleared list.
		if (loading) {
			Log.i(TAG, "already getting offers");
			return;
		}
		loading = true;
		end_of_page=false;
		evvefen_completed = false;
		// Set straight to 1, not incremented, because this request is made here rather than
		// through onScroll's page++.
		page = 1;
		fyber_page = 0;
		// Rows are cleared before the request so old offers are not mixed with the new first page.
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

		// Loads when the rows left below the visible ones are within the threshold. For example, a
		// header plus 20 offers gives totalItemCount 21; with 8 visible from item 9, 21 - 8 = 13
		// is at most 9 + 5 = 14, so the next page is requested.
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
			// Set right after the request so further scroll callbacks, which arrive often, do not
			// request the same page again.
			loading = true;
			swipeLayout.setRefreshing(true);

		}
	}

/**
 * Adapter over the accumulated offers that also handles clicks on each row's install button and
 * more-details area.
 */
static class OfferListAdapter extends BaseAdapter implements View.OnClickListener {

    final FragmentOffers fragment;
    Context mContext;

    /**
     * Format string filled with the offer's time to payout and its payout for second-source rows.
     */
    String time_to_payout_str = "";
    int red_color;
    int green_color;
    int grey_color;

    /**
     * Grows only by appends from ResponseHandler and is emptied by onRefresh; row positions index
     * directly into it.
     */
    private ArrayList<OfferVO> offers = new ArrayList<OfferVO>();

    public OfferListAdapter(FragmentOffers fragment, Context mContext) {
        super();
        this.fragment = fragment;
        this.mContext = mContext;
        this.time_to_payout_str = mContext.getResources().getString(R.string.time_to_payout_str);
        this.red_color = mContext.getResources().getColor(R.color.refresh_three);
        this.green_color = mContext.getResources().getColor(R.color.refresh_one);
        this.grey_color = mContext.getResources().getColor(R.color.dark_gray);
    }


    @Override
    public int getCount() {
        return offers == null ? 0 : offers.size();
    }

    @Override
    public Object getItem(int posi) {
        return offers.get(posi);
    }

    @Override
    public long getItemId(int posi) {
        // The item id is simply the position, so ids change when the list is cleared and refilled.
        return posi;
    }

    /**
     * Appends without notifying; the caller must call notifyDataSetChanged afterwards, as
     * ResponseHandler does.
     */
    public void addToDataSrc(ArrayList<OfferVO> offers) {
        this.offers.addAll(offers);
    }

    public void clearDataSource() {
        this.offers.clear();
    }

    @Override
    public View getView(int posi, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows find their child views once and register this adapter as their click listener.
        // Recycled rows reuse the holder saved in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_offer_item, null);
            holder.offerthumb = (ImageView) convertView.findViewById(R.id.offerthumb);
            holder.offername = (TextView) convertView.findViewById(R.id.offername);
            holder.offer_teaser = (TextView) convertView.findViewById(R.id.offer_teaser);
            holder.offer_timing = (TextView) convertView.findViewById(R.id.offer_timing);
            holder.install = (Button) convertView.findViewById(R.id.install);

            holder.install.setOnClickListener(this);
            // The font asset is loaded again for each newly inflated row, not for recycled ones.
            Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "Rupee_Foradian.ttf");
            holder.install.setTypeface(custom_font, Typeface.BOLD);
            convertView.findViewById(R.id.layout_more).setOnClickListener(this);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OfferVO offer = offers.get(posi);

        // From value 2 marks second-source offers, which show a formatted time and payout in red.
        // Other offers show the raw time to payout, green for share and invite offers and grey
        // otherwise.
        if (2 == offer.getFrom()) {
            holder.offer_timing.setTextColor(red_color);
            holder.offer_timing.setText(String.format(time_to_payout_str, offer.getTime_to_payout(), offer.getPayout()));
        } else {
            //non-fyber offers
            if (offer.getProvider().equalsIgnoreCase("share") || offer.getProvider().equalsIgnoreCase("invite")) {
                holder.offer_timing.setTextColor(green_color);
            } else {
                holder.offer_timing.setTextColor(grey_color);
            }
            holder.offer_timing.setText(offer.getTime_to_payout());
        }

        // Redeem and click offers use the alternate teaser in green; all others use the regular
        // teaser in grey.
        if (offer.getProvider().equalsIgnoreCase("redeem") || offer.getProvider().equalsIgnoreCase("click")) {
            holder.offer_teaser.setText(offer.getTeaser1());
            holder.offer_teaser.setTextColor(green_color);
        } else {
            holder.offer_teaser.setText(offer.getTeaser());
            holder.offer_teaser.setTextColor(grey_color);
        }

        holder.offername.setText(offer.getTitle());
        holder.install.setText("` " + offer.getPayout());

        // The row position is stored on the button so onClick can find the offer; it is rewritten
        // each time a row is reused.
        holder.install.setTag(R.string.pos, posi);

        CommonUtilities.displayThumb(mContext, offer.getLowres(), holder.offerthumb);

        convertView.setTag(holder);
        convertView.setTag(R.string.pos, posi);
        return convertView;
    }


    /**
     * Open Share Acitivity
     *
     * @param i Selected Offer Position
     */
    public void startShareAcitivity(int i) {
        // Guards against a tap arriving after a refresh has emptied the list.
        if (offers.size() == 0) return;

        OfferVO offer = offers.get(i);
        Intent intent = new Intent(mContext, ShareActivity.class);
        intent.putExtra("title", offer.getTitle());
        intent.putExtra("teaser", offer.getTeaser());
        intent.putExtra("message", offer.getTerms());
        intent.putExtra("offer_link", offer.getLink());
        intent.putExtra("offer_image_uri", offer.getHires());
        intent.putExtra("add_params", offer.getAddParams());
        fragment.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_more: {
                // The position tag is read back from the tapped view and used as an index into
                // offers.
                int button_index = (Integer) v.getTag(R.string.pos);

                if (offers.size() == 0) return;

                OfferVO offer = offers.get(button_index);

                // Click offers open their own list screen and skip the detail screen and its
                // events.
                if (offer.getProvider().equalsIgnoreCase("click")) {
                    Intent intent = new Intent(mContext, ClickOffersListActivity.class);
                    intent.putExtra("title", offer.getTitle());
                    intent.putExtra("offer_id", offer.getOffer_id());
                    fragment.startActivity(intent);
                    return;
                }

                Intent intent = new Intent(mContext, OfferDetailActivity.class);
                // The whole list and the position are passed so the detail screen can open on the
                // tapped offer.
                intent.putParcelableArrayListExtra("offer_list", offers);
                intent.putExtra("position", button_index);

                // Started from the host activity with request code 101, so the result goes to the
                // activity rather than to this fragment.
                fragment.getActivity().startActivityForResult(intent, 101);

                fragment.sendEvent("button_press", "offerwall_to_detail_screen");

                // First-source offers report their own provider as the source, while second-source
                // offers always report "fyber". The first argument 2 marks a detail-screen tap.
                if (offer.getFrom() == 1) {
                    fragment.sendEventToEvvefen(2, offer.getProvider(), offer.getOffer_id(), offer.getTitle(), offer.getPackage_name());
                    trackMixPanel("Offer Detail", "Offer Wall", offer.getTitle(), offer.getProvider(), offer.getOffer_id());
                } else if (offer.getFrom() == 2) {
                    fragment.sendEventToEvvefen(2, "fyber", offer.getOffer_id(), offer.getTitle(), offer.getPackage_name());
                    trackMixPanel("Offer Detail", "Offer Wall", offer.getTitle(), "fyber", offer.getOffer_id());
                }
                break;
            }

            case R.id.install: {
                int button_index = (Integer) v.getTag(R.string.pos);

                if (offers.size() == 0) return;

                OfferVO voffer = offers.get(button_index);

                // Invite, share and click offers each open their own screen and send no events.
                // Every other provider goes through the install check below.
                if (voffer.getProvider().equalsIgnoreCase("invite")) {

                    Intent intent1 = new Intent(fragment.getActivity(), InviteActivity.class);
                    fragment.startActivity(intent1);

                } else if (voffer.getProvider().equalsIgnoreCase("share")) {

                    startShareAcitivity(button_index);

                } else if (voffer.getProvider().equalsIgnoreCase("click")) {
                    Intent intent = new Intent(mContext, ClickOffersListActivity.class);
                    intent.putExtra("title", voffer.getTitle());
                    intent.putExtra("offer_id", voffer.getOffer_id());
                    fragment.startActivity(intent);
                } else {

                    String title = voffer.getTitle();

                    boolean isInstalled = false;
                    PackageManager mPm = mContext.getPackageManager();
                    try {
                        // getPackageInfo throws when the package is not found, which leaves
                        // isInstalled false. GET_UNINSTALLED_PACKAGES also matches apps removed
                        // with their data kept.
                        if (mPm != null && mPm.getPackageInfo(voffer.getPackage_name(), PackageManager.GET_UNINSTALLED_PACKAGES) != null) {
                            isInstalled = true;
                        }
                    } catch (Exception e) {
                    }

                    if (isInstalled) {
                        String msg = fragment.getString(R.string.app_already_installed);
                        Toast.makeText(mContext, String.format(msg, title), Toast.LENGTH_LONG).show();
                        // Leaves the switch, so an already installed app only gets the toast and
                        // no events are sent.
                        break;
                    } else {

                        // Redeem offers open their alternate link; all other providers open the
                        // regular link.
                        if (voffer.getProvider().equalsIgnoreCase("redeem")) {
                            CommonUtilities.startBrowser(voffer.getLink1(), voffer.getAddParams(), voffer.getShow(), fragment.getActivity(), false);
                        } else {
                            CommonUtilities.startBrowser(voffer.getLink(), voffer.getAddParams(), voffer.getShow(), fragment.getActivity(), false);
                        }

                    }

                    // Install taps are reported with the first argument 1, with the offer title in
                    // the analytics label and the source chosen as on the detail path.
                    if (voffer.getFrom() == 2) {
                        fragment.sendEvent("button_press", "offer_wall_install_FYBER_" + title);
                        fragment.sendEventToEvvefen(1, "fyber", voffer.getOffer_id(), title, voffer.getPackage_name());
                        trackMixPanel("Install", "Offer Wall", title, "fyber", voffer.getOffer_id());
                    } else if (voffer.getFrom() == 1) {
                        fragment.sendEvent("button_press", "offer_wall_install_EVVEFEN_" + title);
                        fragment.sendEventToEvvefen(1, voffer.getProvider(), voffer.getOffer_id(), title, voffer.getPackage_name());
                        trackMixPanel("Install", "Offer Wall", title, voffer.getProvider(), voffer.getOffer_id());
                    }
                }
                break;
            }
        }
    }

    void trackMixPanel(String action, String category, String name, String source, String offer_id){
    }


/**
 * Child views of one row, kept in the row's tag so recycled rows skip the view lookups.
 */
static class ViewHolder {

	ImageView offerthumb;
	TextView offername;
	TextView offer_teaser;
	TextView offer_timing;
	Button install;

}
}
}
