package com.evvefen.freepaisa.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.evvefen.freepaisa.ui.MainApplication;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * The values of one server call. Each method fills the fields that HttpSender sends for its
 * request code; the user and device values come from the prefs and the device.
 */
public class Request {

	/** The advertising id, when one has been read; sent with offer links and the offer wall. */
	public static String google_ad_id = "";

	String uid = "", device = "", android_id = "", locale = "", offer_types = "", os_version = "", key10 = "",
			key11 = "", key12 = "", email = "", password = "", appver = "", latitude = "", longitude = "", name = "",
			brand = "", product = "", model = "", manufacturer = "", hobbies = "", mobile = "", city = "",
			operator_name = "", offer_id = "", package_name = "", operator = "", installedPackages = "",
			unInstalledPackages = "", parse_obj_id = "", provider = "", offer_name = "", gmail_ids = "",
			contest_number = "", payout = "", verification_code = "";
	int paging, signwith, gender, occupation, income, amount, pre_post, plan, evt_code, tab, settings,
			settings_value, which_contest, network_type, cardA_amt, cardB_amt, cardC_amt, tictactoe_result;
	long dob, timestamp;
	boolean google_ad_id_limited_tracking_enabled;

	public Request() {
		Context context = MainApplication.applicationContext;
		PrefHelper prefs = new PrefHelper(context);
		uid = prefs.getString("uid", "");
		latitude = prefs.getString("latitude", "");
		longitude = prefs.getString("longitude", "");
	}

	/** Free text goes into the query string, so it is URL-encoded there. */
	private static String enc(String text) {
		try {
			return text == null ? "" : URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	private void device() {
		Context context = MainApplication.applicationContext;
		os_version = Build.VERSION.RELEASE;
		appver = CommonUtilities.getVersion(context);
		android_id = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		brand = Build.BRAND;
		product = Build.PRODUCT;
		model = Build.MODEL;
		device = Build.DEVICE;
		manufacturer = Build.MANUFACTURER;
	}

	void getFyberOffers(int page) {
		Context context = MainApplication.applicationContext;
		device();
		device = CommonUtilities.isTablet(context) ? "tablet" : "phone";
		locale = Locale.getDefault().getLanguage();
		timestamp = System.currentTimeMillis() / 1000;
		paging = page;
	}

	void sendLoginEmail(String email, String password, int signwith) {
		sendSocialogin("", email, password, -1, signwith);
	}

	void sendSocialogin(String name, String email, String password, int gender, int signwith) {
		device();
		this.name = enc(name);
		this.email = enc(email);
		this.password = enc(password);
		this.gender = gender;
		this.signwith = signwith;
	}

	void sendSignupEmail(String name, int gender, String email, String password) {
		sendSocialogin(name, email, password, gender, 0);
	}

	void getRecharge(int amount, String operator, String mobile) {
		this.amount = amount;
		this.operator = operator;
		this.mobile = mobile;
	}

	void getEvvefenOffers(int page) {
		paging = page;
		operator_name = enc(CommonUtilities.getOperatorName(MainApplication.applicationContext));
	}

	void getEvvefenClickOffers(int page, String offerId) {
		paging = page;
		offer_id = offerId;
	}

	void getFirstPageOffer(String packages) {
		package_name = packages;
	}

	void getForgotPassword(String email) {
		this.email = enc(email);
	}

	void redeemOffer(String offerId, String payout) {
		offer_id = offerId;
		this.payout = payout;
	}

	void updateProfile(String name, String mobile, int gender, long dob, int occupation, int income, String hobbies,
			String city) {
		this.name = enc(name);
		this.mobile = mobile;
		this.gender = gender;
		this.dob = dob;
		this.occupation = occupation;
		this.income = income;
		this.hobbies = enc(hobbies);
		this.city = enc(city);
	}

	void getHistory(int page) {
		paging = page;
	}

	void getHistoryPoints(int page) {
		paging = page;
	}

	void sendInstalledPackages(String packages) {
		installedPackages = packages;
	}

	void sendUnInstalledPackages(String packages) {
		unInstalledPackages = packages;
	}

	void updateAppVersion(String mobile, String parseObjectId) {
		device();
		gmail_ids = CommonUtilities.getGmailList(MainApplication.applicationContext); // names come URL-encoded
		parse_obj_id = parseObjectId;
	}

	void sendParseStatus(String parseObjectId) {
		parse_obj_id = parseObjectId;
	}

	void updatePushSettings(int settings, int value) {
		this.settings = settings;
		settings_value = value;
	}

	void getOpFromNum(String mobile, int prePost, int plan) {
		this.mobile = mobile;
		pre_post = prePost;
		this.plan = plan;
	}

	void getDownloadHistory(int tab, int page) {
		this.tab = tab;
		paging = page;
	}

	void getContestData(int type) {
		which_contest = type;
	}

	void getCurrentContestData(String contestNumber, int type) {
		contest_number = contestNumber;
		which_contest = type;
	}

	void getFutureContest(int page, int type) {
		paging = page;
		which_contest = type;
	}

	void getPrevContest(int page, int type) {
		paging = page;
		which_contest = type;
	}

	void getDailyBonusResult(int page) {
		paging = page;
	}

	void sendEvents(int evt, String provider, String offerId, String offerName, String packageName) {
		evt_code = evt;
		this.provider = provider;
		offer_id = offerId;
		offer_name = enc(offerName);
		package_name = packageName;
	}

	void submitBidAmount(int a, int b, int c) {
		cardA_amt = a;
		cardB_amt = b;
		cardC_amt = c;
	}

	void requestVerificationCode(String mobile) {
		this.mobile = mobile;
	}

	void verifyCode(String code) {
		verification_code = code;
	}

	void sendResults(int result) {
		tictactoe_result = result;
	}

	void getDailyLeaders(int page) {
		paging = page;
	}

	void getWeeklyLeaders(int page) {
		paging = page;
	}

	void getMonthlyLeaders(int page) {
		paging = page;
	}

	void sendNetworkConnectivityChange(int type) {
		network_type = type;
	}

	// Calls that send the uid alone.
	void getBalance() {
	}

	void resendVerificationEmail() {
	}

	void getPrepaidOperator() {
	}

	void getRedeemOffers() {
	}

	void getInstalledPackages() {
	}

	void getInviteLink() {
	}

	void getDailyBonus() {
	}

	void takePartInDailyBonus() {
	}

	void endPartInDailyBonus() {
	}

	void slotMachineStart() {
	}

	void slotMachineEnd() {
	}

	void getGameCount() {
	}

	void getGameStatus() {
	}

	void getSlotMachineInfo() {
	}

	void retrieveProfile() {
	}

	void getTicTacToeSchedule() {
	}

	void playTicTacToe() {
	}

	void getRedeemOfferCount() {
	}

	void getDailyBonusIsParticipated() {
	}
}
