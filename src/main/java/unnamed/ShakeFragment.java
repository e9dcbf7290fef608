/*
 * Runs the shake-for-a-match screen. The SensorShaker calls shake(), which plays a frame animation
 * and posts a request carrying the day's shake count. ShakeEndCallback and ShakeResponseCallback
 * share a two-slot array, so the result is handled by whichever finishes second. A result either
 * shows a member prize or an image panel linking to a web page. The daily count is kept in a
 * LocalCache record and checked against maxShakes. The shaking flag blocks new shakes until a
 * result is dismissed or the request fails.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.LocalCache;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class ShakeFragment extends BaseFragment implements ResponseCallback2, ShakeListener {
  /**
   * getMaxShakes returns 10 for every verification status.
   */
  private int maxShakes;
  /**
   * Number of results recorded today, loaded from LocalCache on resume and raised by
   * saveShakeRecord.
   */
  private int shakeCount;
  private FrameAnimator shakeAnimator;
  private LocalCacheManager localCacheDao;
  private LocalCache localCache;
  private SensorShaker sensorShaker;
  /**
   * Shared by each one-shot success sound so every MediaPlayer is released as soon as it finishes.
   */
  private static final MediaPlayer.OnCompletionListener releaseOnCompletion =
      new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
          mp.release();
        }
      };
  /**
   * True from the start of a shake until a result panel is tapped or the request fails. shake()
   * ignores events while it is set, and onPause keeps the animation running.
   */
  boolean shaking;

  /**
   * FrameAnimator plays these frames in array order, ending on shake00.
   */
  private static final int[] shakeImageIds = { R.drawable.shake01, R.drawable.shake02,
      R.drawable.shake03, R.drawable.shake04, R.drawable.shake05, R.drawable.shake06,
      R.drawable.shake07, R.drawable.shake08, R.drawable.shake09, R.drawable.shake10,
      R.drawable.shake11, R.drawable.shake00 };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_shake, container, false);
    imageTransformer.setCornerRadius(5.0F);

    v.findViewById(R.id.btn_shake_back).setOnClickListener(new FinishClickListener(this));
    return v;
  }

  @Override
  public void onPause() {
    if (sensorShaker != null) {
      sensorShaker.release();
    }

    // Only an idle animation is stopped. During a shake the animator keeps its ShakeEndCallback,
    // so the pending result is still shown.
    if (shakeAnimator != null && !shaking) {
      shakeAnimator.setListener(null);
      shakeAnimator.stop();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // A result panel still on screen means the user hasn't dismissed it, so the sensor stays off
    // and the count isn't reloaded.
    if (getView().findViewById(R.id.shake_result).getVisibility() == View.VISIBLE
        || getView().findViewById(R.id.shake_webview).getVisibility() == View.VISIBLE) {
      return;
    }

    maxShakes = getMaxShakes();

    localCacheDao = LocalCacheManager.getInstance(getActivity());
    localCache = localCacheDao.getCache(UserSession.getUser().memberId);

    if (localCache != null) {
      try {
        // The saved count applies only on the day it was written. For example, a record from
        // yesterday resets shakeCount to 0. The pattern matches the one saveShakeRecord writes.
        Date d = DateUtils2.parseDate(localCache.create_time, "yyyy-MM-dd'T'HH:mm:ss");
        if (DateUtils2.isSameDay(d, new Date())) {
          // A malformed date or value throws into the catch, leaving shakeCount at its previous
          // value (0 on the first resume).
          shakeCount = Integer.valueOf(localCache.value);
        } else {
          shakeCount = 0;
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      shakeCount = 0;
    }

    // Admin level 1 skips the daily limit here.
    if (shakeCount >= maxShakes && MemberPermissions.getAdminLevel() != 1) {
      showNoChances();
    } else {
      startSensor();
    }
  }

  private int getNormalMaxShakes() {
    return 10;
  }

  private int getVerifiedMaxShakes() {
    return 10;
  }

  private void startSensor() {

    getView().findViewById(R.id.shake_no_permit).setVisibility(View.GONE);

    // The constructor already registers the sensor, so register() is only needed when resuming an
    // existing shaker.
    if (sensorShaker == null) {
      sensorShaker = new SensorShaker(getActivity().getApplicationContext());
      sensorShaker.setListener(this);
    } else {
      sensorShaker.register();
    }
  }

  private void showNoChances() {
    getView().findViewById(R.id.shake_result).setVisibility(View.GONE);
    getView().findViewById(R.id.shake_webview).setVisibility(View.GONE);
    getView().findViewById(R.id.shake_no_permit).setVisibility(View.VISIBLE);
  }

  /**
   * Increments the count and rewrites the record with the current time, which onResume uses for
   * its same-day check.
   */
  private void saveShakeRecord() {
    shakeCount++;

    localCache = new LocalCache();
    localCache.member_id = UserSession.getMember().memberId;
    localCache.value = String.valueOf(shakeCount);

    try {
      localCache.create_time = DateUtils2.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss");
    } catch (Exception e) {}

    localCacheDao.saveCache(localCache);
  }

  private void showPrize(int targetId) {
    // Stays true until MemberInfoClickListener10 clears it when the result is tapped.
    shaking = true;

    MediaPlayer passPlayer = MediaPlayer.create(getActivity(), R.raw.successful);
    passPlayer.setOnCompletionListener(releaseOnCompletion);
    passPlayer.start();
    // The sensor stays off while the prize panel is showing.
    sensorShaker.release();

    saveShakeRecord();

    View v = getView().findViewById(R.id.shake_result);
    v.setVisibility(View.VISIBLE);

    v.setOnClickListener(new MemberInfoClickListener10(ShakeFragment.this, targetId, v));
  }

  private RoundedCornerTransformation imageTransformer = new RoundedCornerTransformation();

  @Override
  public void shake() {

    // At the limit, admin level 0 loses the sensor and sees the no-chances panel instead of
    // shaking.
    if (shakeCount >= maxShakes && MemberPermissions.getAdminLevel() == 0) {
      sensorShaker.release();
      showNoChances();
      return;
    }

    if (shaking) {
      return;
    }

    maxShakes = getMaxShakes();
    getView().findViewById(R.id.shake_button).setVisibility(View.INVISIBLE);
    shaking = true;

    MobclickAgent.onEvent(getActivity(), "LuckyShake");
    ImageView shakeImg = (ImageView) getView().findViewById(R.id.shake_image);

    // [0]: animation has finished, [1]: response received before the animation finished
    final Object[] vals = { false, null };

    // The animator is reused across shakes. Its old listener is detached first so the previous
    // ShakeEndCallback, which is tied to an earlier vals array, is not reached.
    if (shakeAnimator == null) {
      shakeAnimator = new FrameAnimator(shakeImg, shakeImageIds, 10);

    } else {
      shakeAnimator.setListener(null);
      shakeAnimator.stop();
    }
    shakeAnimator.setListener(new ShakeEndCallback(this, vals));
    shakeAnimator.start();

    JsonObject params = new JsonObject();
    params.addProperty("enableAdv", Boolean.valueOf(true));
    // Sends the count from before this shake; it is recorded only once a result is handled.
    params.addProperty("shakeCount", Integer.valueOf(shakeCount));

    Ion.with(getActivity()).load(getString(R.string.url_shake))
        .setJsonPojoBody(Request.newInstance(getActivity(), params)).as(Response.class)
        .setCallback(new ShakeResponseCallback(this, vals));

  }

  @Override
  public void onResponse(Response response) {
    // Handles a response that ResponseDialogs passes back to this fragment as its callback.
    handleResult(response);
  };

  void openWebPage(String url) {
    Intent it = new Intent(getActivity(), WebviewActivity.class);
    it.putExtra("title", "返回");
    it.putExtra("return key", "yes");
    it.putExtra("url", url);
    startActivity(it);
  }

  public int getMaxShakes() {
    int userGrading = 0;

    userGrading = UserSession.getMember().idVerifyStatus;
    if (userGrading == 3) {
      return getNormalMaxShakes();
    }

    return getVerifiedMaxShakes();

  }

  void handleShakeResponse(Response response) {

    // A null response or a non-zero error code counts as a network failure and re-enables shaking.
    boolean isDataValid = (response != null && response.errorCode == 0);
    if (isDataValid) {
      handleResult(response);
    } else {
      showDialog(null, getString(R.string.text_no_internet));
      shaking = false;
    }
  }

  void handleResult(Response response) {
    // Negative data types are treated as 0, the member-prize case.
    int dataType = response.payload.getAsJsonObject().get("dataType").getAsInt();

    if (dataType < 0) {
      dataType = 0;
    }

    // The server's limits are stored under SHAKE_MAX_TIMES and SHAKE_MAX_VERIFY_TIMES only when
    // positive. A missing field throws into the empty catch, so the result is still shown.
    try {
      final int cacheDuration1 =
          response.payload.getAsJsonObject().get("systemSetting").getAsJsonObject().get("maxCount").getAsInt();
      final int cacheDuration2 =
          response.payload.getAsJsonObject().get("systemSetting").getAsJsonObject().get("maxCountIdVerified").getAsInt();

      if (cacheDuration1 > 0) {
        PrefsCache
            .saveInt(getActivity(), "SHAKE_MAX_TIMES", cacheDuration1);
      }
      if (cacheDuration2 > 0) {
        PrefsCache.saveInt(getActivity(), "SHAKE_MAX_VERIFY_TIMES",
            cacheDuration2);
      }
    } catch (Exception ex) {}

    // dataType 0 shows a member prize by targetId. Any other value shows an image panel built from
    // imageLink and htmlLink.
    if (dataType == 0) {
      showPrize(response.payload.getAsJsonObject().get("targetId").getAsInt());
    } else {
      saveShakeRecord();

      shaking = true;
      final String imageLink = response.payload.getAsJsonObject().get("imageLink").getAsString();
      final String htmlLink = response.payload.getAsJsonObject().get("htmlLink").getAsString();

      MediaPlayer passPlayer = MediaPlayer.create(getActivity(), R.raw.successful);
      passPlayer.setOnCompletionListener(releaseOnCompletion);
      passPlayer.start();
      sensorShaker.release();

      // With no image there is nothing to show. The shake still counts, shaking is cleared, and
      // the sensor restarts only if the fragment is resumed, since onResume starts it otherwise.
      if (TextUtils.isEmpty(imageLink)) {
        shaking = false;
        if (isResumed()) sensorShaker.register();
        return;
      }

      View nv = getView().findViewById(R.id.shake_result);
      nv.setVisibility(View.GONE);

      View v = getView().findViewById(R.id.shake_webview);
      v.setVisibility(View.VISIBLE);
      ImageView imageView = (ImageView) getView().findViewById(R.id.image);

      Picasso.with(getActivity()).load(imageLink).fit().transform(imageTransformer).into(imageView);

      // Tapping the image hides the panel, opens htmlLink if it is present, and clears shaking.
      imageView.setOnClickListener(new WebLinkClickListener(this, v, htmlLink));
    }

  }
}
