/*
 * Turns a text string into a black and white Bitmap barcode with ZXing. The constructor stores the
 * target size and runs parseInput, which sets the format and contents and decides whether the
 * input is usable. encode renders only when that check passed, and adds a UTF-8 hint when the text
 * needs one.
 */
package unnamed;

import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.EnumMap;

public final class QrCodeEncoder {
    private String contents = null;
    private BarcodeFormat format = null;
    private String rawText = null;
    private int size = Integer.MIN_VALUE;
    private String type = null;
    private boolean valid = false;

    /**
     * The same size is used for both width and height; when contents is null or empty, valid is
     * false and encode returns null.
     */
    public QrCodeEncoder(String contents, String qrFormat, int size) {
        this.size = size;
        this.valid = parseInput(contents, qrFormat);
    }

    // Non-Latin-1 characters need an explicit UTF-8 hint
    private static String detectEncoding(CharSequence contents) {
        // Returns at the first char above 0xFF, so "é" alone gives null while "日" gives UTF-8.
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > '\u00ff') {
                return "UTF-8";
            }
        }
        return null;
    }

    private void setContents(String contents) {
        if (contents != null && contents.length() > 0) {
            this.contents = contents;
            this.rawText = contents;
            this.type = "Text";
        }
    }

    private boolean parseInput(String contents, String format) {
        // format is cleared first so that a failed valueOf, such as for the lowercase name "qr",
        // leaves it null.
        this.format = null;
        if (format != null) {
            try {
                this.format = BarcodeFormat.valueOf(format);
            } catch (IllegalArgumentException e) {
            }
        }
        // Unknown or missing formats fall back to QR code
        if (this.format == null || this.format == BarcodeFormat.QR_CODE) {
            this.format = BarcodeFormat.QR_CODE;
            setContents(contents);
        } else if (contents != null && contents.length() > 0) {
            this.contents = contents;
            this.rawText = contents;
            this.type = "Text";
        }
        // The result depends only on contents: a known non-QR format with empty text still returns
        // false.
        boolean hasContents = this.contents != null && this.contents.length() > 0;
        return hasContents;
    }

    public Bitmap encode() throws WriterException {
        Bitmap bitmap = null;
        EnumMap<EncodeHintType, String> hints = null;
        if (this.valid) {
            String encoding = detectEncoding(this.contents);
            if (encoding != null) {
                hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, encoding);
            }
            // When hints is null, ZXing uses its default character set.
            BitMatrix result = new MultiFormatWriter().encode(this.contents, this.format, this.size, this.size, hints);
            int width = result.getWidth();
            int height = result.getHeight();
            // Pixels are stored row by row, so cell (x, y) goes to index y * width + x; in a
            // 21-wide matrix, (3, 2) lands at 45.
            int[] pixels = new int[(width * height)];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // -16777216 is opaque black (0xFF000000) and -1 is opaque white in ARGB_8888.
                    pixels[offset + x] = result.get(x, y) ? -16777216 : -1;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }
}
