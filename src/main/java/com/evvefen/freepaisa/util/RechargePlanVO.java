/*
 * Holds one recharge plan's text fields and lets it travel through a Parcel; setPrice and
 * setTalktime reformat their input, while the other setters store it as given.
 */
package com.evvefen.freepaisa.util;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargePlanVO implements Parcelable {

	public String operator = "";
	public String price = "";
	public String validity = "";
	public String benefit = "";
	public String talktime = "";
	

	public RechargePlanVO() {
		super();
	}
	
    /**
     * Reads in the exact order writeToParcel writes (price, validity, talktime, benefit,
     * operator); changing one order without the other mixes up the fields.
     */
    public RechargePlanVO(Parcel in) {
        price = in.readString();
        validity = in.readString();
        talktime = in.readString();
        benefit = in.readString();
        operator = in.readString();
    }
    
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		// Keeps the second space-separated token behind a "` " prefix: "Rs 199" and "Rs 199 only"
		// both become "` 199", while "199" is stored unchanged.
		String[] arr = price.split(" ");
		if(arr!=null && arr.length>1){
			this.price = "` " + arr[1];
		}else{
			this.price = price;
		}
	}
	public String getValidity() {
		return validity;
	}
	public void setValidity(String validity) {
		this.validity = validity;
	}
	public String getBenefit() {
		return benefit;
	}
	public void setBenefit(String benefit) {
		this.benefit = benefit;
	}
	public String getTalktime() {
		return talktime;
	}
	public void setTalktime(String talktime) {
		// Only exactly "- " (trailing space included) is kept as given; "50" becomes "` 50".
		if(talktime.equalsIgnoreCase("- ")){
			this.talktime = talktime;
		}else{
			this.talktime = "` " + talktime;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(price);
		dest.writeString(validity);
		dest.writeString(talktime);
		dest.writeString(benefit);
		dest.writeString(operator);
		
	}
	
	/**
     * Static field used to regenerate object, individually or as arrays
     */
    public static final Parcelable.Creator<RechargePlanVO> CREATOR = new Parcelable.Creator<RechargePlanVO>() {
        public RechargePlanVO createFromParcel(Parcel pc) {
            return new RechargePlanVO(pc);
        }
        public RechargePlanVO[] newArray(int size) {
            return new RechargePlanVO[size];
        }
    };
	
}
