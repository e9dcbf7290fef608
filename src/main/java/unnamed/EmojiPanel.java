/*
 * Builds a paged emoji keyboard for an EditText inside an activity. The constructor reads the
 * field's maximum length. init then loads the emoji lists, makes one grid page per 20 emojis,
 * attaches the pages to a ViewPager with a page indicator and shows the container. The grid
 * adapters and click listeners reach back into the package-visible fields editText, activity,
 * emojis, pageSize, pageCount and maxLength, and they call deleteBefore and selectionStart. The
 * name and key lists are static, so all instances share them.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Emoji;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class EmojiPanel {
    public static List<String> emojiNames = new ArrayList();
    public static List<String> emojiValues = new ArrayList();
    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    private GridView grid;
    List<Emoji> emojis = new ArrayList();
    List<View> pageViews = new ArrayList();
    int pageCount;
    private int columns = 7;
    int pageSize = 20;
    EditText editText;
    Activity activity;
    private FrameLayout container;
    private int panelHeight;
    int maxLength;

    public EmojiPanel(EditText editText, Activity activity, int containerId, int height) {
        this.editText = editText;
        this.activity = activity;
        // maxLength is read only once, here, so filters added to the field later are not seen.
        this.maxLength = getMaxLength(editText);
        this.container = ((FrameLayout) activity.findViewById(containerId));
        this.panelHeight = ((height - 160));
        init();
    }

    // Deletes the character before the cursor, or the whole "[...]" emoji key when the cursor follows one.
    final void deleteBefore(EditText editText, int position) {
        String str = editText.getText().toString();
        String strLeft = str.substring(0, position);
        // Example: the text "hi[smile]" with the cursor at 9 is the whole text. The character
        // before the cursor is ']', the last '[' is at 2, and delete(2, 9) leaves "hi". With no
        // '[' found, only one character is removed.
        if (!strLeft.equals(str)) {
            if (str.length() != 0 && position >= 1) {
                if (strLeft.charAt(position - 1) == ']') {
                    String endRight = strLeft + str.charAt(str.length() - 1);
                    int positionLeft = endRight.lastIndexOf("[");
                    editText.getText().delete(positionLeft >= 0 ? positionLeft : position - 1, position);
                } else {
                    editText.getText().delete(position - 1, position);
                }
            }
        } else if (strLeft.charAt(position - 1) == ']') {
            String endRight = strLeft + str.charAt(str.length() - 1);
            endRight.lastIndexOf("]");
            int positionLeft = endRight.lastIndexOf("[");
            editText.getText().delete(positionLeft >= 0 ? positionLeft : position - 1, position);
        } else {
            editText.getText().delete(position - 1, position);
        }
    }

    final int selectionStart(EditText editText) {
        return editText.getSelectionStart();
    }

    private void init() {
        // Order matters. Pages need the loaded emojis, the pager's adapter is built from this
        // panel after its pages exist, and the indicator needs the pager set first.
        loadEmojis();
        initPageViews();
        initPager();
        initIndicator();
        showPanel();
    }

    private void showPanel() {
        this.container.getLayoutParams();
        this.container.setVisibility(View.VISIBLE);
    }

    private void initIndicator() {
        if (this.pageIndicator == null) {
            this.pageIndicator = ((CirclePageIndicator) this.activity.findViewById(R.id.indicator));
            this.pageIndicator.setViewPager(this.pager);
        }
    }

    private void initPager() {
        if (this.pager == null) {
            this.pager = ((ViewPager) this.activity.findViewById(R.id.emojiPager));
            this.pager.setTag("EMOJI");
            pager.setAdapter(new PageViewAdapter(this));
        }
    }

    private void initPageViews() {
        // Pages are built only while none exist, so a second call adds no duplicate pages.
        if ((this.pageViews == null) || (this.pageViews.size() == 0)) {
            // The page count rounds up. For example, 45 emojis give 45 / 20 = 2 pages, plus one
            // for the remainder of 5, so 3. An empty list gives no pages.
            this.pageCount = (this.emojis.size() / this.pageSize);
            if (this.emojis.size() % this.pageSize > 0)
                this.pageCount += 1;
            LayoutInflater inflater = this.activity.getLayoutInflater();
            for (int i = 0; i < this.pageCount; i++) {
                View pageView = inflater.inflate(R.layout.layout_grid, null);
                this.grid = ((GridView) pageView.findViewById(R.id.gridView));
                this.grid.setNumColumns(this.columns);
                this.grid.setHorizontalSpacing(12);
                this.grid.setVerticalSpacing(12);
                // Each page gets its own adapter with its 0-based index. The grid field ends up
                // holding the last page's grid.
                this.grid.setAdapter(new EmojiGridAdapter(this, i));
                this.pageViews.add(pageView);
            }
        }
    }

    // Reads the max length of the LengthFilter through reflection.
    public int getMaxLength(EditText editText) {
        int max = 0;
        try {
            InputFilter[] filters = editText.getFilters();
            // Filters are matched by class name and the private field mMax. If several
            // LengthFilters are found, the last one wins. No filter, or any reflection error,
            // gives 0.
            for (int filterIndex = 0; filterIndex < filters.length; filterIndex++) {
                InputFilter filter = filters[filterIndex];
                Class filterClass = filter.getClass();
                if (filterClass.getName().equals("android.text.InputFilter$LengthFilter")) {
                    Field[] fields = filterClass.getDeclaredFields();
                    for (int fieldIndex = 0; fieldIndex < fields.length; fieldIndex++) {
                        Field field = fields[fieldIndex];
                        if (field.getName().equals("mMax")) {
                            field.setAccessible(true);
                            max = ((Integer) field.get(filter)).intValue();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max;
    }


    public void loadEmojis() {
        // Names and keys load only while the shared lists are empty. The emoji list is built from
        // both only while this panel's list is empty.
        if ((emojiNames == null) || (emojiNames.size() == 0))
            emojiNames = EmojiUtils.loadEmojiNames(this.activity, this.activity.getString(R.string.face_key_file_name));
        if ((emojiValues == null) || (emojiValues.size() == 0))
            emojiValues = EmojiUtils.loadEmojiKeys(this.activity, this.activity.getString(R.string.emotion_file_name));
        if ((this.emojis == null) || (this.emojis.size() == 0))
            this.emojis = EmojiUtils.buildEmojiList(this.activity, emojiNames, emojiValues);
    }
}
