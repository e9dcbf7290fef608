package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.Date;

class PublishClickListener implements View.OnClickListener {
  final DatingCreateFragment fragment;

  PublishClickListener(DatingCreateFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The checks run in a fixed order, and the first failure shows a toast and stops. Only when
   * every check passes does the confirmation dialog open before publishing.
   */
  public void onClick(View arg0) {
    EditText spendInput = (EditText) this.fragment.getActivity()
        .findViewById(2131625276);
    if ((spendInput.getText().toString().equals(""))
        || (spendInput.getText().toString() == null)) {
      Toast.makeText(fragment.getActivity(),
          this.fragment.getString(2131165643), 1).show();
    } else {
      // The entered spend must be at least 5, so 4 is rejected and 5 is accepted.
      fragment.spendUnit = Integer.valueOf(spendInput.getText().toString()).intValue();
      if (fragment.spendUnit < 5) {
        Toast.makeText(fragment.getActivity(),
            this.fragment.getString(2131165644), 1).show();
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

        // If only a date was picked and no time, the text has no time part. The pattern then fails
        // to parse and newDate stays null.
        String newData = fragment.datingTimeBuilder.toString();
        Date newDate = null;
        try {
          newDate = DateUtils2.parseDate(newData, "yyyy-MM-dd' 'HH:mm");
        } catch (Exception localException) {
        }
        long time = System.currentTimeMillis();
        if (newDate == null) {
          fragment.showToast("您还有选择具体时间，返回重新选择。");
          return;
        } else {
          long m = newDate.getTime();
          // the dating must start at least one hour and at most twelve days from now
          if (m - time < 3600000L) {
            fragment.getActivity().findViewById(2131625267).requestFocus();
            fragment.showToast(this.fragment
                .getString(2131165631));
            return;
          } else if (m - time > 1036800000L) {
            fragment.getActivity().findViewById(2131625267).requestFocus();
            fragment.showToast(this.fragment
                .getString(2131165632));
            return;
          } else if (!fragment.datingPlaceSet) {
            fragment.activityGrid.requestFocus();
            fragment.showToast(this.fragment
                .getString(2131165677));
            return;
          } else if ((fragment.datingLocation == null)
              || (fragment.datingLocation.trim().length() == 0)) {
            fragment.getActivity().findViewById(2131625270).requestFocus();
            fragment.showToast(this.fragment.getString(2131165676));
            return;
          } else if ((fragment.datingComment == null)
              || (fragment.datingComment.trim().length() == 0)) {
            fragment.getActivity().findViewById(2131625274).requestFocus();
            fragment.showToast(this.fragment
                .getString(2131165675));
            return;
          } else if (fragment.datingComment.trim().length() < 3) {
            fragment.getActivity().findViewById(2131625274).requestFocus();
            fragment.showToast(this.fragment
                .getString(2131165647));
            return;
          } else {
            // Wealth is truncated to int before the comparison. Wealth equal to the entered spend
            // is enough.
            int currentWealth = (int) UserSession.getUser().info.wealthValue;
            int inputSpend = Integer.valueOf(spendInput.getText().toString())
                .intValue();
            if (currentWealth < inputSpend) {
              fragment.showToast(this.fragment
                  .getString(2131165674));
              return;
            } else {
              // Even after all the checks above, the dialog appears only if the fragment's own
              // validation also passes.
              if (fragment.isFormValid()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                    this.fragment.getActivity());
                builder
                    .setTitle(this.fragment.getString(2131165368))
                    .setMessage(
                        this.fragment.getString(2131165458))
                    .setNegativeButton(this.fragment.getString(2131165287),
                        new DialogCancelListener(this))
                    .setPositiveButton(this.fragment.getString(2131165288),
                        new PublishConfirmListener(this)).create().show();
              }
            }
          }
        }
      }
    }
  }

}
