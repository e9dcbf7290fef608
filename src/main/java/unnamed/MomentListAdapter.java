/*
 * Binds moments to reused rows of a list owned by MomentListFragment. getView sorts each moment
 * into advertisement, guest or member post, then fills the row in stages (gift button, avatar,
 * text, attachment, photos, position) and finishes with a block of actions chosen by that class.
 * All stages write into one MomentViewHolder kept in the row's tag, so on a reused row each stage
 * has to overwrite the state it owns. The listeners it creates reach the activity through the
 * fragment field, and openMomentDetail is the shared path into MomentDetailActivity.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavario.hongniang.MomentDetailActivity;
import com.quavario.hongniang.model.Moment;
import com.quavario.hongniang.ui.NoScrollGridView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

class MomentListAdapter extends BaseAdapter {

    /**
     * Owning fragment: listeners reach the activity through it, and openMomentDetail reads its
     * keyword and category.
     */
    final MomentListFragment fragment;

    /**
     * Held by reference, not copied; count and items are read from it directly, so edits to the
     * passed list show after notifyDataSetChanged.
     */
    List<Moment> moments;

    MomentListAdapter(MomentListFragment fragment, List moments) {
        this.fragment = fragment;
        this.moments = moments;
    }

    @Override
    public int getCount() {
        return moments.size();
    }

    @Override
    public Object getItem(int position) {
        return moments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // memberInfo and momentInfo are read here before any null check, so every moment must
        // carry both.
        final Moment moment = moments.get(position);
        // An ad is marked by member id and moment id both being -1, a guest post by member id 0;
        // gender is only compared for real members, and ads and guests count as not male.
        boolean isAdv = moment.memberInfo.memberId == -1 && moment.momentInfo.momentId == -1;
        boolean isGuest = moment.memberInfo.memberId == 0;
        boolean isMale = isGuest || isAdv ? false : moment.memberInfo.gender.equals("M");
        int verifyStatus = moment.memberInfo.idVerifyStatus;
        int magazineId = moment.memberInfo.magazineId;
        final int attachType = moment.momentInfo.attachType;
        final String advLink = moment.momentInfo.attachLink;

        MomentViewHolder holder = null;

        // A new row is inflated and its children looked up once, then the holder is cached in the
        // tag; a reused row returns that holder still showing the previous moment, which is why
        // the steps below set visibility explicitly.
        if (convertView == null) {
            holder = new MomentViewHolder();
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.moment_list_item2, parent, false);
            findViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (MomentViewHolder) convertView.getTag();
        }


        // && binds tighter than ||, so the gift button is hidden for the signed-in member's own
        // moments (when both member objects exist), for ads and for guests, and otherwise opens
        // the gift flow for this author.
        if (moment.memberInfo != null && UserSession.getMember() != null && moment.memberInfo.memberId == UserSession.getMember().memberId ||
                isAdv || isGuest) {
            holder.giftView.setVisibility(View.GONE);
        } else {
            holder.giftView.setVisibility(View.VISIBLE);
            holder.giftView.setOnClickListener(new MemberAvatarClickListener2(this, moment));
        }

        // Any non-ad moment loads its avatar URL, and an ad does so only when it has one; an ad
        // without a link has its image cleared. Guests load here too and are overwritten with a
        // placeholder below.
        if (!TextHelper.isEmpty(moment.memberInfo.avatarThumbnailLink) ||
                !isAdv) {
            ImageLoader.squareLoader.loadUrl(moment.memberInfo.avatarThumbnailLink, holder.avatarView,
                    moment.memberInfo.gender, R.dimen.avatar_size_small, fragment.getActivity());
        } else {
            holder.avatarView.setImageDrawable(null);
        }

        holder.nameView.setText(moment.memberInfo.nickName);
        holder.guestTagView.setVisibility(isGuest ? View.VISIBLE : View.GONE);
        holder.advTagView.setVisibility(isAdv ? View.VISIBLE : View.GONE);

        EmojiUtils.setEmojiText(fragment.getActivity(), holder.descriptionView, moment.momentInfo.description);


        ViewTreeObserver observer = holder.descriptionView.getViewTreeObserver();

        holder.descriptionView.setOnLongClickListener(new CopyContentLongClickListener(this, holder));

        observer.addOnPreDrawListener(
                new ExpandTextPreDrawListener(this, holder));

        // Attachment, photos and position are bound for all three classes, ads included, before
        // the class-specific block.
        bindAttachArea(holder, moment, attachType);

        bindPhotos(holder, moment, isAdv, advLink);

        bindPosition(holder, moment);

        fragment.setEventButton(holder, moment.momentInfo.eventLive, moment.momentInfo.eventId);

        // Ads get no actions: time, distance, like, reply and delete are hidden, the avatar stops
        // reacting, and a tap on the row goes to AdvMomentClickListener with the ad link.
        if (isAdv) {
            hideOptionalViews(holder);
            holder.avatarView.setOnClickListener(null);
            convertView.setOnClickListener(new AdvMomentClickListener(this, advLink));
        } else {
            if (!isGuest) {
                // Only real members get the avatar listener, the age and gender tag, and the
                // badges.
                holder.avatarView.setOnClickListener(new MemberInfoClickListener7(this, moment));

                bindAgeGender(holder, moment, isMale, isGuest, position);

                bindGenderColor(holder, isMale);

                bindBadge(holder, verifyStatus, isGuest, moment, position, magazineId);

            } else {
                // Guests get a fixed unknown-gender image in place of the avatar loaded above, no
                // avatar tap, and their action views hidden by the fragment.
                holder.avatarView.setOnClickListener(null);
                ImageLoader.squareLoader.loadById(R.drawable.gender_unknown, holder.avatarView,
                        moment.memberInfo.gender, R.dimen.avatar_size_small, fragment.getActivity());
                fragment.hideActionViews(holder);
            }

            // The time is set only when present; with an empty time this leaves the view as it
            // was.
            if (!TextHelper.isEmpty(moment.momentInfo.createTime)) {
                holder.createTimeView.setVisibility(View.VISIBLE);
                holder.createTimeView.setText(DateUtils2.formatRelativeTimeString(moment.momentInfo.createTime));
            }

            // Distance is recomputed on every bind from the device's current location to the
            // moment's GPS string; no GPS hides it.
            if (TextHelper.isEmpty(moment.momentInfo.momentGps)) {
                holder.distanceView.setVisibility(View.GONE);
            } else {
                holder.distanceView.setVisibility(View.VISIBLE);
                String momentGps = moment.momentInfo.momentGps;
                holder.distanceView.setText(LocationUtils.getDistanceText(LocationUtils.getCurrentLocation(fragment.getActivity()), momentGps));
            }

            MemberCacheDao2 memberCacheDao = MemberCacheDao2.getInstance(fragment.getActivity());
            holder.likeLayout.setVisibility(View.VISIBLE);

            // The icon's tag records whether the signed-in member has a cached entry for this
            // moment; openMomentDetail unboxes it for the LIKE extra, so it must be set before any
            // detail listener can fire.
            if (memberCacheDao.hasType6Cache(moment.momentInfo.momentId,
                    UserSession.getMember().memberId)) {
                holder.likeIcon.setImageResource(R.drawable.moment_gift_red);
                holder.likeIcon.setTag(true);
            } else {
                holder.likeIcon.setImageResource(R.drawable.moment_gift_gray);
                holder.likeIcon.setTag(false);
            }

            holder.likeLayout.setOnClickListener(new LikeClickListener2(this, moment, holder));

            // Zero shows a fixed text label instead of the digit; any other count, say 12, is
            // shown as 12.
            if (moment.momentInfo.likeCount == 0) {
                holder.likeCountView.setText("赞");
            } else {
                holder.likeCountView.setText(moment.momentInfo.likeCount + "");
            }

            // Replies are blocked only for a guest moment with disableReply set; every other
            // moment shows the reply action with its count.
            if (isGuest && moment.momentInfo.disableReply) {
                holder.replyLayout.setVisibility(View.GONE);
                holder.replyDisabledView.setVisibility(View.VISIBLE);
            } else {
                holder.replyLayout.setVisibility(View.VISIBLE);
                holder.replyDisabledView.setVisibility(View.GONE);
                holder.replyCountView.setText(moment.momentInfo.replyCount + "");
                holder.replyLayout.setOnClickListener(new ReplyActionClickListener(this, moment, isGuest, position, holder));

            }

            // Delete is always hidden in this list.
            holder.deleteView.setVisibility(View.GONE);

            // A tap on the row body goes to ReplyActionClickListenerAlt1 with the same arguments
            // as the reply action.
            convertView.setOnClickListener(new ReplyActionClickListenerAlt1(this, moment, isGuest, position, holder));
        }

        return convertView;
    }

    private void bindAttachArea(MomentViewHolder holder, Moment moment, int attachType) {
        // Shown first because a reused row may have hidden it; type 0 means no attachment and
        // hides it again, any other value goes to bindAttachContent.
        holder.attachLayout.setVisibility(View.VISIBLE);

        switch (attachType) {
            case 0:
                holder.attachLayout.setVisibility(View.GONE);
                break;
            default:
                bindAttachContent(holder, moment, attachType);
        }
    }

    private void bindPhotos(MomentViewHolder holder, Moment moment, boolean isAdv, String advLink) {
        // No thumbnails, null or empty, hides both photo views; exactly one uses the single image
        // view; two or more use the grid.
        if (moment.momentInfo.photoThumbnailLinks == null ||
                moment.momentInfo.photoThumbnailLinks.size() == 0) {
            holder.photoGrid.setVisibility(View.GONE);
            holder.singlePhotoView.setVisibility(View.GONE);
        } else if (moment.momentInfo.photoThumbnailLinks.size() == 1) {
            holder.photoGrid.setVisibility(View.GONE);
            holder.singlePhotoView.setVisibility(View.VISIBLE);

            MomentLauncher.loadThumbnail(moment, holder.singlePhotoView, fragment.getActivity());

            // For an ad with a link the single photo opens that link; otherwise it opens the
            // gallery.
            holder.singlePhotoView.setOnClickListener(
                    new PhotoClickListener3(this, isAdv, advLink, holder, moment));
        } else {
            // Both lists are copied into new lists for this bind, so the grid adapter and item
            // listener hold their own copies.
            List<String> thumbnails = new ArrayList<String>(moment.momentInfo.photoThumbnailLinks.size());
            thumbnails.addAll(moment.momentInfo.photoThumbnailLinks);

            // The listener looks links up by grid position, so full-size links must be in the same
            // order as the thumbnails.
            List<String> links = new ArrayList<String>(moment.momentInfo.photoLinks.size());
            links.addAll(moment.momentInfo.photoLinks);

            holder.singlePhotoView.setVisibility(View.GONE);
            holder.photoGrid.setVisibility(View.VISIBLE);
            holder.photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(this, links));

            // Only counts of 2 or more reach here, so 4 photos get 2 columns as a 2x2 block and
            // any other count gets 3, e.g. 5 photos fill a row of 3 and a row of 2.
            int noc = 2;
            if (thumbnails.size() == 1) {
                noc = 1;
            } else if (thumbnails.size() == 4) {
                noc = 2;
            } else {
                noc = 3;
            }
            holder.photoGrid.setNumColumns(noc);

            ImageListAdapter imageListAdapter = new ImageListAdapter(thumbnails, fragment.getActivity());
            holder.photoGrid.setAdapter(imageListAdapter);
        }
    }

    private void bindAgeGender(MomentViewHolder holder, Moment moment,
                               boolean isMale, boolean isGuest, int position) {
        holder.ageGenderView.setVisibility(View.VISIBLE);
        String genderSign = isMale ? "♂" : "♀";
        // The text is the gender sign followed by the age, e.g. a male aged 28 shows ♂28; a tap
        // opens the moment detail.
        holder.ageGenderView.setText(genderSign + moment.memberInfo.age);

        holder.ageGenderView.setOnClickListener(
                new MomentDetailClickListener(this, moment, isGuest, position, holder));
    }

    private void bindGenderColor(MomentViewHolder holder, boolean isMale) {
        // Background is the male or female colour resource, matching the sign chosen in
        // bindAgeGender.
        int color = isMale ? fragment.getResources().getColor(R.color.male) :
                fragment.getResources().getColor(R.color.female);

        holder.ageGenderView.setBackgroundColor(color);
    }


    private void bindBadge(MomentViewHolder holder, int verifyStatus,
                           boolean isGuest, Moment moment, int position, int magazineId) {
        // A positive magazine id wins over verification, so a member with both shows the first
        // label; status 3 alone shows the second. With no magazine id and a status above 3 no
        // branch runs and the badge keeps its prior state.
        if (magazineId > 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText("明星");
            holder.badgeView.setBackgroundResource(R.color.badge_bg_color_2);
        } else if (verifyStatus == 3) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setText("认证");
            holder.badgeView.setBackgroundResource(R.color.badge_bg_color_1);
        } else if (magazineId <= 0 &&
                verifyStatus < 3) {
            holder.badgeView.setVisibility(View.GONE);
        }

        holder.badgeView.setOnClickListener(
                new ReplyActionClickListenerAlt2(this, moment, isGuest, position, holder));


        // The role tag shows only when mapAccRoleToFlag maps the member's role to 1.
        if (AccountUtils.mapAccRoleToFlag(moment.memberInfo.accRole) == 1) {
            holder.roleView.setVisibility(View.VISIBLE);
        } else {
            holder.roleView.setVisibility(View.GONE);
        }
    }

    private void bindPosition(MomentViewHolder holder, Moment moment) {
        // Position needs both a title and GPS; if either is empty the whole block is hidden.
        if (TextHelper.isEmpty(moment.momentInfo.positionTitle) ||
                TextHelper.isEmpty(moment.momentInfo.positionGps)) {
            holder.positionLayout.setVisibility(View.GONE);
        } else {
            holder.positionLayout.setVisibility(View.VISIBLE);
            holder.positionView.setText(moment.momentInfo.positionTitle);

            holder.positionLayout.setOnClickListener(
                    new PositionInfoClickListener(this, moment));

            if (!TextHelper.isEmpty(moment.momentInfo.positionGps)) {
                holder.positionLayout.setOnClickListener(
                        new PositionMapClickListener(this, moment));
            }
        }
    }

    /**
     * Only ads use this; both reply views are hidden, so an ad shows neither the reply action nor
     * its disabled notice.
     */
    private void hideOptionalViews(MomentViewHolder holder) {
        fragment.hideActionViews(holder);
        holder.createTimeView.setVisibility(View.GONE);
        holder.distanceView.setVisibility(View.GONE);
        holder.replyLayout.setVisibility(View.GONE);
        holder.replyDisabledView.setVisibility(View.GONE);
        holder.likeLayout.setVisibility(View.GONE);
        holder.deleteView.setVisibility(View.GONE);
    }

    /**
     * Runs once per inflated row; each ID is looked up in moment_list_item2, and a missing one
     * leaves its field null for the binding code.
     */
    private void findViews(View convertView, MomentViewHolder holder) {
        holder.avatarView = (ImageView) convertView.findViewById(R.id.imageview_avatar);
        holder.nameView = (TextView) convertView.findViewById(R.id.textview_member_name);
        holder.ageGenderView = (TextView) convertView.findViewById(R.id.textview_age_gender);
        holder.badgeView = (TextView) convertView.findViewById(R.id.textview_verify_status);
        holder.roleView = (TextView) convertView.findViewById(R.id.textview_member_type);
        holder.guestTagView = (TextView) convertView.findViewById(R.id.textview_guest_status);
        holder.advTagView = (TextView) convertView.findViewById(R.id.textview_advertisement_status);
        holder.descriptionView = (TextView) convertView.findViewById(R.id.textview_description);
        holder.expandButton = (ImageButton) convertView.findViewById(R.id.imagebutton_guest);
        holder.photoGrid = (NoScrollGridView) convertView.findViewById(R.id.gridview_photos);
        holder.singlePhotoView = (ImageView) convertView.findViewById(R.id.imageview_single_photo);
        holder.attachLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_attachment);
        holder.positionLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_position_info);
        holder.positionView = (TextView) convertView.findViewById(R.id.textview_position_info);
        holder.createTimeView = (TextView) convertView.findViewById(R.id.textview_moment_create_time);
        holder.distanceView = (TextView) convertView.findViewById(R.id.textview_distance);
        holder.deleteView = (TextView) convertView.findViewById(R.id.textview_delete);

        holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_action_area);
        holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_like);
        holder.likeIcon = (ImageView) convertView.findViewById(R.id.imageview_like);
        holder.likeCountView = (TextView) convertView.findViewById(R.id.textview_like);
        holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout_reply);
        holder.replyIcon = (ImageView) convertView.findViewById(R.id.imageview_reply);
        holder.replyCountView = (TextView) convertView.findViewById(R.id.textview_reply);

        holder.attachImageView = (ImageView) convertView.findViewById(R.id.imageview_attachment);
        holder.attachTitleView = (TextView) convertView.findViewById(R.id.textview_attach_title);
        holder.attachDescriptionView = (TextView) convertView.findViewById(R.id.textview_attach_top_info);
        holder.attachActionView = (TextView) convertView.findViewById(R.id.textview_attach_bottom_info);

        holder.replyDisabledView = (TextView) convertView.findViewById(R.id.textview_report);

        holder.giftView = (TextView) convertView.findViewById(R.id.textview_broadcast);

        holder.photoAttachLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_photo_and_attachment);

        holder.giftView = (TextView) convertView.findViewById(R.id.textview_broadcast);
    }


    /**
     * Extras carry the moment, its row position and list type under the POSITION and list-type
     * keys MomentUpdateReceiver also reads, the like state from the icon's tag, and the keyword
     * and category when the fragment has them. isOfficial receives the guest flag from
     * MomentDetailClickListener. The result returns to the fragment under request code 10000; if
     * starting fails the exception is dropped and the tap does nothing.
     */
    void openMomentDetail(Moment moment, boolean isOfficial, int position, MomentViewHolder holder, int listType) {

        // The analytics event is logged before the launch, so it counts even a launch that fails.
        MobclickAgent.onEvent(fragment.getActivity(), "MOMENT_DetailView");
        Intent intent = new Intent(fragment.getActivity(), MomentDetailActivity.class);
        intent.putExtra("moment", moment);

        if (!TextHelper.isEmpty(fragment.keyword)) {
            intent.putExtra("title", fragment.keyword);
        }

        if (fragment.categoryInfo != null) {
            intent.putExtra("category", fragment.categoryInfo);
        }

        intent.putExtra("IS_OFFICAL", isOfficial);
        intent.putExtra("POSITION", position);
        intent.putExtra("LIKE", ((Boolean) holder.likeIcon.getTag()).booleanValue());
        intent.putExtra(Moment.MOMENT_LIST_TYPE, listType);
        try {
            fragment.startActivityForResult(intent, 10000);
        } catch (Exception e) {
        }
    }


    private void bindAttachContent(MomentViewHolder holder, final Moment moment,
                                   int attachType) {
        // Sets the icon or image and tap target by type: 3 DatingClickListener, 2
        // EventClickListener2, 5 TopicClickListener, 4 MemberInfoClickListener6, 1
        // AttachWebClickListener, 6 no tap. Types 5, 1 and 6 load the remote image when a link
        // exists, else a local icon; an OutOfMemoryError while loading is swallowed. Values not
        // listed change neither icon nor listener.
        switch (attachType) {
            case 3:
                fragment.setIconDrawable(holder, R.drawable.moment_dating_item_image);
                holder.attachLayout.setOnClickListener(new DatingClickListener(this, moment));
                break;
            case 2:
                fragment.setIconDrawable(holder, R.drawable.moment_event_item_image);
                holder.attachLayout.setOnClickListener(new EventClickListener2(this, moment));
                break;
            case 5:
                if (TextHelper.isEmpty(moment.momentInfo.attachImageLink)) {
                    fragment.setIconDrawable(holder, R.drawable.moment_topic_item_image);
                } else {
                    try {
                        Picasso.with(fragment.getActivity())
                                .load(moment.momentInfo.attachImageLink)
                                .into(holder.attachImageView);
                    } catch (OutOfMemoryError error) {
                    }
                }
                holder.attachLayout.setOnClickListener(new TopicClickListener(this, moment));
                break;
            case 4:
                fragment.setIconDrawable(holder, R.drawable.moment_member_info_item_image);
                // Opens the moment author's profile, not a member identified by attachId.
                holder.attachLayout.setOnClickListener(new MemberInfoClickListener6(this, moment));
                break;
            case 1:
                if (TextHelper.isEmpty(moment.momentInfo.attachImageLink)) {
                    fragment.setIconDrawable(holder, R.drawable.moment_advertisement_item_image);
                } else {
                    try {
                        Picasso.with(fragment.getActivity())
                                .load(moment.momentInfo.attachImageLink)
                                .into(holder.attachImageView);
                    } catch (OutOfMemoryError error) {
                    }
                }

                holder.attachLayout.setOnClickListener(new AttachWebClickListener(this, moment));
                break;
            case 6:
                if (TextHelper.isEmpty(moment.momentInfo.attachImageLink)) {
                    fragment.setIconDrawable(holder, R.drawable.moment_gift_item_image);
                    // A gift without an image link keeps the local icon and leaves here before the
                    // listener is cleared.
                    break;
                }
                try {
                    Picasso.with(fragment.getActivity())
                            .load(moment.momentInfo.attachImageLink)
                            .placeholder(R.drawable.moment_gift_item_image)
                            .into(holder.attachImageView);
                } catch (OutOfMemoryError error) {
                }

                // The gift area itself takes no tap; the action view below carries the gift
                // listener.
                holder.attachLayout.setOnClickListener(null);
                break;
        }

        if (!TextHelper.isEmpty(moment.momentInfo.attachTitle)) {
            holder.attachTitleView.setVisibility(View.VISIBLE);
            // Member-info titles are wrapped in quotes and drawn dark orange, e.g. hello becomes
            // "hello".
            if (attachType == 4) {
                holder.attachTitleView.setText("\"" + moment.momentInfo.attachTitle + "\"");
                holder.attachTitleView.setTextColor(fragment.getResources().getColor(R.color.dark_orange));
            } else {
                holder.attachTitleView.setText(moment.momentInfo.attachTitle);
            }
        } else {
            holder.attachTitleView.setVisibility(View.GONE);
        }

        // Event descriptions are reformatted as a date and written back into the moment, so later
        // binds of the same moment start from the formatted text.
        if (!TextHelper.isEmpty(moment.momentInfo.attachDescription) &&
                attachType == 2) {
            moment.momentInfo.attachDescription =
                    DateUtils2.formatParsedDate(moment.momentInfo.attachDescription, false);
        }

        // Gift attachments never show the description, only the action view that opens
        // MomentGiftClickListener; other types show the description when present and hide both
        // views otherwise.
        if (!TextHelper.isEmpty(moment.momentInfo.attachDescription) &&
                attachType != 6) {
            holder.attachDescriptionView.setVisibility(View.VISIBLE);
            holder.attachActionView.setVisibility(View.GONE);
            holder.attachDescriptionView.setText(moment.momentInfo.attachDescription);
        } else if (attachType == 6) {
            holder.attachActionView.setVisibility(View.VISIBLE);
            holder.attachDescriptionView.setVisibility(View.GONE);
            holder.attachActionView.setOnClickListener(new MomentGiftClickListener(this, moment));
        } else {
            holder.attachActionView.setVisibility(View.GONE);
            holder.attachDescriptionView.setVisibility(View.GONE);
        }
    }
}
