/*
 * Replaces emoji keys in text with drawable image spans. setEmojiText takes the cached key list
 * and buildEmojiRegex joins it into one alternation pattern. buildEmojiSpannable then runs
 * applyEmojiSpans over the text. For each match, emojiNameForKey finds the key's position in the
 * key list and takes the name at the same position, which names the drawable resource. Both lists
 * load lazily from asset property files into EmojiPanel's static fields, and a cached non-empty
 * list is returned whatever config file is asked for.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Emoji;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns bracketed emoji keys in text into image spans. Key and name lists are cached on
 * EmojiPanel and paired by index.
 */
public class EmojiLoader {
	public static SpannableString buildEmojiSpannable(Context context,
			String text, String emojiRegex) {
		SpannableString spannable = new SpannableString(text);
		Pattern pattern = Pattern.compile(emojiRegex, Pattern.CASE_INSENSITIVE);
		try {
			applyEmojiSpans(context, spannable, pattern, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return spannable;
	}

	/**
	 * Escapes only the first and last character of each key and joins the keys with '|', so
	 * ['[a]', '[b]'] becomes \[a\]|\[b\].
	 */
	public static String buildEmojiRegex(List<String> emojiValues) {
		StringBuilder regex = new StringBuilder();
		String originValue, formattedValue;
		for (String emojiValue : emojiValues) {
			originValue = emojiValue;
			emojiValue = emojiValue.substring(0, emojiValue.length() - 1);
			emojiValue = "\\" + emojiValue;
			emojiValue += "\\" + originValue.charAt(originValue.length() - 1);
			if (emojiValues.indexOf(originValue) == (emojiValues.size() - 1)) {
				regex.append(emojiValue);
			} else {
				regex.append(emojiValue + "|");
			}
		}

		return regex.toString();
	}

	/**
	 * Reads property keys '1' up to the count reported by AssetProperties, in order, so list index
	 * i holds key i+1; a missing key adds null.
	 */
	public static List<String> loadEmojiNames(Context context, String configFile) {
		List<String> result;
		if (EmojiPanel.emojiNames != null
				&& EmojiPanel.emojiNames.size() != 0) {
			result = EmojiPanel.emojiNames;
		} else {
			List<String> emojiNames = new ArrayList<String>();
			result = new ArrayList<String>();
			int propCount = AssetProperties.loadPropertyCount(context,
					configFile);
			Properties emojiNameProps = AssetProperties.loadProperties(context,
					configFile);
			for (int i = 0; i < propCount; i++) {
				result.add(emojiNameProps.getProperty(String.valueOf(i + 1)));
			}
			EmojiPanel.emojiNames = result;
		}
		return result;
	}

	public static List<String> loadEmojiKeys(Context context, String configFile) {
		List<String> result;
		if (EmojiPanel.emojiValues != null
				&& EmojiPanel.emojiValues.size() != 0) {
			result = EmojiPanel.emojiValues;
		} else {
			List<String> emojiValues = new ArrayList<String>();
			result = new ArrayList<String>();
			int propCount = AssetProperties.loadPropertyCount(context,
					configFile);
			Properties emojiValueProps = AssetProperties.loadProperties(
					context, configFile);
			for (int i = 0; i < propCount; i++) {
				// Wraps each value in square brackets, giving the exact text searched for in
				// messages.
				result.add("["
						+ emojiValueProps.getProperty(String.valueOf(i + 1))
						+ "]");
			}
			EmojiPanel.emojiValues = result;
		}
		return result;
	}

	/**
	 * Pairs names and keys by index, so emojiValues needs at least as many entries as emojiNames.
	 * A name without a matching drawable gets resource id 0.
	 */
	public static List<Emoji> buildEmojiList(Context context,
			List<String> emojiNames, List<String> emojiValues) {

		List<Emoji> list = new ArrayList<Emoji>(emojiNames.size());
		String packageName = context.getPackageName();
		for (int i = 0; i < emojiNames.size(); i++) {
			Emoji emoji = new Emoji();
			emoji.setIndex(i);
			emoji.setEmojiName(emojiNames.get(i));
			emoji.setKeyString(emojiValues.get(i));
			emoji.setResId(context.getResources().getIdentifier(
					emojiNames.get(i), "drawable", packageName));
			list.add(emoji);
		}

		return list;
	}

	public static void applyEmojiSpans(Context context,
			SpannableString spannable, Pattern emojiPattern, int startPosition) {
		final Matcher matcher = emojiPattern.matcher(spannable);

		while (matcher.find()) {
			String key = matcher.group();
			String drawableName = emojiNameForKey(context, key);

			// Matches before startPosition are skipped only after the name lookup, so they still
			// need a known key.
			if (matcher.start() < startPosition) {
				continue;
			}

			final int resId = context.getResources().getIdentifier(drawableName,
					"drawable", context.getPackageName());
			// getIdentifier returns 0 for an unknown name, and such keys stay as plain text.
			if (resId != 0) {
				Drawable drawable = context.getResources()
						.getDrawable(resId);
				// Draws the image at half the drawable's intrinsic size.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
						drawable.getIntrinsicHeight() / 2);
				ImageSpan imageSpan = new ImageSpan(drawable,
						ImageSpan.ALIGN_BOTTOM);
				int start = matcher.start();
				int end = start + key.length();
				spannable.setSpan(imageSpan, matcher.start(), end,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * A null string sets null text; otherwise the pattern is rebuilt from the key list on every
	 * call.
	 */
	public static void setEmojiText(Context context, TextView test,
			String shouldEmojifyString) {
		SpannableString ss = null;
		if (shouldEmojifyString != null) {
			List<String> emojiValues = new ArrayList<String>();
			if (EmojiPanel.emojiValues != null && EmojiPanel.emojiValues.size() != 0) {
				emojiValues = EmojiPanel.emojiValues;
			} else {
				emojiValues = EmojiLoader.loadEmojiKeys(context,
						context.getString(R.string.emoji_config_file));
				EmojiPanel.emojiValues = emojiValues;
			}
			String emojiRegex = EmojiLoader.buildEmojiRegex(emojiValues);
			ss = EmojiLoader.buildEmojiSpannable(context, shouldEmojifyString,
					emojiRegex);
		}
		test.setText(ss);
	}
	
	private static String emojiNameForKey(Context context, String key) {
		List<String> emojiValues = new ArrayList<String>();
		List<String> emojiNames = new ArrayList<String>();
		if (EmojiPanel.emojiValues != null && EmojiPanel.emojiValues.size() != 0) {
			emojiValues = EmojiPanel.emojiValues;
		} else {
			emojiValues = EmojiLoader.loadEmojiKeys(context,
					context.getString(R.string.emoji_config_file));
			EmojiPanel.emojiValues = emojiValues;
		}
		if (EmojiPanel.emojiNames != null && EmojiPanel.emojiNames.size() != 0) {
			emojiNames = EmojiPanel.emojiNames;
		} else {
			emojiNames = EmojiLoader.loadEmojiNames(context,
					context.getString(R.string.emoji_name_config_file));
			EmojiPanel.emojiNames = emojiNames;
		}
		
		// Relies on both lists being paired by index. A key absent from the key list gives index
		// -1, and get throws.
		return emojiNames.get(emojiValues.indexOf(key));
	}

}
