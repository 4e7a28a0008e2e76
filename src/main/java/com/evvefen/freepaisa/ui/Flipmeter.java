package com.evvefen.freepaisa.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A three-digit meter (hundreds, tens, units) for the slot machine; each digit rolls in when it
 * changes and the change is animated.
 */
public class Flipmeter extends LinearLayout {

	private final TextView[] digits = new TextView[3];

	public Flipmeter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		for (int i = 0; i < digits.length; i++) {
			digits[i] = new TextView(context);
			digits[i].setTextSize(48);
			digits[i].setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
			digits[i].setPadding(16, 0, 16, 0);
			digits[i].setText("0");
			addView(digits[i]);
		}
	}

	/** Shows value's last three digits; with animate, the digits that change roll in. */
	public void setValue(int value, boolean animate) {
		String text = String.format("%03d", Math.abs(value) % 1000);
		for (int i = 0; i < digits.length; i++) {
			String digit = text.substring(i, i + 1);
			if (animate && !digit.contentEquals(digits[i].getText())) {
				TranslateAnimation roll = new TranslateAnimation(0, 0, -digits[i].getHeight(), 0);
				roll.setDuration(100);
				digits[i].startAnimation(roll);
			}
			digits[i].setText(digit);
		}
	}
}
