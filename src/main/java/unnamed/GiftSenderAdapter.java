/*
 * Binds a list of VPGiftSender records to rows inflated from vp_gift_sender_item, showing each
 * sender's avatar, name, gender and age, badges, time, mei value and message. Rows are recycled
 * through a GiftSenderViewHolder kept as the view's tag. Each bind attaches new click listeners
 * that open the sender's member page or the shopping mall. The activity supplies the inflater,
 * resources and strings.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.MemberSummary;
import com.quavario.hongniang.model.VPGiftSender;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GiftSenderAdapter extends BaseAdapter {
    BaseDialogActivity activity;
    MemberSummary member;
    List<VPGiftSender> senders;

    public GiftSenderAdapter(BaseDialogActivity activity, List<VPGiftSender> senders, MemberSummary member) {
        this.activity = activity;
        this.senders = senders;
        this.member = member;
    }

    @Override
    public int getCount() {
        return this.senders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.senders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever the list does.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftSenderViewHolder viewHolder;
        VPGiftSender sender = this.senders.get(position);
        // A new row is inflated and its child views looked up once, while a recycled row reuses
        // the holder in its tag; every field below is therefore set on each bind so nothing is
        // left over from the previous sender.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.vp_gift_sender_item, null);
            viewHolder = new GiftSenderViewHolder(this);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            viewHolder.genderAge = (TextView) convertView.findViewById(R.id.gender_age);
            viewHolder.verifiedBadge = (TextView) convertView.findViewById(R.id.verified);
            viewHolder.magazineBadge = (TextView) convertView.findViewById(R.id.magazine);
            viewHolder.createTime = (TextView) convertView.findViewById(R.id.gift_time);
            viewHolder.meiValue = (TextView) convertView.findViewById(R.id.mei_value);
            viewHolder.message = (TextView) convertView.findViewById(R.id.message);
            viewHolder.shoppingButton = (TextView) convertView.findViewById(R.id.buy_gift);
            viewHolder.accRoleBadge = (TextView) convertView.findViewById(R.id.acc_role);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GiftSenderViewHolder) convertView.getTag();
        }
        // The avatar is resized to an avatar_image_size square, shows nophoto_m while loading and
        // is cut to a circle by CircleTransformation.
        Picasso.with(this.activity).load(sender.avatarThumbnailLink).resize((int) this.activity.getResources().getDimension(R.dimen.avatar_image_size), (int) this.activity.getResources().getDimension(R.dimen.avatar_image_size)).placeholder(R.drawable.nophoto_m).transform(new CircleTransformation()).into(viewHolder.avatar);
        // Listeners are replaced on every bind so that a recycled row points at its current sender
        // and not at the one it first showed.
        viewHolder.avatar.setOnClickListener(new MemberInfoClickListener9(this, sender));
        viewHolder.nickname.setText(sender.nickName);
        viewHolder.genderAge.setVisibility(View.VISIBLE);
        // Only gender "M" counts as male; any other value, null included, gets the female colour
        // and symbol, so "F" with age 25 shows ♀25.
        viewHolder.genderAge.setBackgroundColor(this.activity.getResources().getColor("M".equals(sender.gender) ? R.color.male_background : R.color.female_background));
        viewHolder.genderAge.setText(("M".equals(sender.gender) ? "♂" : "♀") + String.valueOf(sender.age));
        // The magazine badge wins over the verified badge: a sender with magazineId 7 and
        // idVerifyStatus 3 shows only the magazine badge.
        if (sender.magazineId > 0) {
            viewHolder.magazineBadge.setVisibility(View.VISIBLE);
            viewHolder.verifiedBadge.setVisibility(View.GONE);
        } else if (sender.idVerifyStatus == 3) {
            viewHolder.magazineBadge.setVisibility(View.GONE);
            viewHolder.verifiedBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.magazineBadge.setVisibility(View.GONE);
            viewHolder.verifiedBadge.setVisibility(View.GONE);
        }
        if (MemberPermissions.mapAccRoleToFlag(sender.accRole) == 1) {
            viewHolder.accRoleBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.accRoleBadge.setVisibility(View.GONE);
        }
        viewHolder.createTime.setText(DateUtils2.formatRelativeTimeString(sender.createTime));
        // Zero or negative values hide the field; a value of 5 shows the mei_value string followed
        // by +5.
        if (sender.meiValue > 0) {
            viewHolder.meiValue.setVisibility(View.VISIBLE);
            viewHolder.meiValue.setText(this.activity.getString(R.string.mei_value) + "+" + sender.meiValue);
        } else {
            viewHolder.meiValue.setVisibility(View.GONE);
        }
        // The message is trimmed before EmojiUtils renders it into the view.
        EmojiUtils.setEmojiText(this.activity, viewHolder.message, sender.message.trim());
        viewHolder.shoppingButton.setOnClickListener(new ShoppingMallClickListener(this, sender));
        return convertView;
    }
}
