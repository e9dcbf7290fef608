/*
 * Local SQLite cache of chat account records in the messageAccounts table, keyed by gotyeAccount
 * and used only while a user is logged in. queryAccount builds a select with an escaped where
 * clause and maps the first row with readAccountInfo. saveAccount replaces any existing row for
 * the same account by deleting it and inserting a new one. The buildAccountInfo overloads turn
 * three member models into AccountInfo records, stamping each with a last sync time from
 * PrefsCache.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavario.hongniang.model.AccountInfo;
import com.quavario.hongniang.model.HomeInfo;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MemberSummary;

public class MessageAccountStore {

	private Context context;

	public MessageAccountStore(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Reads columns by position, so the order here must match the select list in queryAccount
	 * exactly; adding a column means changing both.
	 */
	private AccountInfo readAccountInfo(Cursor cursor) {

		AccountInfo account = new AccountInfo();

		int columnIndex = 0;
		account.gotyeAccount = cursor.getString(columnIndex++);
		account.memberId = cursor.getInt(columnIndex++);
		account.nickName = cursor.getString(columnIndex++);
		account.gender = cursor.getString(columnIndex++);
		account.avatarThumbnailLink = cursor.getString(columnIndex++);
		account.avatarThumbnailCacheFileName = cursor.getString(columnIndex++);
		account.lastModifiedTime = cursor.getString(columnIndex++);
		account.accRole = cursor.getInt(columnIndex++);

		return account;
	}

	/**
	 * String.valueOf turns a null account into the text null, so a null lookup matches only an
	 * account literally named that. Example: O'Neil becomes where gotyeAccount='O''Neil'.
	 */
	private String whereGotyeAccount(String gotyeAccount) {

		StringBuilder sb = new StringBuilder();

		// quotes are doubled so the account cannot break out of the literal
		sb.append("where gotyeAccount='")
				.append(String.valueOf(gotyeAccount).replace("'", "''"))
				.append("'");

		return sb.toString();
	}

	/**
	 * Maps a HomeInfo member: action 1 becomes ADD and any other value becomes REMOVE. The context
	 * parameter, not the stored one, is used for the sync-time lookup.
	 */
	public AccountInfo buildAccountInfo(int imType, int action,
			HomeInfo.Member member, int lastSyncTimeKey, Context context) {

		AccountInfo accountInfo = new AccountInfo();

		accountInfo.action = action == 1 ? "ADD" : "REMOVE";

		accountInfo.gender = member.gender;
		accountInfo.gotyeAccount = member.gotyeAccount;
		accountInfo.avatarThumbnailLink = member.avatarThumbnailLink;
		accountInfo.nickName = member.nickName;
		accountInfo.memberId = member.memberId;
		// The record's timestamp is the stored sync time for this key and IM type, not the
		// member's own modification time.
		accountInfo.lastModifiedTime = PrefsCache.getLastSyncTime(
				lastSyncTimeKey, imType, context);

		accountInfo.accRole = member.accRole;

		return accountInfo;

	}

	/**
	 * Applies the same field mapping as the other overloads, here for a full Member.
	 */
	public AccountInfo buildAccountInfo(int imType, String action,
			Member member, int lastSyncTimeKey, Context context) {

		AccountInfo accountInfo = new AccountInfo();

		accountInfo.action = action == "ADD" ? "ADD" : "REMOVE";

		accountInfo.gender = member.gender;
		accountInfo.gotyeAccount = member.gotyeAccount;

		accountInfo.avatarThumbnailLink = member.avatarThumbnailLink;
		accountInfo.nickName = member.nickName;
		accountInfo.memberId = member.memberId;
		accountInfo.lastModifiedTime = PrefsCache.getLastSyncTime(
				lastSyncTimeKey, imType, context);

		accountInfo.accRole = member.accRole;

		return accountInfo;

	}

	/**
	 * Applies the same mapping for a MemberSummary; none of the three overloads sets
	 * avatarThumbnailCacheFileName.
	 */
	public AccountInfo buildAccountInfo(int imType, String action,
			MemberSummary member, int lastSyncTimeKey, Context context) {

		AccountInfo accountInfo = new AccountInfo();

		accountInfo.action = action == "ADD" ? "ADD" : "REMOVE";

		accountInfo.gender = member.gender;
		accountInfo.gotyeAccount = member.gotyeAccount;

		accountInfo.avatarThumbnailLink = member.avatarThumbnailLink;
		accountInfo.nickName = member.nickName;
		accountInfo.memberId = member.memberId;
		accountInfo.lastModifiedTime = PrefsCache.getLastSyncTime(
				lastSyncTimeKey, imType, context);

		accountInfo.accRole = member.accRole;

		return accountInfo;

	}

	/**
	 * Returns null when logged out or when no row matches; if several rows match, only the first
	 * one read is returned.
	 */
	public AccountInfo queryAccount(String gotyeAccount) {

		AccountInfo account = null;

		if (!UserSession.isLoggedIn()) {
			return account;
		}

		SQLiteDatabase db = AppDatabaseHelper.getDatabase(context);

		String sql = String
				.format("select gotyeAccount, memberId, nickName, gender, avatarThumbnailLink,avatarThumbnailCacheFileName, lastModifiedTime, accRole from messageAccounts %s",
						whereGotyeAccount(gotyeAccount));
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToNext()) {
			account = readAccountInfo(cursor);
		}

		cursor.close();

		return account;
	}

	/**
	 * Does nothing while logged out. It replaces rather than updates: an existing row is deleted
	 * first, so only one row per account is written here.
	 */
	public void saveAccount(AccountInfo account) {

		if (!UserSession.isLoggedIn()) {
			return;
		}

		SQLiteDatabase db = AppDatabaseHelper.getDatabase(context);

		if (queryAccount(account.gotyeAccount) != null) {
			// Uses a bound argument, unlike the select, so no quote escaping is needed here.
			db.delete("messageAccounts", "gotyeAccount=?",
					new String[] { String.valueOf(account.gotyeAccount) });
		}

		ContentValues values = new ContentValues();

		values.put("memberId", account.memberId);
		values.put("gotyeAccount", account.gotyeAccount);
		values.put("nickName", account.nickName);
		values.put("gender", account.gender);
		values.put("avatarThumbnailLink", account.avatarThumbnailLink);
		values.put("avatarThumbnailCacheFileName",
				account.avatarThumbnailCacheFileName);
		values.put("lastModifiedTime", account.lastModifiedTime);
		values.put("accRole", account.accRole);

		// This SQLiteDatabase insert reports failure by returning -1 rather than throwing.
		db.insert("messageAccounts", null, values);
	}
}
