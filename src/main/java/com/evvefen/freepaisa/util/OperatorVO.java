package com.evvefen.freepaisa.util;

/** A mobile operator: key is its name as shown, value its code for the recharge request. */
public class OperatorVO {

	private final String key, value;

	public OperatorVO(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
