package unnamed;

import android.app.Activity;
import android.content.AsyncTaskLoader;

import com.quavario.hongniang.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads up to rows stored messages of one type, newest first, skipping the first offset.
 * The list is a new modifiable copy.
 */
class MessageLoader extends AsyncTaskLoader<List<Message>> {
    private final int messageType;
    private final int offset;
    private final int rows;

    MessageLoader(Activity activity, int messageType, int offset, int rows) {
        super(activity);
        this.messageType = messageType;
        this.offset = offset;
        this.rows = rows;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Message> loadInBackground() {
        return new ArrayList<Message>(new MessageStore(getContext()).queryMessages(messageType, offset, rows));
    }
}
