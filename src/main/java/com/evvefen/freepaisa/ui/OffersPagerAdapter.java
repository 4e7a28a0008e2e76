/*
 * Builds one pager page per OfferVO and handles clicks on each page's close, payout and action
 * buttons. A page's texts and colours depend on the offer's provider string ("invite", "share",
 * "click", "redeem", or anything else treated as an install) and on its getFrom() value, 1 or 2.
 * The payout and action buttons carry their page position as a tag, so onClick can find the offer.
 * Clicks call back into OfferDetailActivity to share, log in or finish, or they open a browser
 * through CommonUtilities and send Google Analytics and Controller events.
 */
package com.evvefen.freepaisa.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.network.Controller;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;

import java.util.ArrayList;

class OffersPagerAdapter extends PagerAdapter implements View.OnClickListener {

	private ArrayList<OfferVO> _offersList;
	private LayoutInflater inflater;
	private Context mContext;
	final OfferDetailActivity activity;
	/**
	 * Colours are resolved once here and reused for every page.
	 */
	int green_color, red_color, grey_color;
	/**
	 * Format strings from resources, filled by String.format in instantiateItem.
	 */
	String time_to_payout_str = "", wallet_info = "", offer_desc = "";

	public OffersPagerAdapter(OfferDetailActivity activity, Context context,
			ArrayList<OfferVO> array) {
		this.activity = activity;
		this.mContext = context;
		this._offersList = array;

		time_to_payout_str = this.mContext.getResources().getString(
				R.string.time_to_payout);
		wallet_info = this.mContext.getResources().getString(
				R.string.wallet_money);
		offer_desc = this.mContext.getResources().getString(
				R.string.offer_desc);

		red_color = this.mContext.getResources().getColor(R.color.red);
		green_color = this.mContext.getResources().getColor(R.color.green);
		grey_color = this.mContext.getResources().getColor(R.color.grey);
	}

	@Override
	public int getCount() {
		// The activity passes its own _offerList to the constructor, so the null check and the
		// size refer to the same list.
		return activity._offerList == null ? 0 : _offersList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast expects the root of offer_detail_item to be a RelativeLayout, the same view
		// that instantiateItem returns.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		OfferVO vo = _offersList.get(position);

		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.offer_detail_item, container,
				false);

		ImageView image = (ImageView) itemView.findViewById(R.id.image);
		Button close = (Button) itemView.findViewById(R.id.close);

