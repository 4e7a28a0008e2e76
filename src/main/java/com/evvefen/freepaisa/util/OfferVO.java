/*
 * Carries one offer's display text, links, image URLs, payout and flags between Android components
 * as a Parcelable. The no-argument constructor keeps the field defaults: a teaser, a payout wait
 * message, numbered install terms and show set to 1. The Parcel constructor overwrites every field
 * with what writeToParcel wrote, so those defaults apply only to objects built directly.
 */
package com.evvefen.freepaisa.util;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferVO implements Parcelable{
	String title ="";
	String offer_id="";
	String teaser="Download and Open";
	String teaser1="";
	String required_actions="";
	String link ="";
	String link1="";
	String thumbnail="";
	String lowres="";
	String hires="";
	String payout="";
	String time_to_payout="It will take 4-5 minutes for you to recieve free paisa";
	String package_name="";
	String terms ="1) Install App by clicking on the button below.\n2) Open and use the app for a minute.\n3) Money will be credited in 4-5 minutes.";
	String provider="";
	/**
	 * Stored and parcelled as an int. No meaning is assigned to its values in this class.
	 */
	int addParams = 0;
	/**
	 * Kept as 1 or 0 by setShow, but set straight from the parcel when unparcelled, so it holds
	 * whatever int was written.
	 */
	int show = 1;
	String btnText = "";
	String bottomText = "";
	/**
	 * Has no initializer, so a newly built object reports 0 until setFrom is called.
	 */
	int from;
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getOffer_id() {
		return offer_id;
	}
	public void setOffer_id(String offer_id) {
		this.offer_id = offer_id;
	}
	public String getTeaser() {
		return teaser;
	}
	public void setTeaser(String teaser) {
		this.teaser = teaser;
	}
	public void setTeaser1(String teaser1) {
		this.teaser1 = teaser1;
	}
	public String getTeaser1() {
		return teaser1;
	}
	
	public String getRequired_actions() {
		return required_actions;
	}
	public void setRequired_actions(String required_actions) {
		this.required_actions = required_actions;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getLink1() {
		return link1;
	}
	public void setLink1(String link1) {
		this.link1 = link1;
	}
	public String getThumbnail() {
		return thumbnail;
	}
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public String getLowres() {
		return lowres;
	}
	public void setLowres(String lowres) {
		this.lowres = lowres;
	}
	public String getHires() {
		return hires;
	}
	public void setHires(String hires) {
		this.hires = hires;
	}
	public String getProvider() {
		return provider;
	}
	public void setProvider(String provider) {
		this.provider = provider;
	}
	public String getTerms() {
		return terms;
	}
	public void setTerms(String terms) {
		this.terms = terms;
	}
		public String getPackage_name() {
		return package_name;
	}
	public void setPackage_name(String package_name) {
		this.package_name = package_name;
	}
	public String getTime_to_payout() {
		return time_to_payout;
	}
	public void setTime_to_payout(String time_to_payout) {
		this.time_to_payout = time_to_payout;
	}
	public int getFrom() {
		return from;
	}
	public void setFrom(int from) {
		this.from = from;
	}
	
	public int getAddParams() {
		return addParams;
	}
	public void setAddParams(int addParams) {
		this.addParams = addParams;
	}
	
	public int getShow() {
		return show;
	}
	/**
	 * Takes a boolean but stores an int, so callers read it back through getShow as a number. For
	 * example, setShow(false) makes getShow() return 0.
	 */
	public void setShow(boolean show) {
		if (show){
			this.show = 1;
		}else{
			this.show = 0;
		}
	}
	public String getPayout() {
		return payout;
	}
	public void setPayout(String payout) {
		this.payout = payout;
	}
	/**
	 * Leaves every field at its declared default, including the non-empty teaser, time_to_payout
	 * and terms.
	 */
	public OfferVO() {
	}
	/**
	 * Reads must match the order in writeToParcel exactly: fifteen strings, then the ints from,
	 * addParams and show, then btnText and bottomText. A new field must go in the same position in
	 * both methods.
	 */
	public OfferVO(Parcel in){
		title = in.readString();
		offer_id = in.readString();
		teaser = in.readString();
		teaser1 = in.readString();
		required_actions = in.readString();
		link = in.readString();
		link1 = in.readString();
		thumbnail = in.readString();
		lowres = in.readString();
		hires = in.readString();
		payout = in.readString();
		time_to_payout = in.readString();
		package_name = in.readString();
		terms = in.readString();
		provider = in.readString();
		// Parcel strings may be null, so a field set to null before writing comes back null rather
		// than falling back to its default.
		from =  in.readInt();
		addParams =  in.readInt();
		show =  in.readInt();
		btnText = in.readString();
		bottomText = in.readString();
	}
	
	/**
	 * Android finds this field by its exact name, CREATOR. It must stay public, static and final,
	 * or unparcelling an OfferVO fails.
	 */
	public static final Parcelable.Creator<OfferVO> CREATOR = new Parcelable.Creator<OfferVO>() {
		public OfferVO createFromParcel(Parcel in) {
			return new OfferVO(in);
		}

		// The array's slots start as null, and the framework fills them itself.
		public OfferVO[] newArray(int size) {
			return new OfferVO[size];
		}
	};
	
	public String getBottomText() {
		return bottomText;
	}
	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
	}
	public String getBtnText() {
		return btnText;
	}
	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}
	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(offer_id);
		dest.writeString(teaser);
		dest.writeString(teaser1);
		dest.writeString(required_actions);
		dest.writeString(link);
		dest.writeString(link1);
		dest.writeString(thumbnail);
		dest.writeString(lowres);
		dest.writeString(hires);
		dest.writeString(payout);
		dest.writeString(time_to_payout);
		dest.writeString(package_name);
		dest.writeString(terms);
		dest.writeString(provider);
		dest.writeInt(from);
		dest.writeInt(addParams);
		dest.writeInt(show);
		// These two strings come after the three ints, so they must be read after show in the
		// Parcel constructor.
		dest.writeString(btnText);
		dest.writeString(bottomText);
	}
}
