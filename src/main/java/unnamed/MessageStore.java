/*
 * Reads stored messages of one type for the logged-in user from the messages table, newest first
 * and one page at a time; logged-out callers get an empty list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavario.hongniang.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageStore {

	private Context context;

	public MessageStore(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Column positions must follow the select list in queryMessages.
	 */
	private Message readMessage(Cursor cursor) {

		Message message = new Message();

		int columnIndex = 0;

		message.memberId = cursor.getInt(columnIndex++);
		message.createTime = cursor.getString(columnIndex++);
		message.nickName = cursor.getString(columnIndex++);
		message.gender = cursor.getString(columnIndex++);
		message.avatarThumbnailLink = cursor.getString(columnIndex++);
		message.messageText = cursor.getString(columnIndex++);

		return message;
	}

	/**
	 * Filters by message type and the current user's member id, and pages with SQLite's
	 * offset,count limit form. Example: offset 20 and rows 10 return the 21st to 30th newest
	 * messages.
	 */
	private String buildWhereClause(int messageType, int offset, int rows) {

		StringBuilder sb = new StringBuilder();

		sb.append("where messageType=").append(messageType)
				.append(" and userId=")
				.append(UserSession.getUser().memberId)
				.append(" order by createTime desc limit ").append(offset)
				.append(",").append(rows);

		return sb.toString();
	}

	public List<Message> queryMessages(int messageType, int offset, int rows) {

		List<Message> messageList;

		if (!UserSession.isLoggedIn()) {
			// Collections.emptyList is immutable, so callers must not add to the list on this
			// path.
			messageList = Collections.emptyList();

		} else {

			// rows is only the initial capacity; the last page may return fewer messages.
			messageList = new ArrayList<Message>(rows);

			SQLiteDatabase db = AppDatabaseHelper.getDatabase(context);

			String sql = String
					.format("select memberId, createTime, nickName, gender, avatarThumbnailLink, messageText from messages %s",
							buildWhereClause(messageType, offset, rows));

			Cursor cursor = db.rawQuery(sql, null);

			while (cursor.moveToNext()) {
				messageList.add(readMessage(cursor));
			}

			cursor.close();
		}

		return messageList;
	}

}
