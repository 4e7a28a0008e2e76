package com.evvefen.freepaisa.network;

import com.evvefen.freepaisa.util.DBResultVO;
import com.evvefen.freepaisa.util.DownloadHistoryVO;
import com.evvefen.freepaisa.util.HistoryVO;
import com.evvefen.freepaisa.util.LeaderBoardVO;
import com.evvefen.freepaisa.util.OfferVO;
import com.evvefen.freepaisa.util.OperatorVO;
import com.evvefen.freepaisa.util.RechargePlanVO;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The reply to one server call: the HTTP outcome set by HttpSender, the rest filled by JsonHelper.
 */
public class Response {

	public int httpStatus = -1;
	public String httpMessage = "", errorMessage = "";

	public int status;
	public boolean verifystatus;
	public String authtoken = "", uid = "", message = "", code = "", msg = "", desc = "";

	public String balance = "";
	public int redeemofferscnt;
	public boolean participated;

	public ArrayList<OfferVO> offerList = new ArrayList<OfferVO>();
	public int pages;

	public String personal_link = "", invite_text = "", share_text = "", invite_id = "", invite_btn_text = "",
			invite_title = "";

	public ArrayList<HistoryVO> historyList = new ArrayList<HistoryVO>();
	public ArrayList<DownloadHistoryVO> downloadHistoryList = new ArrayList<DownloadHistoryVO>();

	public ArrayList<LinkedHashMap<String, String>> ContestList = new ArrayList<LinkedHashMap<String, String>>();
	public boolean isRefresh;
	public String contestid = "";

	public ArrayList<OperatorVO> operatorList = new ArrayList<OperatorVO>();
	public String operator_key = "", operator_value = "";
	public ArrayList<RechargePlanVO> planList = new ArrayList<RechargePlanVO>();

	public int gender, occupation, income;
	public long dob;
	public String name = "", city = "", mobile = "", hobbies = "";
	public boolean verified;

	public int view;
	public String daily_bonus_participants = "";
	public int daily_bonus_period;
	public ArrayList<DBResultVO> db_result_list = new ArrayList<DBResultVO>();
	public ArrayList<LeaderBoardVO> leader_list = new ArrayList<LeaderBoardVO>();

	public boolean show;
	public String game_count = "", game_plate = "", slot_results = "";
	public long points;
	public long random;
	public String total_count = "";
	public int mycard1, mycard2, mycard3, totalcard1, totalcard2, totalcard3;
}
