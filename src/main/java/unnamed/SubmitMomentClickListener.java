/*
 * Validates a new moment and uploads it along with its images and attachment fields. The
 * activity's sending flag works as a re-entry guard: a click while it is set does nothing, each
 * early return clears it again, and SubmitCallback clears it when the upload fails. Validation
 * checks the credit tier and requires non-blank text. Unless an attachment is shown, it also
 * collects the chosen image paths. The form is then posted through
 * ApiRequestHelper.uploadFileList, and SubmitCallback receives the result.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.quavario.hongniang.R;
import com.quavario.hongniang.ReleaseMomentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SubmitMomentClickListener implements View.OnClickListener {
    final ReleaseMomentActivity activity;

    public SubmitMomentClickListener( ReleaseMomentActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before any check so a second tap cannot start a parallel submit.
        if (!ReleaseMomentActivity.isSendEnabled(activity)) {
            ReleaseMomentActivity.setSendEnabled(activity,true);
            // Credit tier 1 blocks posting entirely.
            if (MemberPermissions.getCreditTier() == 1) {
                ReleaseMomentActivity.setSendEnabled(activity,false);
                activity.showMessageDialog("\u65e0\u6cd5\u521b\u5efa", "\u60a8\u7684\u4fe1\u7528\u503c\u8fc7\u4f4e\u65e0\u6cd5\u521b\u5efa\u52a8\u6001\uff01");
                return;
            } else {
                // The trimmed body text is stored through setAddressText and later sent as
                // description; whitespace-only text trims to length 0 and is rejected.
                ReleaseMomentActivity.setAddressText(activity,activity.contentEdit.getText().toString().trim());
                if (ReleaseMomentActivity.getAddressText(activity).length() < 1) {
                    ReleaseMomentActivity.setSendEnabled(activity,false);
                    activity.showMessageDialog(null, "\u52a8\u6001\u6587\u5b57\u4e2a\u6570\u4e0d\u80fd\u5c0f\u4e8e1\u3002");
                    return;
                }
                // When an attachment is shown, the image list is not rebuilt and images are not
                // required.
                if (!ReleaseMomentActivity.isAttachmentShown(activity)) {
                    activity.selectedImages = new ArrayList<String>();
                    // photoList mixes Integer entries with String paths, and only the Strings are
                    // kept: ["/a.jpg", 0, "/b.jpg"] yields two paths.
                    for (Object object : activity.photoList) {
                        if (!(object instanceof Integer)) {
                            activity.selectedImages.add((String) object);
                        }
                    }
                    // An empty selection is rejected only when isPhotoRequired is true.
                    if (activity.selectedImages.size() < 1 && ReleaseMomentActivity.isPhotoRequired(activity)) {
                        ReleaseMomentActivity.setSendEnabled(activity, false);
                        activity.showMessageDialog(null, "\u52a8\u6001\u56fe\u7247\u4e2a\u6570\u4e0d\u80fd\u5c0f\u4e8e1\u3002");
                        return;
                    }
                }
                // A positive attach type logs MOMENT_Transmit, otherwise MOMENT_Compose.
                if (ReleaseMomentActivity.getAttachType(activity) > 0) {
                    MobclickAgent.onEvent(activity, "MOMENT_Transmit");
                } else {
                    MobclickAgent.onEvent(activity, "MOMENT_Compose");
                }
                activity.showProgressDialog();
                if (UserSession.getMember() != null) {
                    // Only a member with accRole 11 and officalMoment set sends the switch values;
                    // for everyone else the five flag fields are sent as "false".
                    boolean hongniangFlag = (UserSession.getMember().accRole == 11 && UserSession.getMember().administration.officalMoment);
                    // attachments stays null when no images were collected or when an attachment
                    // is shown.
                    List attachments = null;
                    if (activity.selectedImages != null) {
                        // Fewer than 4 images go through uriListToFiles, while 4 or more are
                        // compressed to the max_image_width and max_image_height resources: 3
                        // paths use uriListToFiles, 4 use compressImages.
                        if (activity.selectedImages.size() < 4) {
                            if (!ReleaseMomentActivity.isAttachmentShown(activity))
                                attachments = ImageUriUtils.uriListToFiles(activity.selectedImages);
                        } else {
                            if (!ReleaseMomentActivity.isAttachmentShown(activity))
                                attachments = ImageUtils.compressImages(activity.selectedImages, activity, activity.getResources().getInteger(R.integer.max_image_width), activity.getResources().getInteger(R.integer.max_image_height));
                        }
                    }
                    // Numeric fields become strings by concatenation with ""; the flags map
                    // eventLinked to isHnMoment, categoryLinked to disableReply, memberLinked to
                    // topToAll, attachmentLoaded to topToFocused and imageLoaded to eventLive.
                    ApiRequestHelper.uploadFileList(activity, attachments, R.string.api_momentAdd_url
                            , new Pair<String, String>("cityCode", "" + UserSession.getMember().currentCityId)
                            , new Pair<String, String>("description", ReleaseMomentActivity.getAddressText(activity))
                            , new Pair<String, String>("eventId", String.valueOf(ReleaseMomentActivity.getEventId(activity)))
                            , new Pair<String, String>("locationTitle", ReleaseMomentActivity.getLocationName(activity))
                            , new Pair<String, String>("locationGps", ReleaseMomentActivity.getLocationGps(activity))
                            , new Pair<String, String>("attachDescription", ReleaseMomentActivity.getAttachDescription(activity))
                            , new Pair<String, String>("attachTitle", ReleaseMomentActivity.getAttachTitle(activity))
                            , new Pair<String, String>("attachType", "" +ReleaseMomentActivity.getAttachType(activity))
                            , new Pair<String, String>("attachId", "" + ReleaseMomentActivity.getAttachId(activity))
                            , new Pair<String, String>("categoryId", "" + ReleaseMomentActivity.getCategoryId(activity))
                            , new Pair<String, String>("attachLink", ReleaseMomentActivity.getAttachLink(activity))
                            , new Pair<String, String>("attachImageLink", ReleaseMomentActivity.getAttachImageLink(activity))
                            , new Pair<String, String>("isHnMoment", hongniangFlag ? String.valueOf(ReleaseMomentActivity.isEventLinked(activity)) : "false")
                            , new Pair<String, String>("disableReply", hongniangFlag ? String.valueOf(ReleaseMomentActivity.isCategoryLinked(activity)) : "false")
                            , new Pair<String, String>("topToAll", hongniangFlag ? String.valueOf(ReleaseMomentActivity.isMemberLinked(activity)) : "false")
                            , new Pair<String, String>("topToFocused", hongniangFlag ? String.valueOf(ReleaseMomentActivity.isAttachmentLoaded(activity)) : "false")
                            , new Pair<String, String>("eventLive ", hongniangFlag ? String.valueOf(ReleaseMomentActivity.isImageLoaded(activity)) : "false")
                    ).setCallback(new SubmitCallback(this));
                }
            }
        }
    }


}
