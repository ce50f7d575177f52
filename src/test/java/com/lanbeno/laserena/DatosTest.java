/*
 * Robolectric test of the app's SQLite helper. A freshly opened database must hold the seeded row
 * counts and a seeded contact value. After rutas is emptied, a call to onUpgrade must restore its
 * eight rows. uno runs a query and returns the first column of its first row as text.
 */
package com.lanbeno.laserena;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatosTest {

    private static String uno(SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        // Assumes at least one row; on an empty result getString throws.
        c.moveToFirst();
        String valor = c.getString(0);
        c.close();
        return valor;
    }

    @Test
    public void baseNuevaTraeLosDatosInicialesYSeRehaceAlSubirDeVersion() {
        SQLiteDatabase db = new AdminSQLiteOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals("5", uno(db, "select count(*) from localidades"));
        // Counts distinct sectors (menu_id values), not businesses.
        assertEquals("6", uno(db, "select count(distinct menu_id) from empresas"));
        assertEquals("8", uno(db, "select count(*) from rutas"));
        assertEquals("2", uno(db, "select count(*) from espacios"));
        assertEquals("924761458", uno(db, "select telfgral from infogral where campo=?", "Gastronom\u00eda"));

        db.execSQL("delete from rutas");
        // A second helper instance only calls onUpgrade on the handle that is already open, going
        // from version 1 to 2.
        new AdminSQLiteOpenHelper(RuntimeEnvironment.getApplication()).onUpgrade(db, 1, 2);
        assertEquals("8", uno(db, "select count(*) from rutas"));
        db.close();
    }
}
