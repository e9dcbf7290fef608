/*
 * Builds the QR-code page from the logged-in member. It fills in the avatar, nickname and serial
 * number, then encodes the member link into a square QR bitmap sized from the screen width.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Member;

/**
 * 我的二维码: the current member's QR code, "membernum://" + serial number, which the scanner
 * (UrlHandlerFragment) turns back into a member search.
 */
public class UserBarcodeFragment extends BaseFragment {

	@Override
	public String getPageName() {
		return "User Barcode";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user_barcode, container, false);
		Member member = UserSession.getMember();
		// Without a member the bare layout is returned, with no title and no code.
		if (member == null)
			return view;
		getActivity().setTitle("我的二维码");
		ImageLoader.squareLoader.loadUrl(member.avatarThumbnailLink,
				(ImageView) view.findViewById(R.id.barcode_avatar), member.gender, R.dimen.avatar_size, getActivity());
		((TextView) view.findViewById(R.id.barcode_nickname)).setText(member.nickName);
		((TextView) view.findViewById(R.id.barcode_serial)).setText("ID: " + member.serialNum);
		// The side length is the screen width divided by 1.8 and truncated, so a 1080 px screen
		// gives 600.
		int size = (int) (getResources().getDisplayMetrics().widthPixels / 1.8);
		try {
			((ImageView) view.findViewById(R.id.barcode_image)).setImageBitmap(
					new QrCodeEncoder("membernum://" + member.serialNum, BarcodeFormat.QR_CODE.toString(), size).encode());
		} catch (WriterException e) {
			// An encoding failure is only logged, and no bitmap is set on the image view.
			Logger.log("e", e.getMessage());
		}
		return view;
	}
}
