package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quavario.hongniang.R;

import java.util.Date;

/**
 * Validates the dating form when the publish button is tapped and, only if every check passes,
 * shows a confirmation dialog whose OK button hands off to PublishConfirmListener. The checks run
 * in a fixed order and stop at the first failure, which mostly moves focus to the field in
 * question and shows a toast. The order is spend amount, dating time window, activity choice,
 * place, comment, the user's wealth and finally fragment.isFormValid(). The fields it reads are
 * filled by the other listeners, e.g. datingTimeBuilder by the date and time pickers and
 * datingPlaceSet by the activity grid.
 */
class PublishClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  PublishClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  public void onClick(View arg0) {
    EditText spendInput = (EditText) this.fragment.getActivity()
        .findViewById(R.id.et_spend_gold);
    if ((spendInput.getText().toString().equals(""))
        || (spendInput.getText().toString() == null)) {
      Toast.makeText(fragment.getActivity(),
          this.fragment.getString(R.string.publish_toast_1), Toast.LENGTH_LONG).show();
    } else {
      // The amount must be at least 5; an input of 4 stops here with a toast.
      fragment.spendUnit = Integer.valueOf(spendInput.getText().toString()).intValue();
      if (fragment.spendUnit < 5) {
        Toast.makeText(fragment.getActivity(),
            this.fragment.getString(R.string.publish_toast_2), Toast.LENGTH_LONG).show();
        return;
      } else {
        fragment.datingComment = fragment.commentEdit.getText().toString();

        Logger.debug("TAG", "activityType=" + fragment.activityType);
        Logger.debug("TAG", "genderType=" + fragment.genderType);
        Logger.debug("TAG", "chargeType=" + fragment.chargeType);
        Logger.debug("TAG", "maxExpense=" + fragment.maxExpense);
        Logger.debug("TAG", "spendUnit=" + fragment.spendUnit);
        Logger.debug("TAG", "branchId=" + fragment.branchId);
        Logger.debug("TAG",
            "datingTime=" + String.valueOf(fragment.datingTimeBuilder));
        Logger.debug("TAG", "datingLocation=" + fragment.datingLocation);
        Logger.debug("TAG", "datingComment=" + fragment.datingComment);
        Logger.debug("TAG", "spendUnit=" + fragment.spendUnit);

        String newData = fragment.datingTimeBuilder.toString();
        Date newDate = null;
        try {
          // A parse exception is swallowed, which leaves newDate null and triggers the toast
          // below.
          newDate = DateUtils2.parseDate(newData, "yyyy-MM-dd' 'HH:mm");
        } catch (Exception e) {
        }
        long time = System.currentTimeMillis();
        if (newDate == null) {
          fragment.showToast("您还有选择具体时间，返回重新选择。");
          return;
        } else {
          long m = newDate.getTime();
          // the dating must start at least one hour and at most twelve days from now
          if (m - time < 3600000L) {
            fragment.getActivity().findViewById(R.id.choice_time).requestFocus();
            fragment.showToast(this.fragment
                .getString(R.string.publish_error_1));
            return;
          } else if (m - time > 1036800000L) {
            fragment.getActivity().findViewById(R.id.choice_time).requestFocus();
            fragment.showToast(this.fragment
                .getString(R.string.publish_error_2));
            return;
          } else if (!fragment.datingPlaceSet) {
            fragment.activityGrid.requestFocus();
            fragment.showToast(this.fragment
                .getString(R.string.publish_error_6));
            return;
          } else if ((fragment.datingLocation == null)
              || (fragment.datingLocation.trim().length() == 0)) {
            fragment.getActivity().findViewById(R.id.layout_dating_place).requestFocus();
            fragment.showToast(this.fragment.getString(R.string.publish_toast_3));
            return;
          } else if ((fragment.datingComment == null)
              || (fragment.datingComment.trim().length() == 0)) {
            fragment.getActivity().findViewById(R.id.et_dating_info).requestFocus();
            fragment.showToast(this.fragment
                .getString(R.string.publish_error_5));
            return;
          } else if (fragment.datingComment.trim().length() < 3) {
            fragment.getActivity().findViewById(R.id.et_dating_info).requestFocus();
            fragment.showToast(this.fragment
                .getString(R.string.publish_error_3));
            return;
          } else {
            // Wealth is truncated to an int before the comparison, so 9.9 wealth cannot cover a
            // spend of 10. The amount is parsed again from the input.
            int currentWealth = (int) UserSession.getUser().info.wealthValue;
            int inputSpend = Integer.valueOf(spendInput.getText().toString())
                .intValue();
            if (currentWealth < inputSpend) {
              fragment.showToast(this.fragment
                  .getString(R.string.publish_error_4));
              return;
            } else {
              // If isFormValid() returns false, no dialog or toast appears here.
              if (fragment.isFormValid()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.fragment.getActivity());
                builder
                    .setTitle(this.fragment.getString(R.string.dialog_title_hint))
                    .setMessage(
                        this.fragment.getString(R.string.publish_confirm_message))
                    .setNegativeButton(this.fragment.getString(R.string.publish_confirm_cancel),
                        new DialogCancelListener(this))
                    .setPositiveButton(this.fragment.getString(R.string.publish_confirm_ok),
                        new PublishConfirmListener(this)).create().show();
              }
            }
          }
        }
      }
    }
  }

}
