/*
 * Opens the screen that matches an extra-data message's dataType, passing attachId under the key
 * that the target activity reads. Type 4 opens a webview at an htmlLink read from the customized
 * JSON text, and type 10 opens bookmarks titled with the current user's nickname. Any exception
 * during this shows a cannot-open dialog.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quavario.hongniang.BookmarkActivity;
import com.quavario.hongniang.DatingBranchInformationsActivity;
import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.EventDetailActivity;
import com.quavario.hongniang.MagazineActivity;
import com.quavario.hongniang.MemberInfoActivity;
import com.quavario.hongniang.TopicDetailActivity;
import com.quavario.hongniang.TwoPartMomentCategoryActivity;
import com.quavario.hongniang.model.ExtraDataObject;

/**
 * Multiple extra message types have different accompaniment data, the user click event handler will use the data.
 */
class ExtraDataClickListener implements View.OnClickListener
{
	final ChatFragment fragment;
	final ExtraDataObject extraData;

	ExtraDataClickListener(final ChatFragment chatFragment, final ExtraDataObject extraDataObject)
	{
		this.fragment = chatFragment;
		this.extraData = extraDataObject;
	}

	@Override
	public void onClick(final View view)
	{
		// Because && binds tighter than ||, the click is ignored when extraData is null, or when
		// attachId is not positive and the type is neither 4 nor 10. Types 4 and 10 do not use
		// attachId. For example, type 5 with attachId 0 returns here, while type 4 with attachId 0
		// goes on.
		if ((this.extraData == null) || (this.extraData.attachId <= 0L) && (this.extraData.dataType != 4)
				&& (this.extraData.dataType != 10))
		{
			return;
		}
		try
		{
			// Types not listed, such as 8 or 9, match no case and do nothing.
			switch (this.extraData.dataType)
			{
				case 1:
				{
					final Intent intent = new Intent(this.fragment.getActivity(), EventDetailActivity.class);
					intent.putExtra("event.id", this.extraData.attachId);
					intent.putExtra("title", "活动详情");
					this.fragment.startActivity(intent);
				}
				break;
				case 2:
				{
					final Intent intent = new Intent(this.fragment.getActivity(), MagazineActivity.class);
					intent.putExtra("title", "个人专栏");
					intent.putExtra("member.id", this.extraData.attachId);
					this.fragment.startActivity(intent);
				}
				break;
				case 3:
				{
					final Intent intent = new Intent(this.fragment.getActivity(), TopicDetailActivity.class);
					intent.putExtra("topic.id", this.extraData.attachId);
					intent.putExtra("ToShareSocial", true);
					this.fragment.startActivity(intent);
				}
				break;
				case 4:
				{
					// htmlLink stays null when customized is null, and the isEmpty check below
					// then skips opening the webview.
					String htmlLink = null;
					if (this.extraData.customized != null)
					{
						htmlLink = TextHelper.parseJsonObject(this.extraData.customized).get("htmlLink").getAsString();
					}
					if (!TextUtils.isEmpty(htmlLink))
					{
						WebviewLauncher.openWebview(this.fragment.getActivity(), htmlLink, "yes", "返回", true);
					}
				}
				break;
				case 5:
				{
					final Intent intent = new Intent(this.fragment.getActivity(), MemberInfoActivity.class);
					intent.putExtra("member.id", this.extraData.attachId);
					this.fragment.startActivity(intent);
				}
				break;
				case 6:
				{
					final Intent intent = new Intent(this.fragment.getActivity(), DatingInformationsActivity.class);
					intent.putExtra("dating.id", this.extraData.attachId);
					this.fragment.startActivity(intent);
				}
				break;
				case 7:
				{
					final Intent intent = new Intent(this.fragment.getActivity(), DatingBranchInformationsActivity.class);
					intent.putExtra("branchId", this.extraData.attachId);
					this.fragment.startActivity(intent);
				}
				break;
				case 10:
				{
					final Intent intent = new Intent(this.fragment.getActivity(), BookmarkActivity.class);
					// Type 10 ignores attachId and takes its title from the logged-in user's
					// nickname.
					intent.putExtra("title", UserSession.getUser().info.nickName);
					this.fragment.startActivity(intent);
				}
				break;
				case 11:{
					final Intent intent = new Intent(this.fragment.getActivity(), TwoPartMomentCategoryActivity.class);
					intent.putExtra("category_id", this.extraData.attachId);
					this.fragment.startActivity(intent);
                }
 				break;
			}
		}
		catch (Exception e)
		{
			// Reached for any exception thrown while parsing or starting an activity, so a
			// malformed attachment shows a dialog rather than crashing.
			this.fragment.showDialog("无法打开", "无法打开该消息附件！");
		}
	}
}
