/*
 * Shows the member's four verification rows (identity, qualification, apartment, car) with their
 * review status and decides whether each row may start a new submission. onResume reloads the
 * member from UserSession and, only when one exists, binds every row. bindStatusRowGated maps a
 * status code to a label and arrow visibility, then attaches an IdentifyItemClickListener carrying
 * the status, gate flag and request code. canProceed gates the later rows on the identity status
 * being passed or pending, and checkVerifyStatus applies the same status rules but explains a
 * refusal in an alert dialog. The member field is only set in onResume, so binding and checks rely
 * on it having run first.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.model.Member;

import unnamed.BaseDialogActivity;
import unnamed.IdentifyItemClickListener;
import unnamed.UserSession;

public class IdentifyActivity extends BaseDialogActivity {

    /**
     * Cached from UserSession on each resume; canProceed reads it, so it must be set before any
     * row is bound or checked.
     */
    private Member member;

    /**
     * Shortcut for rows that need the identity check first, so requireVerified is always true
     * here.
     */
    private void bindStatusRow(View row, int status, int requestCode) {
        bindStatusRowGated(row, status, true, requestCode);
    }

    /**
     * Status codes are 1 pending, 2 rejected, 3 passed, and anything else unverified. Only 2 and
     * the default can show the arrow, and then only if canProceed allows it. For example, car
     * status 0 with identity status 2 gives canProceed(true) false, so the text reads "未认证" but
     * the arrow is hidden.
     */
    private void bindStatusRowGated(View row, int status, boolean requireVerified, int requestCode) {
        boolean canUpload = false;
        String statusText = "未认证";
        switch (status) {
            case 1:
                // 审核中,不允许提交
                statusText = "等待审核";
                break;
            case 3:
                // 已通过,不允许提交
                statusText = "已认证";
                break;
            case 2:
                // 未通过,允许提交
                canUpload = canProceed(requireVerified);
                statusText = "未通过审核";
                break;
            default:
                // 未认证,允许提交
                canUpload = canProceed(requireVerified);
                break;
        }
        TextView statusTextView = (TextView) row.findViewById(R.id.txt_status);
        statusTextView.setText(statusText);
        View arrowView = row.findViewById(R.id.arrow);
        // INVISIBLE rather than GONE keeps the arrow's space, so the status text does not shift
        // between rows.
        arrowView.setVisibility(canUpload ? View.VISIBLE : View.INVISIBLE);
        // The listener is attached whatever canUpload is, so the row stays clickable even when the
        // arrow is hidden.
        row.setOnClickListener(new IdentifyItemClickListener(this, status, requireVerified, requestCode));
    }

    // Further verifications need the identity check to be passed or pending
    private boolean canProceed(boolean requireVerified) {
        // The identity row passes false, so it is never gated by its own status.
        if (!requireVerified) {
            return true;
        }
        return member.idVerifyStatus == 3
                || member.idVerifyStatus == 1;
    }

    /**
     * The identity row uses request code 0 and no gate; the other three use codes 1, 2 and 3 and
     * all require the identity check.
     */
    private void bindVerifyStatuses() {
        View baseRow = findViewById(R.id.identify_base);
        bindStatusRowGated(baseRow, member.idVerifyStatus, false, 0);

        final View qualificationRow = findViewById(R.id.identify_qualification);
        bindStatusRow(qualificationRow, member.qualificationVerifyStatus, 1);

        final View apartmentRow = findViewById(R.id.identify_apartment);
        bindStatusRow(apartmentRow, member.apartmentVerifyStatus, 2);

        final View carRow = findViewById(R.id.identify_car);
        bindStatusRow(carRow, member.carVerifyStatus, 3);
    }

    /**
     * Returns true only when the status is neither 1 nor 3 and canProceed allows it; in every
     * refused case a dialog says why. Status 2 falls into the default branch, like unverified.
     */
    public boolean checkVerifyStatus(int status, boolean requireVerified) {
        switch (status) {
            case 1:
                new AlertDialog.Builder(IdentifyActivity.this).setMessage("正在审核中，请耐心等待")
                        .setPositiveButton(R.string.ok, null).show();
                return false;
            case 3:
                new AlertDialog.Builder(IdentifyActivity.this).setMessage("已经通过验证")
                        .setPositiveButton(R.string.ok, null).show();
                return false;
            default:
                if (!canProceed(requireVerified)) {
                    new AlertDialog.Builder(IdentifyActivity.this).setMessage("请先进行身份验证")
                            .setPositiveButton(R.string.ok, null).show();
                    return false;
                }
                return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identify);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.identify, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.identify_upload_help) {
            startActivity(new Intent(IdentifyActivity.this, IdentifyUploadHelpActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so status changes made while away are shown; without a session
        // member the rows are left unbound.
        if ((this.member = UserSession.getMember()) != null) {
            bindVerifyStatuses();
        }
    }

}
