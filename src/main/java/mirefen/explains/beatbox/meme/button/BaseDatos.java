/*
 * Stores the ads consent answer in a SQLite table that holds at most one row, with id 1.
 * guardarConsentimiento writes that row and leerConsentimiento reads it back, giving null until
 * the first save. ACEPTADO and RECHAZADO are the values written here and compared against
 * elsewhere.
 */
package mirefen.explains.beatbox.meme.button;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the user's answer to the ads consent dialog in a one-row table, so it lasts across
 * restarts.
 */
public final class BaseDatos extends SQLiteOpenHelper {
    public static final String ACEPTADO = "accepted";
    public static final String RECHAZADO = "declined";

    public BaseDatos(Context context) {
        super(context, "base_datos.db", null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        // The primary key on id is what lets the replace-on-conflict insert overwrite the single
        // answer instead of adding a row.
        db.execSQL("CREATE TABLE consentimiento (id INTEGER PRIMARY KEY, respuesta TEXT NOT NULL)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final void guardarConsentimiento(String respuesta) {
        Intrinsics.checkNotNullParameter(respuesta, "respuesta");
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("respuesta", respuesta);
        // Because the id is always 1, a later answer replaces the earlier one: declining after
        // accepting leaves one row that reads declined.
        this.getWritableDatabase().insertWithOnConflict("consentimiento", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Returns the stored answer, or null while the user has not answered. */
    public final String leerConsentimiento() {
        Cursor cursor = this.getReadableDatabase().rawQuery("SELECT respuesta FROM consentimiento WHERE id = ?", new String[]{"1"});
        try {
            // moveToFirst is false on an empty table, which gives null; the finally block closes
            // the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
