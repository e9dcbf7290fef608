/*
 * Opens MagazineActivity for a given member's magazine page, passing its link, ids and a title,
 * and sets the action bar colour by gender.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MagazineActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Member;
import com.umeng.analytics.MobclickAgent;

class MagazineClickListener implements View.OnClickListener {
	/**
	 * Kept apart from fragment.member, so a click uses the member passed in, not whatever the
	 * fragment holds at that moment.
	 */
	final Member member;
	final PersonDetailFragment fragment;

	MagazineClickListener(PersonDetailFragment fragment, Member member) {
		this.fragment = fragment;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getActivity(), "viewMingXing");
		Intent intent = new Intent(fragment.getActivity(),
				MagazineActivity.class);
		intent.putExtra("title", fragment.getString(R.string.magazine_title));
		intent.putExtra("url", member.magazineLink);
		intent.putExtra("magazine.id", member.magazineId);
		intent.putExtra("member.id", member.memberId);
		// Gender is compared ignoring case, so "m" also counts as male; any other value, null
		// included, picks the female colour.
		boolean male = ("M".equalsIgnoreCase(member.gender));
		intent
				.putExtra("actionbar color",
						fragment
								.getResources()
								.getColor(
										(male ? R.color.title_color_male
												: R.color.nickname_color_female)));
		fragment.startActivity(intent);
	}
}
