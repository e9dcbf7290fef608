/*
 * Handles a tap on one cell of an emoji page. The delete cell removes text before the cursor
 * through EmojiPanel.deleteBefore. Any other cell inserts its key string, shown as its image, at
 * the cursor, unless that would pass the panel's maximum length.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import com.quavario.hongniang.R;

class EmojiClickListener implements View.OnClickListener {
    final EmojiGridAdapter adapter;
    final int position;

    EmojiClickListener(EmojiGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public  void onClick(View view) {
        int i = this.adapter.emojis.get(position).getResId();
        if (i == R.drawable.delete_selector) {
            if (!StringUtils.isEmpty(this.adapter.panel.editText.getText().toString()))
                this.adapter.panel.deleteBefore(this.adapter.panel.editText, this.adapter.panel.selectionStart(this.adapter.panel.editText));
        } else if (this.adapter.panel.editText.getText().toString().length() + this.adapter.emojis.get(position).getKeyString().length() > this.adapter.panel.maxLength) {
            // The check adds the key's full length. For example, 138 characters plus a 6-character
            // key against a limit of 140 gives 144, which brings up the warning. A maxLength of 0,
            // which results when no LengthFilter was found, rejects every nonempty key.
            new AlertDialog.Builder(this.adapter.panel.activity).setTitle("长度超过限制").setMessage("您输入的最后一个表情超出了文本最大字数。").setPositiveButton(this.adapter.panel.activity.getString(R.string.ok), new EmojiLimitOkListener(this)).create().show();
        } else {
            int j = this.adapter.panel.editText.getSelectionStart();
            SpannableString spannable = new SpannableString(this.adapter.emojis.get(position).getKeyString());
            Drawable drawable = this.adapter.panel.activity.getResources().getDrawable(i);
            // The image is drawn at half its intrinsic size. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE,
            // so text typed at either edge is not covered by the span.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            spannable.setSpan(new ImageSpan(drawable, 0), 0, spannable.length(), 33);
            this.adapter.panel.editText.getText().insert(j, spannable);
        }
    }
}
