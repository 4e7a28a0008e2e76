/*
 * Sends the app's requests to its backend and to an offer feed over HttpURLConnection.
 * handleRequestData chooses a case by request code, builds a query from Request fields in the
 * shared params builder, appends it to the matching endpoint URL and passes it to
 * requestWebService. requestWebService opens the connection, sends POST values as a form body,
 * reads a possibly gzipped reply and lets JsonHelper fill the shared Response, which both methods
 * return. The finally block of requestWebService sets the parser and the query builder to null, so
 * each instance can serve only one handleRequestData call.
 */
package com.evvefen.freepaisa.network;

import static com.evvefen.freepaisa.network.HttpSender.Request_Code.*;

import android.text.TextUtils;
import android.util.Log;

import com.evvefen.freepaisa.ui.MainApplication;
import com.evvefen.freepaisa.util.CommonUtilities;
import com.evvefen.freepaisa.util.PrefHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;

/**
 * Holds the state of one request: the query builder, the parser and the response that both methods
 * fill. Create a new instance for each call to handleRequestData, because the builder and parser
 * are set to null once a request finishes.
 */
public class HttpSender {

	/**
	 * Turns the response body into fields of this.response; set to null in requestWebService's
	 * finally block.
	 */
	private JsonHelper jsonHelper = null;
	/**
	 * Shared result object. requestWebService writes the HTTP status, message, parsed fields or
	 * errorMessage into it, and handleRequestData returns the same instance; if no case matches,
	 * the empty one made by the constructor comes back.
	 */
	private Response response = null;
	/**
	 * Collects the query of the single request. Each case starts with its first key and no leading
	 * '&', because every endpoint URL already ends in '?'.
	 */
	private StringBuilder params = null;

	/**
	 * Prefixed so that all messages from this class share one label in the log.
	 */
	private final String TAG = "FreePaisa_" + HttpSender.class.getSimpleName();

	// URLs

	private String fyber_offer_url = System.getProperty("freepaisa.offerwall", "http://api.sponsorpay.com/feed/v1/offers.json?");

	/**
	 * Base address for the backend, overridable with the freepaisa.url system property. The
	 * endpoint fields below are built from it when the instance is created, so changing the
	 * property later has no effect on an existing HttpSender.
	 */
	private String url = System.getProperty("freepaisa.url", "https://freepaisa.example/");

	/**
	 * Field initializers run in textual order, so these concatenations rely on url being declared
	 * above them; moved below, they would read null and produce strings such as
	 * "nullfront_page_offer?".
	 */
	private String get_first_page_offer_url = this.url + "front_page_offer?";

	private String signup_url = this.url + "v1/method1?";

	private String login_url = this.url + "v1/method2?";

	private String update_profile_url = this.url + "v1/method3?";

	private String balance_url = this.url + "v1/method5?";

	private String evvefen_offer_url = this.url + "v1/method6v2?";

	private String evvefen_click_offer_url = this.url + "v1/method6v2click?";

	private String history_url = this.url + "v1/method7?";

	private String history_points_url = this.url + "v1/method7points?";

	private String evvefen_recharge_url = this.url + "v1/method9?";

	private String evvefen_prepaid_operator_url = this.url + "v1/method10?";

	private String evvefen_postpaid_operator_url = this.url + "v1/method11?";

	private String resend_verification_email_url = this.url + "v1/method16?";

	private String send_installed_packages_url = this.url + "v1/method19?";

	private String get_installed_packages_url = this.url + "v1/method20?";

	private String get_op_from_num = this.url + "v1/method25?";

	private String get_invite_link = this.url + "v1/method26?";

	private String send_parse_status = this.url + "v1/method27?";

	private String send_event_to_evvefen = this.url + "v1/method28?";

	private String send_app_version_to_evvefen = this.url + "v1/method34?";

	private String app_download_history_url = this.url + "v1/method37?";

	// Normal contests
	private String get_contest_data_url = this.url + "v1/method39?";

	private String get_current_contest_data_url = this.url + "v1/method40?";

