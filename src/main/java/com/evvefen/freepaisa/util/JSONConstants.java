/*
 * Declares the string keys the app uses to read and write JSON fields. The value of each constant,
 * not its Java name, has to match the field name in the JSON. A constant can be renamed freely,
 * but changing its value changes which field is read or written. JSON keys match exactly,
 * including case, so spelling and capitals in the values matter.
 */
package com.evvefen.freepaisa.util;

/**
 * JSON key names are defined here 
 * 
 */
public class JSONConstants {
	/**
	 * The first six keys start with a capital letter. Because keys match exactly, Service and
	 * service would name two different fields.
	 */
	public static final String Service="Service";
	public static final String Target="Target";
	public static final String Format="Format";
	public static final String Version="Version";	
	public static final String Method="Method";
	public static final String NetworkId="NetworkId";	
	/**
	 * response, result, msg, count and data are generic keys. msg has the same value as
	 * daily_bonus_msg further down, so both constants read the same field.
	 */
	public static final String response="response";
	public static final String result="result";
	public static final String msg="msg";
	public static final String count="count";
	public static final String data="data";		
	public static final String errorMessage="errorMessage";
	/**
	 * The value keys are plain numbered strings, and nothing in this class ties a number to a
	 * meaning. Check each caller before reusing one.
	 */
	public static final String value="value";
	public static final String value1="value1";
	public static final String value2="value2";
	public static final String value3="value3";
	public static final String value4="value4";
	public static final String value5="value5";
	public static final String value6="value6";
	public static final String value8="value8";
	public static final String value9="value9";
	public static final String value10="value10";
	/**
	 * total_card1 to total_card3 use their own names as values. mycard1 to mycard3 further down do
	 * not: their values drop the my prefix.
	 */
	public static final String total_card1="total_card1";
	public static final String total_card2="total_card2";
	public static final String total_card3="total_card3";
	public static final String total_count="total_count";
	public static final String current_pts="current_pts";
	public static final String operator_key="operator_key";
	/**
	 * The constant is named operator_value, but its value is operator_val. Code must use the
	 * constant rather than a literal built from the name, or it will look up a field that is not
	 * there.
	 */
	public static final String operator_value="operator_val";
	public static final String allow_direct_links = "allow_direct_links";
	public static final String user_id = "user_id";
	public static final String dne_download_url = "dne_download_url";
	public static final String dne_unsubscribe_url = "dne_unsubscribe_url";
	public static final String dne_list_id = "dne_list_id";
	public static final String impression_pixel = "impression_pixel";
	public static final String offers = "offers";
	/**
	 * title, teaser, teaser1, required_actions, payout, link, link1, offer_id, thumbnail, hires,
	 * lowres, package_name and time_to_payout are spelled the same as the matching fields of
	 * OfferVO.
	 */
	public static final String title = "title";
	public static final String teaser = "teaser";
	public static final String teaser1= "teaser1";
	public static final String required_actions = "required_actions";
	public static final String payout = "payout";
	public static final String link = "link";
	public static final String link1 = "link1";
	public static final String offer_id = "offer_id";
	public static final String thumbnail = "thumbnail";
	public static final String hires = "hires";
	public static final String lowres = "lowres";
	public static final String payout_type = "payout_type";
	public static final String amount = "amount";
	public static final String require_approval = "require_approval";
	public static final String show_custom_variables = "show_custom_variables";
	public static final String show_mail_list = "show_mail_list";
	public static final String allow_website_links = "allow_website_links";
	public static final String default_goal_name = "default_goal_name";
	public static final String message = "message";
	public static final String email_instructions = "email_instructions";
	public static final String email_instructions_from = "email_instructions_from";
	public static final String email_instructions_subject = "email_instructions_subject";
	public static final String require_terms_and_conditions = "require_terms_and_conditions";
	public static final String terms_and_conditions = "terms_and_conditions";
	public static final String featured = "featured";
	public static final String is_expired = "is_expired";
	public static final String package_name = "package_name";
	public static final String preview_url = "preview_url";
	public static final String name  = "name";
	public static final String use_target_rules = "use_target_rules";
	public static final String currency  = "currency";
	public static final String time_to_payout  = "time_to_payout";
	public static final String default_payout  = "default_payout";
	public static final String percent_payout  = "percent_payout";
	public static final String virtual_currency  = "virtual_currency";
	public static final String errors  = "errors";
	public static final String support_url  = "support_url";
	public static final String description  = "description";
	public static final String app_name  = "app_name";
	public static final String api_key  = "api_key";
	/**
	 * id and status are generic names. The same key can appear at several levels of one JSON
	 * document, so the value read depends on which object the lookup is applied to.
	 */
	public static final String id = "id";
	public static final String status = "status";
	/**
	 * slot_results is plural, but its value is the singular slot_result.
	 */
	public static final String slot_results = "slot_result";
	public static final String desc = "desc";
	public static final String expiration_date = "expiration_date";
	public static final String plan = "plan";
	public static final String pack = "pack";
	public static final String price = "price";
	public static final String validity = "validity";
	/**
	 * mycard1, mycard2 and mycard3 read the keys card1, card2 and card3.
	 */
	public static final String mycard1 = "card1";
	public static final String mycard2 = "card2";
	public static final String mycard3 = "card3";
	/**
	 * Offer with a capital O is a different key from offers above, and the two are not
	 * interchangeable.
	 */
	public static final String Offer = "Offer";
	public static final String show = "show";
	public static final String display = "display";
	public static final String request = "request";
	public static final String highlight = "highlight";
	public static final String btn = "btn";
	public static final String mobile = "mobile";
	public static final String wifi = "wifi";
	public static final String terms = "terms";
	public static final String hobbies = "hobbies";
	public static final String income = "income";
	public static final String occupation = "occupation";
	public static final String gender = "gender";
	public static final String city = "city";
	public static final String provider = "provider";
	public static final String dob = "dob";
	public static final String code = "code";
	public static final String number = "number";
	public static final String verified = "verified";
	public static final String down_txt = "down_txt";
	public static final String game_plate = "game_plate";
	public static final String readable = "readable";
	public static final String information = "information";
	public static final String contest = "contest";
	public static final String benefits = "benefits";
	public static final String has_goals_enabled = "has_goals_enabled";
	public static final String click_url = "click_url";
	public static final String redeemtext = "redeemtext";
	public static final String process = "process";
	public static final String view = "view";
	/**
	 * httpStatus is camel case, while most keys here use underscores. Keep the spelling exact.
	 */
	public static final String httpStatus = "httpStatus";
	/**
	 * leaderrank and leaderpoints read the generic keys rank and points, not keys that contain
	 * leader.
	 */
	public static final String leaderrank = "rank";
	public static final String leaderpoints = "points";
	public static final String recharge_id = "recharge_id";
	public static final String talktime = "talktime";
	/**
	 * The three daily_bonus constants map to period, msg and current_count. daily_bonus_msg is the
	 * same key as msg, and daily_bonus_participants reads current_count rather than any key
	 * containing participants.
	 */
	public static final String daily_bonus_period = "period";
	public static final String daily_bonus_msg = "msg";
	public static final String daily_bonus_participants = "current_count";
	public static final String selected = "selected";
	public static final String updated_at = "updated_at";
	public static final String pages = "pages";
	public static final String affiliate_id = "affiliate_id";
	public static final String record = "record";
	public static final String created_at = "created_at";
}
