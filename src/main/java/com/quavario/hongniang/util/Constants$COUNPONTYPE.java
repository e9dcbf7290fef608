package com.quavario.hongniang.util;

public enum Constants$COUNPONTYPE {
	DISCOUNT, VOUCHER, SPECIAL_OFFER
}
