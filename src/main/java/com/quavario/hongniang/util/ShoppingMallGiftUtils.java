/*
 * Helpers for a member's gift section: they request a gift list from the server, fill a grid with
 * a shopping-mall entry followed by gift images, and open the mall activity. loadGifts shows a
 * progress dialog and posts parameters from createGiftListParams, handing the reply to
 * GiftPageCallback. showGifts fills the grid from a list already in hand. Page models one page of
 * a gift list.
 */
package com.quavario.hongniang.util;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.VPShoppingMallActivity;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.VPGift;
import com.quavario.hongniang.model.VPGiftCategory;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.GiftItemClickListener;
import unnamed.GiftPageCallback;
import unnamed.GiftShoppingClickListener;
import unnamed.MixedItemAdapter;
import unnamed.UserSession;

public class ShoppingMallGiftUtils {

	public static void loadGifts(int memberId, final String gender,
			final BaseDialogActivity context, final View view, int listType,
			MemberSummary memberSummary) {

		List<VPGift> list = new ArrayList<VPGift>();

		final JsonObject params = createGiftListParams(memberId, listType);
		context.showProgressDialog();
		Ion.with(context)
				.load(context
						.getString(R.string.m_url_list_vip_retrive_giftlist))
				.setJsonPojoBody(Request.newInstance(context, params)).as(Response.class)
				.setCallback(new GiftPageCallback(context, memberId, gender, view,memberSummary));

	}

	public static JsonObject createGiftListParams(int memberId, int listType) {
		JsonObject params = new JsonObject();

		// Always asks for page 0 with categoryId 0; only memberId and listType vary between calls.
		params.addProperty("pageNum", 0);
		params.addProperty("type", listType);
		params.addProperty("categoryId", 0);
		params.addProperty("memberId", memberId);

		return params;

	}

	public static void showGifts(int memberId, final String gender,
			final BaseDialogActivity context, final View view,
			List gotSendGifts, MemberSummary memberSummary) {
		
		// The raw list is treated as List<VPGift>, so each element must be a VPGift or the loop
		// below throws ClassCastException.
		bindGiftSection(memberId, gender, context, view, gotSendGifts,memberSummary);
	}

	private static void bindGiftSection(int memberId, final String gender,
			final BaseDialogActivity context, final View view,
			List<VPGift> gotSendGifts, MemberSummary memberSummary) {
		final MemberSummary summery = memberSummary;
		// The grid and labels switch to the viewer's own mode when memberId matches the session
		// member.
		boolean isSelf = (memberId == UserSession.getMember().memberId);

		/* fill the gift grid */
		if (view != null) {
			GridView giftGrid = (GridView) view.findViewById(R.id.giftGrid);
			TextView title = (TextView) view.findViewById(R.id.labelTextView);
			View layout = view
					.findViewById(R.id.memberGiftLayout);
			layout.setOnClickListener(new GiftShoppingClickListener(context,
					isSelf, memberId, memberSummary));

			// Any gender other than "M", including an empty string, gets the second label; a null
			// gender throws here.
			String genders = gender.equals("M") ? "他的礼物" : "她的礼物";

			title.setText(isSelf ? "我的礼物" : genders);
			List<Object> imagesList = new ArrayList<Object>();

			/* the first grid item is a resource id */
			imagesList.add(0, R.layout.goto_vp_shopping_mall);

			/* at most three gift images follow it */
			for (VPGift vpGift : gotSendGifts) {
				imagesList.add(vpGift.imageLink);
				// The size check comes after each add, so the grid holds at most 4 items, the mall
				// entry plus 3 gifts; an empty list leaves only the entry.
				if (imagesList.size() >= 4) {
					break;
				}
			}

			ListAdapter giftAdapter = new MixedItemAdapter(context,
					imagesList, isSelf);

			giftGrid.setAdapter(giftAdapter);
			giftGrid.setOnItemClickListener(new GiftItemClickListener(context,
					isSelf, memberId, summery));

		}
	}

	public static void startShoppingMall(int listType,
			BaseDialogActivity mContext, boolean isSelf, int memberId,
			MemberSummary memberSummary) {

		Intent intent = new Intent(mContext, VPShoppingMallActivity.class);

		// Member extras are added only for someone else's mall; the viewer's own mall receives
		// just LIST_TYPE.
		if (!isSelf) {
			intent.putExtra("member.id", memberId);
			intent.putExtra("membersummery", memberSummary);
		}

		intent.putExtra("LIST_TYPE", listType);

		mContext.startActivity(intent);
	}

	/**
	 * Shape of one gift list page: the categories, the gifts, and whether more pages follow.
	 */
	public static class Page {
		public List<VPGiftCategory> categoryList;
		public boolean hasMore;
		public List<VPGift> productList;
	}

}
