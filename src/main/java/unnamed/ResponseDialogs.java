/*
 * Turns a server Response into feedback on Android screens. The showResponseDialog overloads fill
 * in defaults and all end in showResponseDialogFull. On errorCode 0 it runs the optional callback
 * and shows the success text. On any other code it picks a title and message for that code, or
 * falls back to the response's own error text or a network-dependent string. Most error branches
 * only fill the builder, and a shared tail at the end shows it with listeners that receive
 * failureFinishWhenOk; a few codes show their own UI and return early. showAlert and
 * showSessionErrorDialog build standalone dialogs from string resources.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.quavario.hongniang.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;

import com.quavario.hongniang.model.Response;

/**
 * Has no fields, so nothing is shared between calls; each method creates a fresh
 * AlertDialog.Builder on the Context or Activity it is given.
 */
public class ResponseDialogs {

    /**
     * Shows the server-busy message with a single OK button whose listener is a
     * FinishActivityClickListener built on the same activity.
     */
    public static void showAlert(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.error_server_busy))
                .setPositiveButton(activity.getString(R.string.btn_ok), new FinishActivityClickListener(activity))
                .create()
                .show();
    }

    /**
     * Shorthand with failureFinishWhenOk false, no callback and no request params, so a 1003 error
     * here can never carry the account-type hint.
     */
    public static void showResponseDialog(Activity activity, Response response, String successContent,
                                          boolean finishWhenOk) {
        showResponseDialogWithCallback(activity, response, successContent, finishWhenOk, false, null);
    }

    /**
     * Same as showResponseDialog but lets the caller choose the failure-path flag; still passes no
     * callback.
     */
    public static void showResponseDialogWithFlag(Activity activity, Response response, String successContent,
                                                  boolean finishWhenOk, boolean failureFinishWhenOk) {
        showResponseDialogWithCallback(activity, response, successContent, finishWhenOk, failureFinishWhenOk, null);
    }

    /**
     * Passes null requestParams, which leaves the 1003 hint empty.
     */
    public static void showResponseDialogWithCallback(Activity activity, Response response, String successContent,
                                                      boolean finishWhenOk, boolean failureFinishWhenOk,
                                                      ResponseCallback2 callback) {
        showResponseDialogFull(activity, response, successContent, finishWhenOk, failureFinishWhenOk, callback, null);
    }

    /**
     * Builds the dialog in three stages: a default OK button, one branch of the errorCode chain
     * that sets the title and message (or shows other UI and returns), and a tail that shows the
     * builder. The chain is checked top to bottom and the first matching code wins, so the order
     * of branches only matters if a code were listed twice.
     */
    public static void showResponseDialogFull(Activity activity, Response response, String successContent,
                                              boolean finishWhenOk, boolean failureFinishWhenOk,
                                              ResponseCallback2 callback, JsonObject requestParams) {

        // Any exception inside, such as a failed cast or a missing view, is caught by the empty
        // catch at the end, so the call then just shows nothing.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // A placeholder OK button with no listener; the success branch and the error tail
            // replace it, and only a null response is shown with it as is.
            builder.setPositiveButton(R.string.btn_ok, null);

            // A null response never enters this branch; it falls through every check to the final
            // else.
            if ((null != response) && response.errorCode == 0) {
                // The callback runs before any dialog and runs even when successContent is null
                // and nothing is shown.
                if (null != callback) {
                    callback.onResponse(response);
                }

                // With a null successContent nothing is displayed: the tail below needs either a
                // nonzero code or a null response, and code 0 meets neither.
                if (successContent != null) {
                    builder.setMessage(successContent)
                            .setOnCancelListener(new ConditionalFinishCancelListener(finishWhenOk, activity))
                            .setPositiveButton(R.string.btn_ok,
                                    new ConditionalFinishClickListener(finishWhenOk, activity)).show();
                }

            } else if (null != response && response.errorCode == 1000) {
                // Sets only a message with no title; like most branches it relies on the tail to
                // attach the listeners and show it.
                builder.setMessage("您的账户已经在其它设备登陆，当前设备将会强制退出！");
            } else if (null != response && response.errorCode == 1901) {
                builder.setMessage("旧的密码输入不正确");
            } else if (null != response && response.errorCode == 1401) {
                builder.setTitle("无法报名");
                // Message and title come from string resources here, while many later branches use
                // literal text.
                builder.setMessage(activity.getString(R.string.error_cannot_enroll));
            } else if (null != response && (response.errorCode == 1402
                    || response.errorCode == 1403)) {
                // Codes 1402 and 1403 share this one branch and its text.
                builder.setTitle("名额已满");
                String desc = activity.getString(R.string.error_quota_full);
                builder.setMessage(desc);
            } else if (null != response && response.errorCode == 1404) {
                builder.setTitle("重复报名");
                builder.setMessage(activity.getString(R.string.error_repeat_enroll));
            } else if (null != response && response.errorCode == 1601) {
                builder.setTitle(activity.getString(R.string.error_1601_title));
                builder.setMessage(activity.getString(R.string.error_1601_message));
            } else if (null != response && response.errorCode == 1602) {
                builder.setTitle("会员未公开");
                // setMessage also accepts a resource id directly, which the builder resolves to
                // the same text as getString would.
                builder.setMessage(R.string.error_member_not_public);
            } else if (null != response && response.errorCode == 1603) {
                builder.setTitle("财富值不足");
                builder.setMessage(R.string.error_wealth_insufficient);
            } else if (null != response && response.errorCode == 1604) {
                builder.setTitle("信用值不足");
                builder.setMessage(R.string.error_credit_insufficient);
            } else if (null != response && response.errorCode == 1605) {
                builder.setTitle("未认证会员");
                builder.setMessage("您是未认证会员，无法申请！");
            } else if (null != response && response.errorCode == 2901) {
                builder.setTitle("动态评论失败");
                builder.setMessage("动态评论失败！");
            } else if (null != response && response.errorCode == 2902) {
                builder.setTitle("删除动态评论失败");
                builder.setMessage("删除动态评论失败！");
            } else if (null != response && response.errorCode == 2903) {
                builder.setTitle("动态操作失败");
                builder.setMessage("动态操作失败！");
            } else if (null != response && response.errorCode == 2904) {
                builder.setTitle("创建动态失败");
                builder.setMessage("创建动态失败！");
            } else if (null != response && response.errorCode == 2905) {
                builder.setTitle("动态");
                builder.setMessage("该动态已被删除！");
            } else if (null != response && response.errorCode == 2906) {
                builder.setTitle("动态");
                builder.setMessage("添加动态评论失败，该动态已经被删除");
            } else if (null != response && response.errorCode == 2907) {
                builder.setTitle("动态");
                builder.setMessage("添加动态评论失败，该动态关闭评论");
            }else if (null != response && response.errorCode == 2908) {
                builder.setTitle("无法发布活动动态");
                builder.setMessage("只有验票入场的会员才能发布活动动态");
            } else if (null != response
                    && response.errorCode == 1405) {
                builder.setTitle("状态错误");
                builder.setMessage("活动已经结束");
            } else if (null != response
                    && response.errorCode == 1406) {
                builder.setTitle("状态错误");
                builder.setMessage("有票才能查看现场会员的真实资料，马上关注并参加我们的下一次活动吧！");
            } else if (null != response && response.errorCode == 1407) {
                builder.setTitle("状态错误");
                builder.setMessage("还未入场");
            } else if (null != response && response.errorCode == 1409) {
                builder.setTitle("需要学历认证");
                builder.setMessage("该活动需要您已经通过学历认证！");
            } else if (null != response && response.errorCode == 1412) {
                builder.setTitle("财富或信用值不足");
                builder.setMessage("您的财富或信用值不足，无法申请参加活动！");
            } else if (null != response && response.errorCode == 1002) {
                builder.setTitle("禁用用户");
                builder.setMessage("该用户已被禁止使用！");
            } else if (null != response && response.errorCode == 1003) {
                // Every template below ends in one %s, which is filled with accHint.
                String errorMessage = "";
                // accType 0 and any value outside 0 to 2 get the same template.
                switch (response.accType) {
                    case 0:
                        errorMessage = "不正确的用户名或密码！%s";
                        break;
                    case 1:
                        errorMessage = "QQ号码或密码验证失败！%s";
                        break;
                    case 2:
                        errorMessage = "微博帐号或密码验证失败！%s";
                        break;
                    default:
                        errorMessage = "不正确的用户名或密码！%s";
                        break;
                }
                // hint when the login account type differs from the one the account was created with
                String accHint = "";
                // Only showResponseDialogFull can pass requestParams, so calls through the shorter
                // overloads skip the hint.
                if (null != requestParams) {
                    try {
                        // If the request has no accType key, get returns null and the getAsInt
                        // call throws, which the empty catch turns into an empty hint.
                        int accTypeFromLogin = requestParams.get("accType").getAsInt();
                        // The payload is expected to be JsonObject that carry "accType". A
                        // missing key, a null payload or another payload type throws, and the
                        // empty catch then leaves accHint as "".
                        int accTypeFromAlert = ((JsonObject) response.payload).get("accType").getAsInt();
                        // A hint is added only when the login used accType 1 and the server
                        // reports a different type. For example, login 1 with payload 2 gives the
                        // first suffix, login 1 with payload 0 gives the second, and login 1 with
                        // payload 1 or any login other than 1 gives "".
                        accHint = accTypeFromLogin == 1 && accTypeFromLogin != accTypeFromAlert
                                ? new StringBuilder().append("您的账户是")
                                .append(accTypeFromAlert == 2 ? "QQ账户登陆。" : "新浪微博登陆。").toString()
                                : "";
                    } catch (Exception e) {
                    }
                }
                // With an empty accHint the %s simply disappears, so the message ends right after
                // the template text.
                errorMessage = String.format(errorMessage, accHint);

                builder.setTitle("验证失败");
                builder.setMessage(errorMessage);
            } else if (response != null && response.errorCode == 1501) {
                // Takes the first child of the window's content frame as the anchor; this throws,
                // and the outer catch hides it, if the content view is not a ViewGroup with a
                // child.
                ViewGroup mainView = (ViewGroup) (activity.findViewById(android.R.id.content));
                ViewGroup content = (ViewGroup) mainView.getChildAt(0);
                // The activity must really be a BaseActivity for this cast to succeed; a popup is
                // used instead of the builder.
                new TipPopupWindow(
                        (BaseActivity)activity,
                        content,
                        "关注数量已达上限",
                        "您已达到VIP会员最大关注数量。未认证会员仅可加100个关注，身份认证可加200个关注，VIP会员可达300个关注。",
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Returning skips the tail, so the builder prepared above is never shown for 1501.
                return;
            } else if (response != null && response.errorCode == 1502) {
                builder.setTitle("失败");
                builder.setMessage("摇一摇失败，请稍后重试！");
            } else if (response != null && response.errorCode == 1503) {
                builder.setTitle("点赞失败");
                builder.setMessage("您已经赞过该会员了,从上次点赞起5天内不能重复点赞");
            } else if (response != null && response.errorCode == 1005) {
                builder.setTitle("获取验证码失败");
                builder.setMessage("请核对是否您输入的手机号码有误！");
            } else if (response != null && response.errorCode == 1006) {
                builder.setTitle("发送短信失败");
                builder.setMessage("发送短信失败，请稍后重试！");
            } else if (response != null && response.errorCode == 1007) {
                builder.setTitle("重设密码失败");
                builder.setMessage("该手机号并没有被注册！");
            } else if (response != null && response.errorCode == 1008) {
                builder.setTitle("注册失败");
                builder.setMessage("该手机号已被注册，请使用找回密码！");
            } else if (response != null && response.errorCode == 1701) {
                builder.setTitle("发送失败");
                builder.setMessage("消息发送失败！");
            } else if (response != null && response.errorCode == 1301) {
                builder.setTitle("重设失败");
                builder.setMessage("电话号码不存在！");
            } else if (response != null && response.errorCode == 1302) {
                builder.setTitle("失败");
                builder.setMessage("会员不存在！");
            } else if (response != null && response.errorCode == 1303) {
                builder.setTitle("失败");
                builder.setMessage("拉黑或取消拉黑失败！");
            } else if (response != null && response.errorCode == 1304) {
                builder.setTitle("失败");
                builder.setMessage("当前电话号码错误！");
            } else if (response != null && response.errorCode == 1305) {
                builder.setTitle("失败");
                builder.setMessage("当前密码错误！");
            } else if (response != null && response.errorCode == 1306) {
                builder.setTitle("失败");
                builder.setMessage("新的电话号码已经存在！");
            } else if (response != null && response.errorCode == 1307) {
                builder.setTitle("失败");
                builder.setMessage("投诉失败！请稍后重试。");
            } else if (response != null && response.errorCode == 1206) {
                builder.setTitle("上传失败");
                // The upload limit is read from an integer resource at the moment the dialog is
                // built, not written into the text.
                builder.setMessage(String.format("您最多只能上传%d张图片", activity.getResources().getInteger(R.integer.max_upload_photo_count)));
            } else if (response != null && response.errorCode == 1207) {
                builder.setTitle("认证失败");
                builder.setMessage("该身份证号已被注册。");
            } else if (response != null && response.errorCode == 1205) {
                builder.setTitle("删除失败");
                builder.setMessage("删除失败，请稍后重试!");
            } else if (response != null
                    && (response.errorCode == 1202
                    || response.errorCode == 1203
                    || response.errorCode == 1204)) {
                // Codes 1202, 1203 and 1204 all fall into this one upload branch.
                builder.setTitle("上传失败");
                builder.setMessage("上传失败，请稍后重试!");
            } else if (response != null && response.errorCode == 1201) {
                builder.setTitle("上传失败");
                builder.setMessage("上传为空文件!");
            } else if (response != null && (response.errorCode == 1102 || response.errorCode == 1103)) {
                builder.setTitle("会员创建失败");
                builder.setMessage("会员账号创建失败，请稍后重试!");
            } else if (response != null && response.errorCode == 1001) {
                builder.setTitle("不适合的文字");
                builder.setMessage("请您注意您的用语，不要使用不适合的文字!");
            } else if (response != null && response.errorCode == 2001) {
                builder.setTitle("请求会员信息失败");
                builder.setMessage("请求一个或多个会员信息失败!");
            } else if (response != null && response.errorCode == 2101) {
                builder.setTitle("评论失败");
                builder.setMessage("评论请求失败!请稍后重试。");
            } else if (response != null && response.errorCode == 2102) {
                builder.setTitle("错误的话题");
                builder.setMessage("所请求的话题不存在!");
            } else if (response != null && response.errorCode == 2103) {
                builder.setTitle("话题已关闭");
                builder.setMessage("该话题已经不可以再跟帖了!");
            } else if (null != response && response.errorCode == 2201) {
                builder.setTitle("用户ID");
                builder.setMessage("用户ID没有在请求中，请退出程序重试!");
            } else if (response != null && response.errorCode == 2607) {
                builder.setTitle("发布失败");
                builder.setMessage("很抱歉，您的金币不足！");
            } else if (response != null && response.errorCode == 2601) {
                builder.setTitle("发布失败");
                builder.setMessage("很抱歉，创建约会失败！");
            } else if (response != null && response.errorCode == 2603) {
                builder.setTitle("确认失败");
                builder.setMessage("很抱歉，确认约会对象失败！");
            } else if (response != null && response.errorCode == 2602) {
                builder.setTitle("失败");
                builder.setMessage("很抱歉，操作失败！请重新进入该页面，尝试刚才的操作。如依旧无法解决，请联系红娘客服！");
            } else if (response != null && response.errorCode == 2604) {
                builder.setTitle("评价失败");
                builder.setMessage("很抱歉，您给对方的评价提交失败！");
            } else if (response != null && response.errorCode == 2605) {
                builder.setTitle("提交失败");
                builder.setMessage("很抱歉，您的评论提交失败！");
            } else if (response != null && response.errorCode == 2606) {
                builder.setTitle("举报失败");
                builder.setMessage("很抱歉，您的举报提交失败！");
            } else if (response != null && response.errorCode == 2608) {
                builder.setTitle("抱歉");
                builder.setMessage("您无权对该约会进行评论或回复！");
            } else if (response != null && response.errorCode == 2402) {
                builder.setTitle("取消报名失败");
                builder.setMessage("该活动已经你无法取消报名!");
            } else if (response != null && response.errorCode == 2501) {
                builder.setTitle("抢券失败");
                builder.setMessage("很抱歉，抢券失败请稍后重试!");
            } else if (response != null && response.errorCode == 2502) {
                builder.setTitle("抢券失败");
                builder.setMessage("很抱歉，所有的券已经被抢光了!");
            } else if (response != null && response.errorCode == 2503) {
                builder.setTitle("已经得到了该票券");
                builder.setMessage("您已经抢过了该票券!");
            } else if (response != null && response.errorCode == 2104) {
                builder.setTitle("抱歉");
                // Codes 2104 and 2609 show identical title and text.
                builder.setMessage("原帖已删除!");
            } else if (response != null && response.errorCode == 2609) {
                builder.setTitle("抱歉");
                builder.setMessage("原帖已删除!");
            } else if (response != null && response.errorCode == 4001) {
                builder.setTitle("财富值不足");
                builder.setMessage("您的财富值不足!请充值后购买。");
            } else if (response != null && response.errorCode == 4002) {
                builder.setTitle("购买礼物失败");
                builder.setMessage("购买当前礼物失败!请稍后重试或联系红娘。");
            } else if (response != null && response.errorCode == 4003) {
                builder.setTitle("购买礼物失败");
                builder.setMessage("无法赠送礼物给对方!可能已被对方禁止赠送。");
            } else if (response != null && response.errorCode == 4004) {
                builder.setTitle("求礼物失败");
                builder.setMessage("求礼物失败!请稍后重试或联系红娘。");
            } else if (response != null && response.errorCode == 4005) {
                builder.setTitle("充值失败");
                builder.setMessage("充值失败!请稍后重试或联系红娘。");
            } else if (response != null && response.errorCode == 4008) {
                builder.setTitle("购买商品失败");
                builder.setMessage("购买商品失败!请稍后重试或联系红娘。");
            } else if (response != null && response.errorCode == 4009) {
                builder.setTitle("购买活动门票失败");
                builder.setMessage("购买活动门票失败!每人只可以购买1张门票。");
            } else if (response != null && response.errorCode == 4010) {
                builder.setTitle("支付订单失败");
                builder.setMessage("支付订单失败!请稍后重试或联系红娘。");
            } else if (response != null && response.errorCode == 4011) {
                builder.setTitle("不合法的优惠码");
                builder.setMessage("输入的优惠码不存在或已经被使用!");
            } else if (response != null && response.errorCode == 4013) {
                builder.setTitle("优惠码适用范围不正确");
                builder.setMessage("输入的优惠码优惠码适用范围不正确!");
            } else if (response != null && response.errorCode == 9000) {
                builder.setTitle("购买失败");
                builder.setMessage("当前购买失败，请稍候重试。");
            } else if (response != null && response.errorCode == 9001) {
                builder.setTitle("财富值不足");
                builder.setMessage("您的财富值不足，无法购买!请先充值财富值。");
            } else if (response != null && response.errorCode == 2701) {
                // no dialog for this error
                return;
            } else if (response != null && response.errorCode == 5000) {
                // 客户端版本过低
                builder.setTitle("当前APP版本过低");
                // The 5000 branch builds a two-button dialog itself: a no-op Later button and a
                // Download button tied to the activity.
                builder.setMessage("当前APP版本过低，需安装最新版本才能使用该功能。")
                        .setNegativeButton(R.string.btn_later, new NoOpDialogClickListener())
                        .setPositiveButton(R.string.btn_download, new DownloadClickListener(activity)).show();
                // This return is needed because the tail would otherwise replace the Download
                // button and show the dialog a second time.
                return;
            } else {
                // Covers unknown codes and a null response. The server's own errorInfo is used
                // when hasErrorDesc reports one, and its title is optional.
                if (null != response && response.hasErrorDesc()) {
                    if (null != response.errorInfo.errorTitle) {
                        builder.setTitle(response.errorInfo.errorTitle);
                    }
                    builder.setMessage(response.errorInfo.errorDesc);
                } else {
                    // The fallback text depends on connectivity: if isNetworkAvailable returns
                    // true the server-busy string is shown, otherwise the no-network string.
                    builder.setMessage(activity.getString(ApiRequestHelper.isNetworkAvailable(activity) //
                            ? R.string.error_server_busy : R.string.error_no_network));
                }
            }

            // Every nonzero-code branch that did not return ends here. The OK button gets an
            // AppRestartClickListener with the code and the failure flag, and cancelling gets a
            // ConditionalFinishOnCancel with the same flag, so closing the dialog either way
            // passes the same flag.
            if (null != response && response.errorCode != 0) {
                final int errorCode = response.errorCode;
                builder.setPositiveButton(R.string.btn_ok,
                                new AppRestartClickListener(errorCode, activity, failureFinishWhenOk))
                        .setOnCancelListener(new ConditionalFinishOnCancel(failureFinishWhenOk, activity)).show();
            } else if (null == response) {
                // A null response is shown with the placeholder OK button, which has no listener,
                // so the activity is left untouched.
                builder.show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Shows a generic server-busy or no-network message and closes the caller's progress dialog
     * when the context supports it. Errors are swallowed, so a bad context leaves no dialog.
     */
    public static void showSessionErrorDialog(Context context) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // This button is replaced below, before the dialog is shown.
            builder.setPositiveButton(R.string.btn_ok, null);
            builder.setMessage(context.getString(ApiRequestHelper.isNetworkAvailable(context) //
                    ? R.string.error_server_busy : R.string.error_no_network));

            // dismiss wait dialog
            try {
                // The inner try lets a plain Context that is not a BaseDialogActivity skip the
                // dismissal and still reach the dialog.
                BaseDialogActivity dialogActivity = (BaseDialogActivity) context;
                dialogActivity.dismissProgressDialog();
            } catch (Exception e) {
            }

            // The final OK and cancel listeners are no-op implementations, so closing this dialog
            // does nothing beyond dismissing it.
            builder.setPositiveButton(R.string.btn_ok, new NoOpClickListener3())
                    .setOnCancelListener(new NoOpCancelListener()).show();

        } catch (Exception e) {
        }
    }
}
