/*
 * Opens MagazineActivity for the member given at construction with its magazine link and ids, a
 * localized title and an action bar colour picked by gender.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.MagazineActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.fragment.UserInformationSummaryFragment;
import com.quavario.hongniang.model.Member;

public class MagazineClickListener2 implements android.view.View.OnClickListener {

    final Member member;
    final UserInformationSummaryFragment fragment;

    public MagazineClickListener2(UserInformationSummaryFragment fragment, Member member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), MagazineActivity.class);
        intent.putExtra("title", fragment.getString(R.string.magazine));
        intent.putExtra("url", member.magazineLink);
        intent.putExtra("magazine.id", member.magazineId);
        intent.putExtra("member.id", member.memberId);
        int color;
        // Comparing from the literal means a null gender does not throw and falls to the female
        // colour, as does any value other than M or m.
        if ("M".equalsIgnoreCase(member.gender)) {
            color = R.color.male_window_bg;
        } else {
            color = R.color.female_window_bg;
        }
        // The resource is resolved to a colour value here, so the extra carries an ARGB int rather
        // than a resource id.
        intent.putExtra("actionbar color", fragment.getResources().getColor(color));
        fragment.startActivity(intent);
    }
}
