package com.quavario.hongniang;

import com.quavario.hongniang.model.MemberSummary;

import java.util.List;

/**
 *  会员列表的一页数据
 */
public class PhotoWallActivity$PageLastOnline {
	List<MemberSummary> memberList;
	boolean hasMore;
	final PhotoWallActivity activity;

	PhotoWallActivity$PageLastOnline(PhotoWallActivity outer) {
		activity = outer;
	}
}