	private String get_future_contest_url = this.url + "v1/method41?";

	private String get_prev_contest_url = this.url + "v1/method43?";

	// Daily contests
	private String get_daily_contest_data_url = this.url + "v1/method39d?";

	/**
	 * The daily variants take the same keys as the normal contest endpoints; handleRequestData
	 * chooses between the two sets with request.which_contest.
	 */
	private String get_current_daily_contest_data_url = this.url + "v1/method40d?";

	private String get_future_daily_contest_url = this.url + "v1/method41d?";

	private String get_prev_daily_contest_url = this.url + "v1/method43d?";

	private String update_settings_url = this.url + "v1/method44?";

	private String get_invite_label_link = this.url + "v1/method45?";

	private String get_daily_bonus_link = this.url + "v1/method46?";

	private String take_part_daily_bonus_link = this.url + "v1/method47?";

	private String end_part_daily_bonus_link = this.url + "v1/method48?";

	private String send_uninstalled_packages_url = this.url + "v1/method49?";

	private String get_redeem_offer_url = this.url + "v1/method50?";

	private String send_redeem_offer_url = this.url + "v1/method51?";

	private String retrieve_profile_url = this.url + "v1/method52?";

	private String get_verification_code_url = this.url + "v1/method53?";

	private String verify_code_url = this.url + "v1/method54?";

	private String get_daily_leaders_url = this.url + "v1/method55?";

	private String get_weekly_leaders_url = this.url + "v1/method56?";

	private String get_monthly_leaders_url = this.url + "v1/method57?";

	private String get_redeem_offer_cnt_url = this.url + "v1/method58?";

	private String get_daily_bonus_is_participated_url = this.url + "v1/method59?";

	private String send_network_change_url = this.url + "v1/method60?";

	private String get_daily_bonus_result_url = this.url + "v1/method61?";

	/**
	 * Sits directly under the base address without the v1 path segment, unlike most endpoints
	 * here.
	 */
	private String get_forgot_password_url = this.url + "forget_password_code?";

	// Games URLs

	private String get_game_url = this.url + "v1/game1?";

	private String get_card_game_status_url = this.url + "v1/game2?";

	private String send_bid_amount_url = this.url + "v1/game3?";

	private String get_slot_machine_url = this.url + "v1/game4?";

	private String get_slot_machine_start_url = this.url + "v1/game5?";

	private String get_slot_machine_end_url = this.url + "v1/game6?";

	private String get_tictactoe_schedule_url = this.url + "v1/game11?";

	private String play_tictactoe_url = this.url + "v1/game12?";

	private String send_tictactoe_results = this.url + "v1/game13?";

	/**
	 * Allocates the parser, an empty response and an empty query builder, which a single
	 * handleRequestData call then consumes.
	 */
	public HttpSender() {
		this.jsonHelper = new JsonHelper();
		this.response = new Response();
		this.params = new StringBuilder();
	}

