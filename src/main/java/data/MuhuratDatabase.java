package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The muhurat dates, shipped prebuilt in assets and copied to the app's database path on first use.
 * Table muhurat: type, year, month, day.
 */
public class MuhuratDatabase {
    private static final String NAME = "muhurat.db";
    private final SQLiteDatabase db;

    public MuhuratDatabase(Context context) throws IOException {
        File file = context.getDatabasePath(NAME);
        // The copy happens only when no file exists, so an existing copy is never replaced by a
        // newer asset.
        if (!file.exists()) {
            // On a fresh install the databases folder may not exist yet, and the FileOutputStream
            // would fail without it.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(NAME);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // a half-written copy would be opened as it stands on the next start
                file.delete();
                throw e;
            }
        }
        // Read-only, since the queries below never write.
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * The dates of one month (1–12), type and year, days ascending.
     */
    public List<Muhurat> getMuhurats(String month, String type, String year) {
        List<Muhurat> muhurats = new ArrayList<>();
        // All filters bind as text: April is passed as "4", and the type as stored, such as
        // "Property".
        try (Cursor cursor = db.rawQuery(
                "SELECT day, month FROM muhurat WHERE month = ? AND type = ? AND year = ? ORDER BY day",
                new String[]{month, type, year})) {
            while (cursor.moveToNext()) {
                muhurats.add(new Muhurat(cursor.getInt(0), cursor.getInt(1)));
            }
        }
        // An empty list, never null, when no row matches.
        return muhurats;
    }
}
