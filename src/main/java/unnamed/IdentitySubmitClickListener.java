/*
 * Submit handler for the verification page: it checks that the needed photos exist, validates and
 * stores the typed fields for types 0 and 1, then shows the loading indicator and uploads the
 * compressed photos together with form fields. The result goes to the page's uploadCallback, which
 * hides the indicator again.
 */
package unnamed;

import android.util.Pair;
import android.view.View;

import com.quavario.hongniang.R;

class IdentitySubmitClickListener implements View.OnClickListener {
	final IdentityVerifyFragment page;

	IdentitySubmitClickListener(IdentityVerifyFragment page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// Every type needs a front photo; frontPhotoUri stays null until onImageCropped stores
		// one.
		if (page.frontPhotoUri == null) {
			page.showDialog(null, "请先拍照");
		} else if (page.backPhotoUri == null && page.verifyType != 1
				&& page.verifyType != 2 && page.verifyType != 0) {
			// A back photo is required only when verifyType is not 0, 1 or 2; for example, type 3
			// without a back photo stops here, while types 0, 1 and 2 pass without one.
			page.showDialog(null, "请先拍照");
		} else {
			// check input
			switch (page.verifyType) {
			case 0: {
				// The name is trimmed and then emoji are removed, so a name made only of emoji
				// becomes empty and is rejected below.
				page.realName = page.nameEdit.getText().toString().trim();
				page.realName = TextHelper.replaceEmoji(page.realName, "");
				if (StringUtils.isEmpty(page.realName) || page.realName.trim().length() == 0) {
					page.showDialog(null, "姓名不能为空。");
					// The field is cleared so that leftover spaces or emoji do not stay in the box
					// after the error.
					page.nameEdit.setText("");
					page.nameEdit.requestFocus();
					return;
				} else {
					// The ID number is only trimmed, not filtered for emoji, before the empty
					// check and the format check.
					page.idCardNumber = page.idCardEdit.getText().toString().trim();
					if (StringUtils.isEmpty(page.idCardNumber)) {
						page.showDialog(null, "身份证号不能为空。");
						page.idCardEdit.requestFocus();
						return;
					} else if (!MemberPermissions.isValidIdCard(page.idCardNumber)) {
						page.showDialog(null, "身份证号码格式不正确。");
						page.idCardEdit.requestFocus();
						return;
					}
				}
				// Reached only when the name and the ID number are both valid; each failure
				// returns before any upload starts.
				break;
			}
			case 1: {
				// Type 1 reuses the name field, storing its text as the university name instead of
				// realName.
				page.universityName = page.nameEdit.getText().toString().trim();
				page.universityName = TextHelper.replaceEmoji(page.universityName, "");
				if (StringUtils.isEmpty(page.universityName)) {
					page.showDialog(null, "毕业院校不能为空。");
					page.nameEdit.setText("");
					page.nameEdit.requestFocus();
					return;
				}
				break;
			}
			}

			// The loading indicator is shown before the upload begins; IdentityUploadCallback
			// dismisses it when the request completes.
			page.showLoading();
			// Two files are sent only for types other than 0 and 1 that have a back photo; type 2
			// without a back photo falls to the single-file branch.
			if (page.verifyType != 1 && page.verifyType != 0
					&& page.backPhotoUri != null) {
				// Both photos are compressed before upload, and the ID number is upper-cased, so a
				// trailing x is sent as X. Fields that this type never fills, such as
				// universityName for type 0, are passed as null values.
				ApiRequestHelper.uploadTwoFiles(
						page.getActivity(),
						ImageUtils.compressForUpload(page.frontPhotoUri, page.getActivity()),
						ImageUtils.compressForUpload(page.backPhotoUri, page.getActivity()),
						R.string.url_member_upload_file,
						new Pair[] { new Pair("sourceType", "0"), new Pair("type", String.valueOf(page.verifyType)),
								new Pair("realName", page.realName),
								new Pair("idCardNumber", page.idCardNumber == null ? null : page.idCardNumber
										.toUpperCase()), new Pair("universityName", page.universityName) })
						.setCallback(page.uploadCallback);
			} else {
				// The same form fields as above, with null in place of the second file.
				ApiRequestHelper.uploadTwoFiles(
						page.getActivity(),
						ImageUtils.compressForUpload(page.frontPhotoUri, page.getActivity()),
						null,
						R.string.url_member_upload_file,
						new Pair[] { new Pair("sourceType", "0"), new Pair("type", String.valueOf(page.verifyType)),
								new Pair("realName", page.realName),
								new Pair("idCardNumber", page.idCardNumber == null ? null : page.idCardNumber
										.toUpperCase()), new Pair("universityName", page.universityName) })
						.setCallback(page.uploadCallback);
			}

		}
	}

}