	/**
	 * Builds the query for the given request code and sends it to the matching
	 * endpoint.
	 * 
	 * @param rqst_code
	 *            request code from {@link Request_Code}
	 * @param request
	 *            request data
	 * @return the server response
	 */
	public Response handleRequestData(int rqst_code, Request request) {

		// Every case follows the same steps: append key=value pairs from request to params, join
		// them to one endpoint URL, choose GET or POST, and keep what requestWebService returns.
		// Values go through StringBuilder.append, so a null field becomes the text "null" in the
		// query.
		switch (rqst_code) {

		// Offer Fyber

		case GET_FYBER_OFFERS: {

			// Keys are appended in alphabetical order, and the hash below covers exactly this
			// string, so adding, removing or reordering a parameter changes the hashkey that is
			// sent.
			this.params.append("appid=").append("YOUR_FYBER_APP_ID").append("&device=").append(request.device)
					.append("&device_id=").append(request.android_id).append("&google_ad_id=")
					.append(Request.google_ad_id).append("&google_ad_id_limited_tracking_enabled=")
					.append(request.google_ad_id_limited_tracking_enabled).append("&locale=").append(request.locale)
					.append("&offer_types=").append(request.offer_types).append("&os_version=")
					.append(request.os_version).append("&page=").append(request.paging).append("&pub0=")
					.append(request.key10).append("&pub1=").append(request.key11).append("&pub2=").append(request.key12)
					.append("&timestamp=").append(request.timestamp).append("&uid=").append(request.uid);

			// The signature is the SHA-1 hex of the query so far plus '&' plus the security token.
			// For a query "appid=A&...&uid=U" the hashed text is "appid=A&...&uid=U&" followed by
			// the token; the token itself is never put into the URL.
			String hashkey = CommonUtilities.sha1Hex(this.params.toString() + "&"
					+ "YOUR_FYBER_SECURITY_TOKEN");
			// hashkey is appended only after hashing, since it is not part of the signed string.
			this.params.append("&hashkey=").append(hashkey);

			// Sent as GET, so the whole query, hashkey included, travels in the URL to the offer
			// feed address.
			this.response = requestWebService(this.fyber_offer_url + this.params, "GET", rqst_code);
		}
			break;

		// Three codes share one parameter layout; they differ only in the endpoint chosen below.
		case SEND_SIGNIN_EMAILLINK:
		case SEND_SIGNIN_SOCIAL_LINK:
		case SEND_SIGNUP_EMAILLINK:

			// Only SEND_SIGNUP_EMAILLINK goes to the signup endpoint; both sign-in codes, email
			// and social, use the login endpoint.
			String action_url = rqst_code == SEND_SIGNUP_EMAILLINK ? signup_url : login_url;

			this.params.append("key1=").append(request.signwith).append("&key2=").append(request.email)
					.append("&key3=").append(request.password).append("&key4=").append(request.os_version)
					.append("&key5=").append(request.appver).append("&key6=").append(request.android_id)
					.append("&key7=").append(request.latitude).append("&key8=").append(request.longitude)
					.append("&key9=").append(request.name).append("&key10=").append(request.gender).append("&key11=")
					.append(request.brand).append("&key12=").append(request.product).append("&key13=").append(request.model)
					.append("&key14=").append(request.device).append("&key15=").append(request.manufacturer);

			// POST makes requestWebService move this query, which carries the password as key3,
			// out of the URL and into the request body.
			this.response = requestWebService(action_url + this.params, "POST", rqst_code);
			break;

		case GET_BALANCE:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.balance_url + this.params, "GET", rqst_code);
			break;

		case UPDATE_PROFILE:
			this.params.append("key1=").append(request.gender).append("&key2=").append(request.dob).append("&key3=")
					.append(request.occupation).append("&key4=").append(request.income).append("&key5=")
					.append(request.hobbies).append("&key6=").append(request.name).append("&key7=").append(request.mobile)
					.append("&key8=").append(request.city).append("&key10=").append(request.uid);

			// POST, so the profile fields go in the body rather than the URL.
			this.response = requestWebService(this.update_profile_url + this.params, "POST", rqst_code);
			break;

		case GET_EVVEFEN_OFFERS:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.paging)
					.append("&key2=").append(request.operator_name).append("&key3=").append(request.latitude)
					.append("&key4=").append(request.longitude);
			this.response = requestWebService(this.evvefen_offer_url + this.params, "GET", rqst_code);
			break;

