/*
 * Opens one app-wide SQLite connection, shared through a static field, builds the schema from SQL
 * in resources and loads location rows from an asset file. getDatabase creates a helper on demand
 * and keeps its writable database until closeDatabase clears it. On open, the framework calls
 * onCreate or onUpgrade as the stored version requires, and onUpgrade runs the upgrade statements
 * before running onCreate again.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavario.hongniang.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class AppDatabaseHelper extends SQLiteOpenHelper
{
    /**
     * Every caller shares this connection; when it is null or closed, the next getDatabase call
     * opens a fresh one.
     */
    private static SQLiteDatabase db;
    private final Context context;

    private AppDatabaseHelper(Context context)
    {
        // The file name and schema version come from resources, and raising the version integer
        // makes the framework call onUpgrade on the next open.
        super(context, context.getString(R.string.database_name), null, context.getResources().getInteger(R.integer.database_version));
        this.context = context;
    }

    public static SQLiteDatabase getDatabase(Context context)
    {
        if ((db == null) || (!db.isOpen()))
            db = new AppDatabaseHelper(context).getWritableDatabase();
        return db;
    }

    public static void closeDatabase()
    {
        if (db != null)
        {
            if (db.isOpen())
                db.close();
           db = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database)
    {
        for (String sql :  this.context.getResources().getStringArray(R.array.db_create_sql))
           database.execSQL(sql);
        Scanner scanner;
        InputStream stream;
        try
        {
            stream = this.context.getResources().getAssets().open("locations.sql");
        } catch (IOException e) {
            // A missing asset leaves the tables created but without location rows, and no error is
            // reported.
            return;
        }
         scanner = new Scanner(stream);
        try {
            // One SQL statement per line.
            while (scanner.hasNextLine())
            {
                database.execSQL(scanner.nextLine());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("e", e.getMessage());
            return;
        }
        finally {
            scanner.close();
        }
    }

    @Override
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion )
    {
        for (String sql : this.context.getResources().getStringArray(R.array.db_upgrade_sql))
            db.execSQL(sql);
        // The create statements run after the upgrade ones, so the upgrade list must remove
        // whatever would make them fail.
        onCreate(db);
    }
}
