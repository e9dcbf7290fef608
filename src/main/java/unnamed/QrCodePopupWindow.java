/*
 * Full-screen popup that shows a QR code for the given text, sized from the screen width, with a
 * button that closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quavario.hongniang.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

public class QrCodePopupWindow extends PopupWindow {
    private Context context;

    public QrCodePopupWindow(BaseDialogActivity activity, String content) {
        this.context = activity;
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        // Pixel width of the default display, used only to size the code.
        int  width = metrics.widthPixels;
        View view = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.layout_qrcode_window, null);
        setContentView(view);
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        showQrCode(content, width, view);
    }

    private void showQrCode(String content, int width, View view) {
        Bitmap bitmap;
        // The size passed to the encoder is the screen width divided by 1.8, truncated. For
        // example, a 1080 px wide screen gives 600.
        QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(content, BarcodeFormat.QR_CODE.toString(), (int) (width / 1.8));
        try {
            bitmap = qrCodeEncoder.encode();
            ((ImageView) view.findViewById(R.id.image)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // The button is wired after the try, so the popup can still be closed when encoding fails
        // and the image is left empty.
        view.findViewById(R.id.dismiss_button).setOnClickListener(new
                QrDismissListener(this));
    }
}
