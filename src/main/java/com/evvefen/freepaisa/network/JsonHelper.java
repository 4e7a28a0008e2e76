package com.evvefen.freepaisa.network;

import static com.evvefen.freepaisa.network.HttpSender.Request_Code.*;

import com.evvefen.freepaisa.util.Constants;
import com.evvefen.freepaisa.util.DBResultVO;
import com.evvefen.freepaisa.util.DownloadHistoryVO;
import com.evvefen.freepaisa.util.HistoryVO;
import com.evvefen.freepaisa.util.JSONConstants;
import com.evvefen.freepaisa.util.LeaderBoardVO;
import com.evvefen.freepaisa.util.OfferVO;
import com.evvefen.freepaisa.util.OperatorVO;
import com.evvefen.freepaisa.util.RechargePlanVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Fills a Response from the server's JSON reply. The reply's top-level values go to the
 * fields of the same meaning; the list a request code returns goes to that code's list.
 */
public class JsonHelper {

	public void parseJSONResponse(int requestType, String json, Response response) throws JSONException {
		JSONObject root = new JSONObject(json);
		response.status = root.optInt(JSONConstants.status, response.status);
		response.verifystatus = root.optBoolean("verifystatus", response.verifystatus);
		response.authtoken = root.optString("authtoken", response.authtoken);
		response.uid = root.optString("uid", response.uid);
		response.code = root.optString(JSONConstants.code, response.code);
		response.message = root.optString(JSONConstants.message, response.message);
		response.msg = root.optString(JSONConstants.msg, response.msg);
		response.desc = root.optString(JSONConstants.desc, response.desc);
		response.pages = root.optInt(JSONConstants.pages, response.pages);
		response.balance = root.optString("balance", response.balance);
		response.redeemofferscnt = root.optInt(JSONConstants.count, response.redeemofferscnt);
		response.participated = root.optBoolean("participated", response.participated);

		response.personal_link = root.optString("personal_link", response.personal_link);
		response.invite_text = root.optString("invite_text", response.invite_text);
		response.share_text = root.optString("share_text", response.share_text);
		response.invite_id = root.optString("invite_id", response.invite_id);
		response.invite_btn_text = root.optString("invite_btn_text", response.invite_btn_text);
		response.invite_title = root.optString("invite_title", response.invite_title);

		response.isRefresh = root.optBoolean("refresh", response.isRefresh);
		response.contestid = root.optString(JSONConstants.id, response.contestid);
		response.operator_key = root.optString(JSONConstants.operator_key, response.operator_key);
		response.operator_value = root.optString(JSONConstants.operator_value, response.operator_value);

		response.gender = root.optInt(JSONConstants.gender, response.gender);
		response.occupation = root.optInt(JSONConstants.occupation, response.occupation);
		response.income = root.optInt(JSONConstants.income, response.income);
		response.dob = root.optLong(JSONConstants.dob, response.dob);
		response.name = root.optString(JSONConstants.name, response.name);
		response.city = root.optString(JSONConstants.city, response.city);
		response.mobile = root.optString(JSONConstants.mobile, response.mobile);
		response.hobbies = root.optString(JSONConstants.hobbies, response.hobbies);
		response.verified = root.optBoolean(JSONConstants.verified, response.verified);

		response.view = root.optInt(JSONConstants.view, response.view);
		response.daily_bonus_participants = root.optString(JSONConstants.daily_bonus_participants,
				response.daily_bonus_participants);
		response.daily_bonus_period = root.optInt(JSONConstants.daily_bonus_period, response.daily_bonus_period);
		response.show = root.optBoolean(JSONConstants.show, response.show);
		response.game_count = root.optString("game_count", response.game_count);
		response.game_plate = root.optString(JSONConstants.game_plate, response.game_plate);
		response.slot_results = root.optString(JSONConstants.slot_results, response.slot_results);
		response.points = root.optLong(JSONConstants.leaderpoints, response.points);
		response.total_count = root.optString(JSONConstants.total_count, response.total_count);
		response.mycard1 = root.optInt(JSONConstants.mycard1, response.mycard1);
		response.mycard2 = root.optInt(JSONConstants.mycard2, response.mycard2);
		response.mycard3 = root.optInt(JSONConstants.mycard3, response.mycard3);
		response.totalcard1 = root.optInt(JSONConstants.total_card1, response.totalcard1);
		response.totalcard2 = root.optInt(JSONConstants.total_card2, response.totalcard2);
		response.totalcard3 = root.optInt(JSONConstants.total_card3, response.totalcard3);

		JSONArray data = root.optJSONArray(JSONConstants.data);
		switch (requestType) {
		case GET_FYBER_OFFERS:
		case GET_EVVEFEN_OFFERS:
		case GET_EVVEFEN_CLICK_OFFERS:
		case GET_REDEEM_OFFERS:
		case GET_FIRST_PAGE_OFFER:
			JSONArray offers = root.optJSONArray(JSONConstants.offers);
			for (int i = 0; offers != null && i < offers.length(); i++)
				response.offerList.add(offer(offers.getJSONObject(i), requestType == GET_FYBER_OFFERS
						? Constants.OFFER_TYPE_FYBER : Constants.OFFER_TYPE_EVVEFEN));
			break;
		case GET_HISTORY:
		case GET_HISTORY_POINTS:
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				response.historyList.add(new HistoryVO(row.optString(JSONConstants.process),
						row.optString(JSONConstants.app_name), row.optString(JSONConstants.number),
						row.optString(JSONConstants.msg), row.optString(JSONConstants.amount),
						row.optString(JSONConstants.value), row.optString(JSONConstants.created_at)));
			}
			break;
		case GET_APP_DOWNLOAD_HISTORY:
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				DownloadHistoryVO vo = new DownloadHistoryVO();
				vo.setAppName(row.optString(JSONConstants.app_name));
				vo.setTime(row.optLong(JSONConstants.created_at));
				response.downloadHistoryList.add(vo);
			}
			break;
		case GET_CONTEST_DATA:
		case GET_CURRENT_CONTEST_DATA:
		case GET_FUTURE_CONTEST:
		case GET_PREV_CONTEST:
			JSONArray contests = root.optJSONArray(JSONConstants.contest);
			for (int i = 0; contests != null && i < contests.length(); i++) {
				JSONObject row = contests.getJSONObject(i);
				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				for (Iterator<String> keys = row.keys(); keys.hasNext();) {
					String key = keys.next();
					map.put(key, row.getString(key));
				}
				response.ContestList.add(map);
			}
			break;
		case GET_PREPAID:
		case GET_POSTPAID:
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				response.operatorList.add(new OperatorVO(row.optString(JSONConstants.operator_key),
						row.optString(JSONConstants.operator_value)));
			}
			break;
		case GET_OP_FROM_NUM:
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				RechargePlanVO plan = new RechargePlanVO();
				plan.setOperator(response.operator_key);
				plan.setPrice(row.optString(JSONConstants.price));
				plan.setValidity(row.optString(JSONConstants.validity));
				plan.setBenefit(row.optString(JSONConstants.benefits));
				plan.setTalktime(row.optString(JSONConstants.talktime));
				response.planList.add(plan);
			}
			break;
		case GET_DAILY_BONUS_RESULT:
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				response.db_result_list.add(new DBResultVO(row.optBoolean(JSONConstants.highlight),
						row.optString(JSONConstants.name), row.optInt(JSONConstants.amount),
						row.optString(JSONConstants.city)));
			}
			break;
		case GET_DAILY_LEADERS:
		case GET_WEEKLY_LEADERS:
		case GET_MONTHLY_LEADERS:
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject row = data.getJSONObject(i);
				response.leader_list.add(new LeaderBoardVO(row.optBoolean(JSONConstants.highlight),
						row.optString(JSONConstants.name), row.optInt(JSONConstants.leaderrank),
						row.optLong(JSONConstants.leaderpoints), row.optString(JSONConstants.city)));
			}
			break;
		}
	}

	private OfferVO offer(JSONObject row, int from) {
		OfferVO offer = new OfferVO();
		offer.setTitle(row.optString(JSONConstants.title));
		offer.setOffer_id(row.optString(JSONConstants.offer_id));
		offer.setTeaser(row.optString(JSONConstants.teaser, offer.getTeaser()));
		offer.setTeaser1(row.optString(JSONConstants.teaser1));
		offer.setRequired_actions(row.optString(JSONConstants.required_actions));
		offer.setLink(row.optString(JSONConstants.link));
		offer.setLink1(row.optString(JSONConstants.link1));
		JSONObject thumbnail = row.optJSONObject(JSONConstants.thumbnail);
		JSONObject images = thumbnail != null ? thumbnail : row;
		offer.setLowres(images.optString(JSONConstants.lowres));
		offer.setHires(images.optString(JSONConstants.hires));
		offer.setThumbnail(images.optString(JSONConstants.lowres));
		offer.setPayout(row.optString(JSONConstants.payout));
		if (row.has(JSONConstants.time_to_payout))
			offer.setTime_to_payout(row.optString(JSONConstants.time_to_payout));
		offer.setPackage_name(row.optString(JSONConstants.package_name));
		if (row.has(JSONConstants.terms))
			offer.setTerms(row.optString(JSONConstants.terms));
		offer.setProvider(row.optString(JSONConstants.provider));
		offer.setAddParams(row.optInt(JSONConstants.wifi));
		offer.setShow(row.optBoolean(JSONConstants.show, true));
		offer.setBtnText(row.optString(JSONConstants.btn));
		offer.setFrom(from);
		return offer;
	}
}