		case GET_EVVEFEN_CLICK_OFFERS:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.paging)
					.append("&key2=").append(request.offer_id);
			this.response = requestWebService(this.evvefen_click_offer_url + this.params, "GET", rqst_code);
			break;

		case GET_FIRST_PAGE_OFFER:
			this.params.append("key1=").append(request.package_name);
			this.response = requestWebService(this.get_first_page_offer_url + this.params, "GET", rqst_code);
			break;

		case GET_RECHARGE:
			this.params.append("key1=").append(request.amount).append("&key2=").append(request.mobile).append("&key3=")
					.append(request.operator).append("&key10=").append(request.uid);
			// POST, so amount, mobile number and operator travel in the body.
			this.response = requestWebService(this.evvefen_recharge_url + this.params, "POST", rqst_code);
			break;

		case GET_PREPAID:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.evvefen_prepaid_operator_url + this.params, "GET", rqst_code);
			break;

		case GET_POSTPAID:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.evvefen_postpaid_operator_url + this.params, "GET", rqst_code);
			break;

		case GET_HISTORY:
			this.params.append("key1=").append(request.paging);
			this.params.append("&key10=").append(request.uid);
			this.response = requestWebService(this.history_url + this.params, "GET", rqst_code);
			break;

		case GET_HISTORY_POINTS:
			this.params.append("key1=").append(request.paging);
			this.params.append("&key10=").append(request.uid);
			this.response = requestWebService(this.history_points_url + this.params, "GET", rqst_code);
			break;

		case RESEND_VERIFICATION_EMAIL:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.resend_verification_email_url + this.params, "GET", rqst_code);
			break;

		case SEND_INSTALLED_PACKAGES:
			// The whole package list is sent as one key1 value, in whatever text form
			// request.installedPackages yields; POST moves it into the body.
			this.params.append("key1=").append(request.installedPackages);
			this.params.append("&key10=").append(request.uid);
			this.response = requestWebService(this.send_installed_packages_url + this.params, "POST", rqst_code);
			break;

		case GET_INSTALLED_PACKAGES:
			this.params.append("&key10=").append(request.uid);
			this.response = requestWebService(this.get_installed_packages_url + this.params, "GET", rqst_code);
			break;

		case GET_OP_FROM_NUM:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.mobile).append("&key2=")
					.append(request.pre_post).append("&key3=").append(request.plan);
			this.response = requestWebService(this.get_op_from_num + this.params, "GET", rqst_code);
			break;

		case GET_INVITE_LINK:
			// key1 is a fixed literal rather than a request field; GET_INVITE_LABEL_LINK sends the
			// same value.
			this.params.append("key10=").append(request.uid).append("&key1=").append("9966");
			this.response = requestWebService(this.get_invite_link + this.params, "GET", rqst_code);
			break;

		case SEND_PARSE_STATUS:
			this.params.append("key10=").append(request.uid).append("&key16=").append(request.parse_obj_id);
			this.response = requestWebService(this.send_parse_status + this.params, "GET", rqst_code);
			break;

		case SEND_EVENT_TO_EVVEFEN:
			this.params.append("key1=").append(request.evt_code);
			this.params.append("&key10=").append(request.uid);
			this.params.append("&key2=").append(request.provider);
			this.params.append("&key3=").append(request.offer_id);
			this.params.append("&key4=").append(request.offer_name);
			this.params.append("&key5=").append(request.package_name);
			this.response = requestWebService(this.send_event_to_evvefen + this.params, "GET", rqst_code);
			break;

		case SEND_APP_VERSION: {
			this.params.append("key1=").append(request.appver).append("&key2=").append(request.gmail_ids)
					.append("&key10=").append(request.uid).append("&key11=").append(request.brand).append("&key12=")
					.append(request.product).append("&key13=").append(request.model).append("&key14=")
					.append(request.device).append("&key15=").append(request.manufacturer).append("&key16=")
					.append(request.parse_obj_id);
			this.response = requestWebService(this.send_app_version_to_evvefen + this.params, "POST", rqst_code);
		}
			break;

		case GET_APP_DOWNLOAD_HISTORY:
			this.params.append("key1=").append(request.tab);
			this.params.append("&key2=").append(request.paging);
			this.params.append("&key10=").append(request.uid);
			this.response = requestWebService(this.app_download_history_url + this.params, "GET", rqst_code);
			break;

		case UPDATE_PUSH_SETTINGS:
			this.params.append("key1=").append(request.settings);
			this.params.append("&key2=").append(request.settings_value);
			this.params.append("&key10=").append(request.uid);
			this.response = requestWebService(this.update_settings_url + this.params, "GET", rqst_code);
			break;

		case GET_CONTEST_DATA:
			this.params.append("key10=").append(request.uid);

			// which_contest 0 selects the normal contest endpoint; any other value selects the
			// daily one. The three contest cases that follow use the same rule.
			if (request.which_contest == 0)
				this.response = requestWebService(this.get_contest_data_url + this.params, "GET", rqst_code);
			else
				this.response = requestWebService(this.get_daily_contest_data_url + this.params, "GET", rqst_code);
			break;

		case GET_CURRENT_CONTEST_DATA:
			this.params.append("key1=").append(request.contest_number);
			this.params.append("&key10=").append(request.uid);

			if (request.which_contest == 0)
				this.response = requestWebService(this.get_current_contest_data_url + this.params, "GET", rqst_code);
			else
				this.response = requestWebService(this.get_current_daily_contest_data_url + this.params, "GET",
						rqst_code);

			break;

		case GET_FUTURE_CONTEST:
			this.params.append("key1=").append(request.paging);
			this.params.append("&key10=").append(request.uid);

			if (request.which_contest == 0)
				this.response = requestWebService(this.get_future_contest_url + this.params, "GET", rqst_code);
			else
				this.response = requestWebService(this.get_future_daily_contest_url + this.params, "GET", rqst_code);
			break;

		case GET_PREV_CONTEST:
			this.params.append("key1=").append(request.paging);
			this.params.append("&key10=").append(request.uid);

			if (request.which_contest == 0)
				this.response = requestWebService(this.get_prev_contest_url + this.params, "GET", rqst_code);
			else
				this.response = requestWebService(this.get_prev_daily_contest_url + this.params, "GET", rqst_code);
			break;

		case GET_INVITE_LABEL_LINK:
			this.params.append("key10=").append(request.uid).append("&key1=").append("9966");
			this.response = requestWebService(this.get_invite_label_link + this.params, "GET", rqst_code);
			break;

		case GET_DAILY_BONUS:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_daily_bonus_link + this.params, "GET", rqst_code);
			break;

		case TAKE_PART_IN_DAILY_BONUS:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.take_part_daily_bonus_link + this.params, "GET", rqst_code);
			break;

		case END_PART_IN_DAILY_BONUS:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.end_part_daily_bonus_link + this.params, "GET", rqst_code);
			break;

		case SEND_UNINSTALLED_PACKAGES:
			this.params.append("key1=").append(request.unInstalledPackages);
			this.params.append("&key10=").append(request.uid);
			// Unlike the installed list, the uninstalled list is sent with GET, so it stays in the
			// URL.
			this.response = requestWebService(this.send_uninstalled_packages_url + this.params, "GET", rqst_code);
			break;

		case GET_REDEEM_OFFERS:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_redeem_offer_url + this.params, "GET", rqst_code);
			break;

		case REDEEM_OFFER:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.offer_id).append("&key2=")
					.append(request.payout);
			this.response = requestWebService(this.send_redeem_offer_url + this.params, "GET", rqst_code);
			break;

		case RETRIEVE_PROFILE:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.retrieve_profile_url + this.params, "GET", rqst_code);
			break;

		case VERIFICATION_CODE:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.mobile);
			this.response = requestWebService(this.get_verification_code_url + this.params, "GET", rqst_code);
			break;

		case VERIFY_CODE:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.verification_code);
			this.response = requestWebService(this.verify_code_url + this.params, "GET", rqst_code);
			break;

		case GET_REDEEM_OFFER_CNT:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_redeem_offer_cnt_url + this.params, "GET", rqst_code);
			break;

		case GET_DAILY_BONUS_IS_PARTICIPATED:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_daily_bonus_is_participated_url + this.params, "GET", rqst_code);
			break;

		case SEND_NETWORK_CHANGES:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.network_type);
			this.response = requestWebService(this.send_network_change_url + this.params, "GET", rqst_code);
			break;

		case GET_FORGOT_PASSWORD:
			this.params.append("key1=").append(request.email);
			this.response = requestWebService(this.get_forgot_password_url + this.params, "GET", rqst_code);
			break;

		case GET_DAILY_BONUS_RESULT:
			this.params.append("key1=").append(request.paging).append("&key10=").append(request.uid);
			this.response = requestWebService(this.get_daily_bonus_result_url + this.params, "GET", rqst_code);
			break;

		// Games

		case GET_GAME_COUNT:

			this.params.append("key10=").append(request.uid);

			this.response = requestWebService(this.get_game_url + this.params, "GET", rqst_code);
			break;

		case GET_CARD_GAME_STATUS:

			this.params.append("key10=").append(request.uid);

			this.response = requestWebService(this.get_card_game_status_url + this.params, "GET", rqst_code);
			break;

		case SEND_BID_AMOUNT:

			this.params.append("key10=").append(request.uid).append("&key1=").append(request.cardA_amt)
					.append("&key2=").append(request.cardB_amt).append("&key3=").append(request.cardC_amt);

			this.response = requestWebService(this.send_bid_amount_url + this.params, "GET", rqst_code);
			break;

		case GET_TICTACTOE_SCHEDULE:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_tictactoe_schedule_url + this.params, "GET", rqst_code);
			break;

		case PLAY_TIC_TAC_TOE:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.play_tictactoe_url + this.params, "GET", rqst_code);
			break;

		case SEND_TICTACTOE_RESULTS:
			this.params.append("key10=").append(request.uid).append("&key1=").append(request.tictactoe_result);
			this.response = requestWebService(this.send_tictactoe_results + this.params, "GET", rqst_code);
			break;

		case GET_SLOT_MACHINE:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_slot_machine_url + this.params, "GET", rqst_code);
			break;

		case GET_SLOT_MACHINE_START:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_slot_machine_start_url + this.params, "GET", rqst_code);
			break;

		case GET_SLOT_MACHINE_END:
			this.params.append("key10=").append(request.uid);
			this.response = requestWebService(this.get_slot_machine_end_url + this.params, "GET", rqst_code);
			break;

		case GET_DAILY_LEADERS:
			this.params.append("key1=").append(request.paging).append("&key10=").append(request.uid);
			this.response = requestWebService(this.get_daily_leaders_url + this.params, "GET", rqst_code);
			break;

		case GET_WEEKLY_LEADERS:
			this.params.append("key1=").append(request.paging).append("&key10=").append(request.uid);
			this.response = requestWebService(this.get_weekly_leaders_url + this.params, "GET", rqst_code);
			break;

		case GET_MONTHLY_LEADERS:
			this.params.append("key1=").append(request.paging).append("&key10=").append(request.uid);
			this.response = requestWebService(this.get_monthly_leaders_url + this.params, "GET", rqst_code);
			break;
			
			// Unhandled codes, SEND_FLIP_CODE among them, make no network call and return the
			// empty Response from the constructor, with no errorMessage set.
			default:
				break;

		}
		// Returns the object that requestWebService filled, or the untouched one from the
		// constructor for the default case.
		return this.response;

	}

	/**
	 * Opens an HTTP connection, sends the request and reads the response
	 * 
	 * @param urlStr
	 *            request URL
	 * @param requestMethod
	 *            Http method (Post/Get)
	 * @param requestType
	 *            request code
	 * @return the filled response
	 */
	public Response requestWebService(String urlStr, String requestMethod, int requestType) {

		// Declared outside the try so that finally can disconnect and close them even when a step
		// fails halfway.
		HttpURLConnection httpConn = null;
		BufferedReader reader = null;

		try {

			// the query may carry passwords, so only the endpoint is logged
			Log.d(TAG, "Request URL = " + requestType + "=="
					+ (urlStr != null && urlStr.indexOf('?') >= 0 ? urlStr.substring(0, urlStr.indexOf('?')) : urlStr));

			// a POST sends its values, passwords among them, in the body and not in the URL
			int mark = urlStr.indexOf('?');
			String body = "POST".equals(requestMethod) && mark >= 0 ? urlStr.substring(mark + 1) : null;
			URL url = new URL(body == null ? urlStr : urlStr.substring(0, mark));

			// No server contact happens yet; the exchange starts when the output stream is opened
			// or the response code is read.
			httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setRequestMethod(requestMethod);
			// Both limits are 30 seconds, one for connecting and one for waiting between reads;
			// exceeding either throws SocketTimeoutException, which is handled below.
			httpConn.setConnectTimeout(30000);
			httpConn.setReadTimeout(30000);

			// -------------------------------

			PrefHelper prefs = new PrefHelper(MainApplication.applicationContext);
			// Token stored in preferences under "authtoken". When it is absent, the header goes
			// out as "Token " with nothing after it.
			String authToken = prefs.getString("authtoken", "");

			httpConn.setRequestProperty("Authorization", "Token " + authToken);
			// Because gzip is asked for explicitly here, decompression is done by hand further
			// down, based on the Content-Encoding header.
			httpConn.setRequestProperty("Accept-Encoding", "gzip");
			// The body must be written before getResponseCode, since that call completes the
			// request; after it the output stream can no longer be used.
			if (body != null) {
				httpConn.setDoOutput(true);
				httpConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = httpConn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}

			// -------------------------------

			this.response.httpStatus = httpConn.getResponseCode();
			// Status and message are stored before any body is read, so callers see them even when
			// the body is skipped or fails to parse.
			this.response.httpMessage = httpConn.getResponseMessage();

			Log.d(TAG, "req = " + requestType + " HttpStatusCode = " + this.response.httpStatus + " httpMessage = "
					+ this.response.httpMessage);

			// Only a 200 reply is read and parsed; any other status leaves the Response with just
			// status and message and no errorMessage.
			if (this.response.httpStatus == HttpURLConnection.HTTP_OK) {

				StringBuilder responseStringBuilder = new StringBuilder();

				// -------------------------------

				String contentEncoding = httpConn.getHeaderField("Content-Encoding");
				// The header is compared case-insensitively; a missing header means the stream is
				// read as plain text.
				boolean isGzipEncoding = contentEncoding != null && contentEncoding.toLowerCase().contains("gzip");

				if (isGzipEncoding) {
					reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(httpConn.getInputStream())));
				} else {
					reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
				}

				String line;
				// readLine drops line terminators, so a body spread over several lines is joined
				// into one string before parsing.
				while ((line = reader.readLine()) != null) {
					responseStringBuilder.append(line);
				}

				Log.d(TAG, "Response = " + requestType + "==" + responseStringBuilder);

				// -------------------------------

				if (!TextUtils.isEmpty(responseStringBuilder)) {
					// An empty body skips parsing. The request code tells JsonHelper which
					// response fields to fill, and a malformed body throws JSONException, handled
					// below.
					this.jsonHelper.parseJSONResponse(requestType, responseStringBuilder.toString(), this.response);

				}

			}

		} catch (JSONException e) {
			// Reached when JsonHelper rejects the body; the 200 status stored above stays set
			// alongside this message.
			e.printStackTrace();
			this.response.errorMessage = "Invalid response.";
		} catch (MalformedURLException e) {
			e.printStackTrace();
			this.response.errorMessage = "Malformed url";
		} catch (SocketTimeoutException e) {
			// Must stay ahead of the IOException handler, as must the MalformedURLException one,
			// because both are IOException subclasses; Java rejects a subclass catch placed after
			// its superclass.
			e.printStackTrace();
			this.response.errorMessage = "Time out, Please try again.";
		} catch (IOException e) {
			this.response.errorMessage = "Unable to connect, Please check internet connectivity and try again.";
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			// Catches anything else, such as the NullPointerException from a null urlStr, and
			// reports it as a connection problem.
			this.response.errorMessage = "Unable to connect, Please check internet connectivity and try again.";
		} finally {
			// Runs after success and after every failure, releasing the connection before the
			// reader is closed.
			if (httpConn != null) {
				httpConn.disconnect();
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			// Setting the parser and the query builder to null ends this instance's use: a later
			// handleRequestData call would throw NullPointerException at its first params.append,
			// so callers need a new HttpSender per request.
			if (this.jsonHelper != null)
				this.jsonHelper = null;
			if (this.params != null)
				this.params = null;
		}
		// The same object handleRequestData passes back to its caller.
		return this.response;
	}

	/**
	 * Codes passed to handleRequestData and forwarded to JsonHelper. The static import lets the
	 * switch use bare names, which works because they are compile-time constants, and any two
	 * codes used as labels in that switch must differ in value.
	 */
	public interface Request_Code {

		int GET_FYBER_OFFERS = 100;
		int SEND_SIGNIN_EMAILLINK = 103;
		int SEND_SIGNUP_EMAILLINK = 104;
		int SEND_SIGNIN_SOCIAL_LINK = 105;
		int GET_BALANCE = 106;
		int UPDATE_PROFILE = 107;
		int GET_EVVEFEN_OFFERS = 108;
		int GET_RECHARGE = 109;
		int GET_PREPAID = 110;
		int GET_POSTPAID = 111;
		int GET_HISTORY = 112;
		int RESEND_VERIFICATION_EMAIL = 113;
		int SEND_INSTALLED_PACKAGES = 114;
		int GET_INSTALLED_PACKAGES = 115;
		int GET_INVITE_LINK = 116;
		int GET_OP_FROM_NUM = 117;
		int SEND_PARSE_STATUS = 118;
		int SEND_EVENT_TO_EVVEFEN = 119;
		int SEND_APP_VERSION = 120;
		int GET_APP_DOWNLOAD_HISTORY = 121;
		int UPDATE_PUSH_SETTINGS = 122;
		int GET_CONTEST_DATA = 123;
		int GET_CURRENT_CONTEST_DATA = 124;
		int GET_FUTURE_CONTEST = 125;
		int GET_PREV_CONTEST = 126;
		int GET_INVITE_LABEL_LINK = 127;
		int GET_GAME_COUNT = 128;
		int GET_EVVEFEN_CLICK_OFFERS = 129;
		int GET_CARD_GAME_STATUS = 130;
		int SEND_BID_AMOUNT = 131;
		int GET_DAILY_BONUS = 132;
		int TAKE_PART_IN_DAILY_BONUS = 133;
		int END_PART_IN_DAILY_BONUS = 134;
		int SEND_UNINSTALLED_PACKAGES = 135;
		int GET_REDEEM_OFFERS = 136;
		int REDEEM_OFFER = 137;
		int GET_FIRST_PAGE_OFFER = 138;
		int GET_HISTORY_POINTS = 139;
		int GET_SLOT_MACHINE = 140;
		int GET_SLOT_MACHINE_START = 141;
		int GET_SLOT_MACHINE_END = 142;
		/**
		 * Has no case in handleRequestData, so it reaches default and sends nothing.
		 */
		int SEND_FLIP_CODE = 143;
		/**
		 * Codes 144 to 149 are declared in descending order; only the values matter to the switch,
		 * not the order of declaration.
		 */
		int SEND_TICTACTOE_RESULTS = 149;
		int PLAY_TIC_TAC_TOE = 148;
		int GET_TICTACTOE_SCHEDULE = 147;
		int VERIFY_CODE = 146;
		int VERIFICATION_CODE = 145;
		int RETRIEVE_PROFILE = 144;
		int GET_DAILY_LEADERS = 150;
		int GET_WEEKLY_LEADERS = 151;
		int GET_MONTHLY_LEADERS = 152;
		int GET_REDEEM_OFFER_CNT = 153;
		int GET_DAILY_BONUS_IS_PARTICIPATED = 154;
		int SEND_NETWORK_CHANGES = 155;
		int GET_FORGOT_PASSWORD = 156;
		int GET_DAILY_BONUS_RESULT = 157;

	}
}
