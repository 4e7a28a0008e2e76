/*
 * Supplies rows for ClickOffersListActivity's list from an in-memory list of OfferVO. The list
 * grows page by page through addToDataSrc and is emptied by clearDataSource; the caller calls
 * notifyDataSetChanged after either. getView fills reused rows through an OfferViewHolder and
 * stores each row's position as a tag, and onClick reads that tag back to find the offer. A tap on
 * the row opens OfferDetailActivity with the whole list, while a tap on the payout button opens
 * the offer link through CommonUtilities.startBrowser; both send an analytics event and a
 * Controller event.
 */
package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvefen.freepaisa.R;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.OfferVO;

import java.util.ArrayList;

class OfferListAdapter extends BaseAdapter implements View.OnClickListener{
	final ClickOffersListActivity activity;
	private Context mContext;
	public OfferListAdapter(ClickOffersListActivity activity, final Context context){
		super();
		this.activity = activity;
		mContext = context;
	}
	/**
	 * Private and changed only through addAll and clear, so list positions stay aligned with the
	 * rows the ListView shows after each notifyDataSetChanged.
	 */
	private ArrayList<OfferVO> offers = new ArrayList<OfferVO>();	
	@Override
	public int getCount() {
		return (offers == null) ? 0 : offers.size();
	}
	@Override
	public Object getItem(int position) {
		return offers.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	public void addToDataSrc(final ArrayList<OfferVO> offers2){
		offers.addAll(offers2);
	}
	public void clearDataSource(){
		offers.clear();
	}
	void trackMixPanel(String event, String screen, String message1, String message2, String message3){
	}
	@Override
	public View getView(int position, View itemView, ViewGroup viewGroup) {
		OfferViewHolder holder = null;
		// New rows are inflated once and get their listeners and font set up here. Recycled rows
		// reuse the holder stored in their tag, so only the texts, image and position tags below
		// are rewritten.
		if(itemView == null){			
			holder = new OfferViewHolder();	
			itemView = LayoutInflater.from(mContext).inflate(R.layout.click_offer_list_item, null);
			holder.offerthumb = (ImageView) itemView.findViewById(R.id.offerwall_offer_image);
			holder.offername = (TextView) itemView.findViewById(R.id.offer_title);
			holder.offer_teaser = (TextView) itemView.findViewById(R.id.offers_teaser);
			holder.offer_timing = (TextView) itemView.findViewById(R.id.offer_status);
			holder.install = (Button) itemView.findViewById(R.id.line3_left_button);
			holder.install.setOnClickListener(this);
			// The font is loaded from assets for each newly inflated row, but not for recycled
			// ones.
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),"Rupee_Foradian.ttf");
			holder.install.setTypeface(tf, Typeface.BOLD);
			itemView.findViewById(R.id.root_layout).setOnClickListener(this);
		} else {
			holder = (OfferViewHolder) itemView.getTag();			
		}
		final OfferVO offerVO = offers.get(position);
		holder.offer_timing.setText((offerVO.getTime_to_payout()));
		holder.offer_teaser.setText(offerVO.getTeaser());
		holder.offername.setText(offerVO.getTitle()); 
		holder.install.setText("` "+offerVO.getPayout());
		// Rewritten on every bind because recycled views move between positions; onClick relies on
		// this tag rather than on the view's place in the list.
		holder.install.setTag(R.id.key_position, position);
		CommonUtilities.displayThumb(mContext,offerVO.getLowres(),holder.offerthumb);
		itemView.setTag(holder);
		itemView.setTag(R.id.key_position, position);
		return itemView;
	}
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.root_layout:
			// Reads the position tag written in getView under the same key.
			final int position_root = (Integer) v.getTag(R.id.key_position);
			// Skips the tap if the list was emptied, for example by clearDataSource during a
			// refresh.
			if(!(offers.size() == 0)){					
				OfferVO offerVO = offers.get(position_root);				
				Intent intent = new Intent(mContext, OfferDetailActivity.class);
				// Passing the whole list this way requires OfferVO to be Parcelable, as
				// putParcelableArrayListExtra demands.
				intent.putParcelableArrayListExtra("offer_list", offers);					
				intent.putExtra("position", position_root);
				activity.startActivity(intent);
				activity.sendEvent("button_press", "click_offerwall_to_detail_screen");
				// The first argument is 2 for this detail tap and 1 for the install tap below.
				activity.sendEventToEvvefen(2, offerVO.getProvider(), offerVO.getOffer_id(),
						offerVO.getTitle(), offerVO.getPackage_name());				
				trackMixPanel("Offer Detail", "ClickOfferWall", offerVO.getTitle(), offerVO.getProvider(), offerVO.getOffer_id() );
			}
			break;
		case R.id.line3_left_button:
			final int position_btn = (Integer) v.getTag(R.id.key_position);		
			if(!(offers.size() == 0)){
				final OfferVO offerVO1 = offers.get(position_btn);
				String title = offerVO1.getTitle();				
				CommonUtilities.startBrowser(offerVO1.getLink(),offerVO1.getAddParams(),offerVO1.getShow(), activity, false);				
				activity.sendEvent("button_press", "click_offer_wall_install_EVVEFEN_"+title);
				activity.sendEventToEvvefen(1, offerVO1.getProvider(), offerVO1.getOffer_id(),
						title, offerVO1.getPackage_name());
				trackMixPanel("Install", "ClickOfferWall", title, offerVO1.getProvider(), offerVO1.getOffer_id());
			}
			break;
		}
	}			
}
