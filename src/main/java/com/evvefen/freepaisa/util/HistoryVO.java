package com.evvefen.freepaisa.util;

/**
 * One wallet or points history row as the server words it: what happened (process, app, number:
 * "credit" or "debit", or the mobile of a recharge), the change (value) and the total after it
 * (amount; for a recharge, the amount recharged).
 */
public class HistoryVO {

	private final String process, app_name, number, msg, amount, value, created_at;

	public HistoryVO(String process, String app_name, String number, String msg, String amount, String value,
			String created_at) {
		this.process = process;
		this.app_name = app_name;
		this.number = number;
		this.msg = msg;
		this.amount = amount;
		this.value = value;
		this.created_at = created_at;
	}

	public String getProcess() {
		return process;
	}

	public String getApp_name() {
		return app_name;
	}

	public String getNumber() {
		return number;
	}

	public String getMsg() {
		return msg;
	}

	public String getAmount() {
		return amount;
	}

	public String getValue() {
		return value;
	}

	public String getCreated_at() {
		return created_at;
	}
}