		// The font is loaded from assets again for every page. It is applied to the payout, action
		// and wallet texts.
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"Rupee_Foradian.ttf");

		Button payout = (Button) itemView.findViewById(R.id.payout);
		payout.setTypeface(font, Typeface.BOLD);
		payout.setText("` " + vo.getPayout());

		Button action_btn = (Button) itemView.findViewById(R.id.nav_btn);
		action_btn.setTypeface(font, Typeface.BOLD);

		// An explicit button text wins. Otherwise the provider picks the verb: provider "share"
		// with payout "5" gives "SHARE AND GET ` 5".
		if (!TextUtils.isEmpty(vo.getBtnText()))
			action_btn.setText(vo.getBtnText());
		else if (vo.getProvider().equalsIgnoreCase("invite"))
			action_btn.setText("INVITE AND GET ` " + vo.getPayout());
		else if (vo.getProvider().equalsIgnoreCase("share"))
			action_btn.setText("SHARE AND GET ` " + vo.getPayout());
		else if (vo.getProvider().equalsIgnoreCase("click"))
			action_btn.setText("CLICK AND GET ` " + vo.getPayout());
		else
			action_btn.setText("INSTALL AND GET ` " + vo.getPayout());

		TextView title = (TextView) itemView.findViewById(R.id.title);
		TextView teaser = (TextView) itemView.findViewById(R.id.teaser);
		title.setText(vo.getTitle());

		TextView time_to_payout = (TextView) itemView
				.findViewById(R.id.time_to_payout);
		TextView description = (TextView) itemView
				.findViewById(R.id.description);
		TextView wallet_money = (TextView) itemView
				.findViewById(R.id.wallet_money);
		// Without bottom text, the wallet line shows balance plus payout. For example, amount
		// "10.5" and payout "2" give the format value 12.5. If either value fails to parse, the
		// stack trace is printed and the line keeps its inflated text and font.
		if (TextUtils.isEmpty(vo.getBottomText())) {
			float fyber_cash = 0.0f, cur_amt = 0.0f;
			try {
				cur_amt = Float.parseFloat(activity.amount);
				fyber_cash = Float.parseFloat(vo.getPayout());
				wallet_money.setTypeface(font);
				wallet_money.setText(String.format(wallet_info, cur_amt
						+ fyber_cash));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			wallet_money.setTypeface(font);
			wallet_money.setText(vo.getBottomText());
		}

		// For from 2, the time line is red and filled with time and payout, and the description is
		// formatted with the time. For from 1, the colour is green for share or invite and grey
		// otherwise, and the terms become the description. Any other value leaves both views as
		// inflated.
		if (vo.getFrom() == 2) {
			time_to_payout.setTextColor(red_color);
			time_to_payout.setText(String.format(time_to_payout_str,
					vo.getTime_to_payout(), vo.getPayout()));
			description.setText(String.format(offer_desc,
					vo.getTime_to_payout()));
		} else if (vo.getFrom() == 1) {
			if (vo.getProvider().equalsIgnoreCase("share")
					|| vo.getProvider().equalsIgnoreCase("invite"))
				time_to_payout.setTextColor(green_color);
			else
				time_to_payout.setTextColor(grey_color);
			time_to_payout.setText(vo.getTime_to_payout());

			description.setText(vo.getTerms());
		}

		// Redeem and click offers show the alternate teaser in green, and all others show the
		// normal teaser in grey.
		if (vo.getProvider().equalsIgnoreCase("redeem") || vo.getProvider().equalsIgnoreCase("click")	) {
			teaser.setText(vo.getTeaser1());
			teaser.setTextColor(green_color);
		} else {
			teaser.setText(vo.getTeaser());
			teaser.setTextColor(grey_color);
		}

		CommonUtilities.displayThumb(mContext, vo.getHires(), image);
		
		close.setOnClickListener(this);
		action_btn.setOnClickListener(this);
		payout.setOnClickListener(this);
		
		// These position tags are what onClick casts back to Integer to look up the offer.
		action_btn.setTag(position);
		payout.setTag(position);
		
		// The close button shows when from is 1. It also shows when from is 2 with exactly one
		// offer, and then the action runs at once through performClick while the page is being
		// built.
		if( 1 == activity.from ) 
			close.setVisibility(View.VISIBLE);
		else if( 2 == activity.from 
				&& 1 == getCount() ) {
			// a single offer opened this way is acted on right away
			action_btn.performClick();
			close.setVisibility(View.VISIBLE);
		}
		else
			close.setVisibility(View.GONE);

		((ViewPager) container).addView(itemView);
		return itemView;
	}

	/**
	 * Removes the page view that instantiateItem added.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

	private void sendEvent(String category, String label) {
		EasyTracker tracker = EasyTracker.getInstance(mContext);
		MapBuilder builder = MapBuilder.createEvent("ui_action",
				category, label, null);
		tracker.send(builder.build());
	}

	void trackMixPanel(String eventName, String providerName, String offerId) {
	}

	/**
	 * Forwards an event to Controller.sendEvents. Install-style clicks below pass action 3.
	 */
	private void sendEventToEvvefen(int action, String provider,
			String offer_id, String offer_title,
			String package_name) {
		new Controller().sendEvents(action,
				provider, offer_id,
				offer_title, package_name);
	}

	/**
	 * For the payout and action buttons, from 1 overrides the provider and always goes to login
	 * with the offer list. Otherwise the provider decides whether to finish with a result, share,
	 * list click offers or open a link.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payout:
		case R.id.nav_btn:
			int position = (Integer) v.getTag();
			final OfferVO vo = _offersList.get(position);
			if(1 == activity.from )
				activity.startLoginActivity(true);
			else if (vo.getProvider().equalsIgnoreCase("invite")){
				// Invite offers only return RESULT_OK to the caller and close.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
			else if (vo.getProvider().equalsIgnoreCase("share")) {
				activity.startShareAcitivity(vo.getTitle(), vo.getTeaser(),
						vo.getTerms(), vo.getLink(), vo.getHires(),
						vo.getAddParams());
				activity.finish();
			} else if (vo.getProvider().equalsIgnoreCase("click")) {
				Intent intent = new Intent(mContext, ClickOffersListActivity.class);
				intent.putExtra("title", vo.getTitle());
				intent.putExtra("offer_id", vo.getOffer_id());
				activity.startActivity(intent);
				activity.finish();
			}
			else {
				String app_name = vo.getTitle();
				PackageManager pm = mContext.getPackageManager();
				if (pm != null) {
					// When the package is not installed, getPackageInfo throws, and the empty
					// catch lets the offer open as normal.
					try {
						// app already installed: show a hint and do not open the offer
						if (pm.getPackageInfo(vo.getPackage_name(),
								PackageManager.GET_UNINSTALLED_PACKAGES) != null) {
							Toast.makeText(
									mContext,
									String.format(
											activity.getString(R.string.clear_cache_to_earn),
											app_name), Toast.LENGTH_LONG).show();
							return;
						}
					} catch (Exception e) {

					}
				}
							
				// Redeem offers open their second link, and every other install-style offer opens
				// its main link.
				if (vo.getProvider().equalsIgnoreCase("redeem"))
					CommonUtilities.startBrowser(vo.getLink1(), vo.getAddParams(), vo.getShow(), activity, true);
				else
					CommonUtilities.startBrowser(vo.getLink(), vo.getAddParams(), vo.getShow(), activity, true);

				// Events are labelled by origin: from 2 reports provider "fyber", and from 1
				// reports the offer's own provider. Other values send no events.
				if (vo.getFrom() == 2) {
					sendEvent("button_press",
							"offer_detail_install_FYBER_" + app_name);
					sendEventToEvvefen(3,
							"fyber", vo.getOffer_id(), app_name,
							vo.getPackage_name());
					trackMixPanel(app_name, "fyber", vo.getOffer_id());
				} else if (vo.getFrom() == 1) {
					sendEvent("button_press",
							"offer_detail_install_EVVEFEN_" + app_name);
					sendEventToEvvefen(3, vo.getProvider(),
							vo.getOffer_id(), app_name,
							vo.getPackage_name());
					trackMixPanel(app_name, vo.getProvider(),
							vo.getOffer_id());
				}
			}
			break;

		case R.id.close:
			// Close follows the same rule as the activity's back handling: from 1 leads to login,
			// otherwise the screen finishes.
			if( 1 == activity.from )
				activity.startLoginActivity(false);
			else
				activity.finish();
			break;

		default:
			break;
		}
	}

}
