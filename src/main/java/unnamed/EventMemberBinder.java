/*
 * Binds EventMember rows for the member list fragment of EventMemberListActivity and builds the
 * list footer. Each row is tagged with the member id and uses the fragment as its click listener,
 * so the fragment gets each click with the member id on the view's tag. The footer is a centred
 * text view whose click goes to FragmentRefreshClick.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.EventMemberListActivity;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.EventMember;
import com.quavario.hongniang.ui.PagerAdapterWithFooter;

public class EventMemberBinder implements PagerAdapterWithFooter.ViewBinder<EventMember>{
    final EventMemberListActivity.EventMemberListFragment fragment;

    public EventMemberBinder(EventMemberListActivity.EventMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindMember(View view, EventMember eventMember, int position) {
        view.setTag(eventMember.memberId);
        view.setOnClickListener(fragment);

                // The VIP icon shows only when mapAccRoleToFlag returns 1 for accRole, and any
                // other flag hides it. Both branches set visibility, so the result does not depend
                // on the view's earlier state.
                if (MemberPermissions.mapAccRoleToFlag((eventMember.accRole)) == 1) {
                view.findViewById(R.id.vipIconImg).setVisibility(View.VISIBLE);
                } else {
                view.findViewById(R.id.vipIconImg).setVisibility(View.GONE);
                }
                ImageLoader.plainLoader.loadUrl(eventMember.avatarThumbnailLink, ((ImageView) view.findViewById(R.id.avatarView)), eventMember.gender, R.dimen.avatar_size_card, fragment.getActivity());
                ((TextView) view.findViewById(R.id.memberNameView)).setText(eventMember.realName);
                ((TextView) view.findViewById(R.id.ageView)).setText(eventMember.age + "\u5C81");
                // A null or empty eventToken hides the token view. Any other token shows it with
                // that text.
                if (TextUtils.isEmpty(eventMember.eventToken)) {
                view.findViewById(R.id.eventTokenView).setVisibility(View.GONE);
                } else {
                TextView eventTokenView = ((TextView) view.findViewById(R.id.eventTokenView));
                eventTokenView.setVisibility(View.VISIBLE);
                eventTokenView.setText(String.valueOf(eventMember.eventToken));
                }
                TextView eventStatusView = ((TextView) view.findViewById(R.id.eventStatusView));
                // eventStatus 1 picks one label with the bright point icon. Any other value picks
                // the other label with the gray point icon.
                if (eventMember.eventStatus == 1) {
                eventStatusView.setText("（已入场）");
                eventStatusView.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.bright_point), null, null, null);
                } else {
                eventStatusView.setText("（未入场）");
                eventStatusView.setCompoundDrawablesWithIntrinsicBounds(fragment.getResources().getDrawable(R.drawable.gray_point), null, null, null);
                }
             }

    @Override
    public View createFooter() {
        TextView view = new TextView(fragment.getActivity());
        // The footer fills its parent in both directions. Its padding of 10 and 20 is in pixels,
        // because setPadding takes pixels rather than dp.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(lp);
        view.setTextColor(fragment.getResources().getColor(R.color.font_gray));
        view.setPadding(10, 20, 10, 20);
        view.setText("加载更多...");
        view.setOnClickListener(new FragmentRefreshClick(this));
        return view;
    }
}
