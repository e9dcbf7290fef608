/*
 * Builds the rows of a message list from Message items, recycling row views. Each row shows the
 * formatted time and the HTML-rendered text. Rows from a member (memberId > 0) load that member's
 * avatar and name and wire click listeners back to the MessageActionListener. In list type 1 such
 * rows also show a send button. Other rows get a placeholder avatar, no name and no click actions.
 */
package unnamed;

import com.squareup.picasso.Transformation;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Message;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MessageAdapter extends ArrayAdapter<Message> {

  /**
   * One circular transformation instance is shared by every placeholder avatar load.
   */
  private Transformation imageTransformation = new CircleTransformation();
  /**
   * Package-visible so the per-row click listeners can reach it. It must be set through
   * setListener before any row is clicked, because those listeners call it without a null check.
   */
  MessageActionListener listener;
  private int listType;

  public MessageAdapter(Context context, int listType, List<Message> messages) {
    super(context, 0, messages);

    this.listType = listType; // 0- 系统信息， 1-小纸条

  }

  public void setListener(MessageActionListener listener) {
    this.listener = listener;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    // A recycled row still carries the listeners and visibility of its previous message, so each
    // branch below resets the ones it uses.
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(getContext());
      convertView = inflater.inflate(R.layout.list_item_message, parent, false);
    }

    Message message = getItem(position);

    TextView createTimeText = (TextView) convertView.findViewById(R.id.textCreateTime);
    createTimeText.setText(MessageCountHelper.formatCreateTime(message));

    TextView msgText = (TextView) convertView.findViewById(R.id.textMessageContent);
    // Message text is parsed as HTML, so markup in messageText renders as styled text and is not
    // shown literally.
    msgText.setText(Html.fromHtml(message.messageText));

    ImageView avatarImage = (ImageView) convertView.findViewById(R.id.imageAvatar);
    View sendButton = convertView.findViewById(R.id.btnSendMessage);

    // A positive memberId selects the full row with name, avatar and profile click. Zero or a
    // negative id takes the placeholder branch.
    if (message.memberId > 0) {
      TextView textUserName = (TextView) convertView.findViewById(R.id.textUserName);
      textUserName.setText(message.nickName);
      ImageLoader.squareLoader.loadUrl(message.avatarThumbnailLink, avatarImage, message.gender,
          R.dimen.space_large, getContext());
      avatarImage.setOnClickListener(new AvatarClickListener3(this, message));

      // Only list type 1 offers replying, both through the button and by tapping the text.
      if (listType == 1) {
        // >> 小纸条
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(new SendClickListener(this, message));
        msgText.setOnClickListener(new ContentClickListener(this, message));
      } else {
        sendButton.setVisibility(View.GONE);
      }
    } else {
      TextView textUserName = (TextView) convertView.findViewById(R.id.textUserName);
      textUserName.setText(null);
      try {
        // Loads the bundled avatar at the space_large dimension. An OutOfMemoryError while
        // decoding is swallowed, so the row still renders, just without an avatar.
        Picasso
            .with(getContext())
            .load(R.drawable.user_avatar_male)
            .resizeDimen(R.dimen.space_large, R.dimen.space_large)
            .transform(imageTransformation).into(avatarImage);
      } catch (OutOfMemoryError ex) {}
      // Clears the listeners a recycled member row may have left behind, so tapping this row does
      // nothing.
      avatarImage.setOnClickListener(null);
      msgText.setOnClickListener(null);

      sendButton.setVisibility(View.GONE);
    }

    return convertView;
  }

}
