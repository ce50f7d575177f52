/*
 * Builds and seeds the app's local SQLite database, which has nine tables. SQLiteOpenHelper calls
 * onCreate the first time the database file is opened. onCreate runs every CREATE TABLE statement,
 * then reads an asset file and executes it one statement at a time. onUpgrade drops all nine
 * tables and calls onCreate again, so any version bump replaces every row, including rows in
 * mispuntos and fotos, with the seed data. Column names are private constants joined into the SQL
 * strings. Table names are public static, non-final fields that other classes can read.
 */
package com.lanbeno.laserena;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

//--------------------------------------------------------------------------------------------------
//La clase SQLiteOpenHelper (habitualmente extendida a AdminSQLiteOpenHelper) es utilizada para gestionar el acceso a la información de la base de datos y especificar las características de su tabla.
//--------------------------------------------------------------------------------------------------
public class AdminSQLiteOpenHelper extends SQLiteOpenHelper {
    //--name of the database file
    private static final String DATABASE_NAME = "ceder.db";
    //--version number to upgrade database version
    //--each time if you Add, Edit table, you need to change the
    //--version number.
    private static final int DATABASE_VERSION = 1;

    // TABLA LOCALIDADES
    public static String TABLA_LOCALIDADES = "localidades";
    /**
     * Columns of localidades. The key is typed INT rather than INTEGER, so SQLite does not make it
     * an alias of the rowid and no id is generated for it; each insert must supply its own id.
     */
    private static final String MUNI_ID = "id_localidad";
    private static final String NOMBREID = "nombre";
    private static final String INFOLOCID = "info";
    private static final String NATUID = "naturaleza";
    private static final String SOCIEDADID = "sociedad";
    private static final String CULTURAID = "cultura";
    private static final String HISTORIAID = "historia";
    private static final String ECONOMIAID = "economia";
    private static final String WEBMUNI = "web";
    private static final String MAILMUNI = "email";
    private static final String TELFMUNI = "telf";
    private static final String FOTOMUNI1 = "foto1";
    private static final String FOTOMUNI2 = "foto2";
    /**
     * Coordinates are stored as TEXT, so readers must parse them before using them as numbers.
     */
    private static final String GPSLATLOC = "gps_latitud";
    private static final String GPSLONGLOC = "gps_longitud";

    // TABLA RECURSOS EMPRESAS
    public static String TABLA_RECURSOS = "empresas";
    /**
     * Several of these names (foto1, web, email, info, gps_latitud) repeat columns of localidades;
     * this is valid because each belongs to a different table.
     */
    private static final String EMPRE_ID = "id";
    private static final String EMPRESAID = "empresa";
    private static final String DIRECCIONID = "direccion";
    private static final String LOCALIDADID = "localidad";
    private static final String PROVINCIAID = "provincia";
    private static final String FOTO1 = "foto1";
    private static final String FOTO2 = "foto2";
    private static final String FOTO3 = "foto3";
    private static final String CP_ID = "cp";
    private static final String TFNOID = "tfno";
    private static final String MOVIL_ID = "movil";
    private static final String FAX_ID = "fax";
    private static final String WEBID = "web";
    private static final String EMAILID = "email";
    private static final String INFOEMPREID = "info";
    private static final String GPSLATEMPRE = "gps_latitud";
    private static final String GPSLONGEMPRE = "gps_longitud";
    private static final String MENU_ID = "menu_id";


    // TABLA INFO GRAL
    public static String TABLA_INFOGRAL = "infogral";
    private static final String INFO_ID = "id";
    private static final String CAMPO_INFO = "campo";
    /**
     * The column shares the name infogral with its own table, which SQL allows.
     */
    private static final String INFO_GRAL = "infogral";
    private static final String WEBGRAL = "webgral";
    private static final String MAILGRAL = "mailgral";
    private static final String TELFGRAL = "telfgral";
    private static final String FOTOGRAL1 = "foto1";
    private static final String FOTOGRAL2 = "foto2";
    private static final String FOTOGRAL3 = "foto3";
    private static final String FOTOGRAL4 = "foto4";

    // TABLA MIS PUNTOS
    public static String TABLA_MISPUNTOS = "mispuntos";
    /**
     * Latitude and longitude are TEXT here too.
     */
    private static final String MISPUNTOS_ID = "id";
    private static final String NOMBREPUNTOS_ID = "nombre";
    private static final String LATMISPUNTOS = "lat_mispuntos";
    private static final String LONGMISPUNTOS = "long_mispuntos";

    // TABLA MIS FOTOS
    public static String TABLA_FOTOS = "fotos";
    private static final String MISFOTOS_ID = "id";
    private static final String NOMBREFOTOS_ID = "nombre";
    private static final String LATFOTOS = "lat_fotos";
    private static final String LONGFOTOS = "long_fotos";

    // TABLA ACTUALIZAR
    public static String TABLA_ACTUALIZAR = "actualizar";
    /**
     * Local version values, one row per id, all stored as TEXT.
     */
    private static final String ACTU_ID = "id";
    private static final String VERSION = "version";
    private static final String VERSION_MUNI = "version_muni";
    private static final String VERSION_EMPRE = "version_empre";

    // TABLA ACTUALIZAR WEB

    public static String TABLA_ACTUALIZAR_WEB = "actualizarweb";

    /**
     * Same shape as actualizar, with every version column suffixed "web".
     */
    private static final String ACTU_ID_WEB = "id";
    private static final String VERSION_WEB = "versionweb";
    private static final String VERSION_MUNI_WEB = "version_muniweb";
    private static final String VERSION_EMPRE_WEB = "version_empreweb";

    // TABLA RUTAS
    public static String TABLA_RUTAS = "rutas";
    private static final String RUTA_ID = "id";
    private static final String RUTA_NOMBRE_CORTO = "nombre_corto";
    private static final String RUTA_NOMBRE_LARGO = "nombre_largo";
    private static final String INFO_RUTA = "descripcion";
    private static final String PERFIL = "perfil";
    private static final String WIKILOCS = "wikilocs";
    /**
     * Ten fixed municipio columns mean a route can reference at most ten municipalities without a
     * schema change.
     */
    private static final String MUNI1    =   "municipio1";
    private static final String MUNI2    =   "municipio2";
    private static final String MUNI3    =   "municipio3";
    private static final String MUNI4    =   "municipio4";
    private static final String MUNI5    =   "municipio5";
    private static final String MUNI6    =   "municipio6";
    private static final String MUNI7    =   "municipio7";
    private static final String MUNI8    =   "municipio8";
    private static final String MUNI9    =   "municipio9";
    private static final String MUNI10   =   "municipio10";
    private static final String DISTANCIA = "distancia";

    // TABLA ESPACIOS
    public static String TABLA_ESPACIOS = "espacios";
    private static final String ESPACIOS_ID = "id";
    private static final String ESPACIOS_NOMBRE_CORTO = "nombre_corto";
    private static final String ESPACIOS_NOMBRE_LARGO = "nombre_largo";
    private static final String INFO_ESPACIOS = "info_espacios";
    private static final String WEB_ESPACIOS = "web_espacios";

    //SENTENCIAS SQL
    private static final String CREAR_TABLA_LOC = "CREATE TABLE " + TABLA_LOCALIDADES +
            "(" + MUNI_ID + " INT PRIMARY KEY," +
            NOMBREID + " TEXT," +
            INFOLOCID + " TEXT," +
            NATUID + " TEXT," +
            SOCIEDADID + " TEXT," +
            CULTURAID + " TEXT," +
            HISTORIAID + " TEXT," +
            ECONOMIAID + " TEXT," +
            WEBMUNI + " TEXT," +
            MAILMUNI + " TEXT," +
            TELFMUNI + " TEXT," +
            FOTOMUNI1 + " TEXT," +
            FOTOMUNI2 + " TEXT," +
            GPSLATLOC + " TEXT," +
            GPSLONGLOC + " TEXT)";
    /**
     * Every column fragment ends in a comma except the last, which closes the parenthesis; adding
     * or removing the final column means moving that ")".
     */
    private static final String CREAR_TABLA_REC = "CREATE TABLE " + TABLA_RECURSOS +
            "(" + EMPRE_ID + " INT PRIMARY KEY," +
            EMPRESAID + " TEXT," +
            DIRECCIONID + " TEXT," +
            LOCALIDADID + " TEXT," +
            PROVINCIAID + " TEXT," +
            FOTO1 + " TEXT," +
            FOTO2 + " TEXT," +
            FOTO3 + " TEXT," +
            CP_ID + " TEXT," +
            TFNOID + " TEXT," +
            MOVIL_ID + " TEXT," +
            FAX_ID + " TEXT," +
            WEBID + " TEXT," +
            EMAILID + " TEXT," +
            INFOEMPREID + " TEXT," +
            GPSLATEMPRE + " TEXT," +
            GPSLONGEMPRE + " TEXT," +
            MENU_ID + " TEXT)";

    private static final String CREAR_TABLA_INFO = "CREATE TABLE " + TABLA_INFOGRAL +
            "(" + INFO_ID + " INT PRIMARY KEY," +
            CAMPO_INFO + " TEXT," +
            INFO_GRAL + " TEXT," +
            WEBGRAL + " TEXT," +
            MAILGRAL + " TEXT," +
            TELFGRAL + " TEXT," +
            FOTOGRAL1 + " TEXT," +
            FOTOGRAL2 + " TEXT," +
            FOTOGRAL3 + " TEXT," +
            FOTOGRAL4 + " TEXT)";

    /**
     * For example, this builds "CREATE TABLE mispuntos(id INT PRIMARY KEY,nombre
     * TEXT,lat_mispuntos TEXT,long_mispuntos TEXT)".
     */
    private static final String CREAR_TABLA_MISPUNTOS = "CREATE TABLE " + TABLA_MISPUNTOS +
            "(" + MISPUNTOS_ID + " INT PRIMARY KEY," +
            NOMBREPUNTOS_ID + " TEXT," +
            LATMISPUNTOS + " TEXT," +
            LONGMISPUNTOS + " TEXT)";

    private static final String CREAR_TABLA_RUTAS = "CREATE TABLE " + TABLA_RUTAS +
            "(" + RUTA_ID + " INT PRIMARY KEY," +
            RUTA_NOMBRE_CORTO + " TEXT," +
            RUTA_NOMBRE_LARGO + " TEXT," +
            INFO_RUTA + " TEXT," +
            PERFIL + " TEXT," +
            WIKILOCS + " TEXT," +
            MUNI1 + " TEXT," +
            MUNI2 + " TEXT," +
            MUNI3 + " TEXT," +
            MUNI4 + " TEXT," +
            MUNI5 + " TEXT," +
            MUNI6 + " TEXT," +
            MUNI7 + " TEXT," +
            MUNI8 + " TEXT," +
            MUNI9 + " TEXT," +
            MUNI10 + " TEXT," +
            DISTANCIA + " TEXT)";

    private static final String CREAR_TABLA_ESPACIOS = "CREATE TABLE " + TABLA_ESPACIOS +
            "(" + ESPACIOS_ID + " INT PRIMARY KEY," +
            ESPACIOS_NOMBRE_CORTO + " TEXT," +
            ESPACIOS_NOMBRE_LARGO + " TEXT," +
            INFO_ESPACIOS + " TEXT," +
            WEB_ESPACIOS + " TEXT)";

    private static final String CREAR_TABLA_FOTOS = "CREATE TABLE " + TABLA_FOTOS +
            "(" + MISFOTOS_ID + " INT PRIMARY KEY," +
            NOMBREFOTOS_ID + " TEXT," +
            LATFOTOS + " TEXT," +
            LONGFOTOS + " TEXT)";

    // versiones locales
    private static final String CREAR_TABLA_ACTUALIZAR = "CREATE TABLE " + TABLA_ACTUALIZAR +
            "(" + ACTU_ID + " INT PRIMARY KEY," +
            VERSION + " TEXT," +
            VERSION_MUNI + " TEXT," +
            VERSION_EMPRE + " TEXT)";

    // versiones (web)
    private static final String CREAR_TABLA_ACTUALIZAR_WEB = "CREATE TABLE " + TABLA_ACTUALIZAR_WEB +
            "(" + ACTU_ID_WEB + " INT PRIMARY KEY," +
            VERSION_WEB + " TEXT," +
            VERSION_MUNI_WEB + " TEXT," +
            VERSION_EMPRE_WEB + " TEXT)";

    // Fichero de assets con las sentencias INSERT de los datos iniciales
    private static final String DATOS_INICIALES = "ceder.sql";

    /**
     * Kept so onCreate can reach the assets. onCreate runs on the first getReadableDatabase or
     * getWritableDatabase call, not in the constructor.
     */
    private Context mContext;

    public AdminSQLiteOpenHelper(Context context) {
        // The database is not opened here. The null cursor factory selects the default cursors.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    // Crea las tablas y carga los datos iniciales del fichero de assets
    @Override
    public void onCreate(SQLiteDatabase db) {
        // All tables are created before the seed file runs, because its statements insert into
        // them.
        db.execSQL(CREAR_TABLA_LOC);
        db.execSQL(CREAR_TABLA_REC);
        db.execSQL(CREAR_TABLA_INFO);
        db.execSQL(CREAR_TABLA_MISPUNTOS);
        db.execSQL(CREAR_TABLA_RUTAS);
        db.execSQL(CREAR_TABLA_ESPACIOS);
        db.execSQL(CREAR_TABLA_FOTOS);
        db.execSQL(CREAR_TABLA_ACTUALIZAR);
        db.execSQL(CREAR_TABLA_ACTUALIZAR_WEB);
        try {
            // Decoding is fixed to UTF-8 so accented text reads the same whatever the platform's
            // default charset is.
            BufferedReader lector = new BufferedReader(new InputStreamReader(
                    mContext.getAssets().open(DATOS_INICIALES), "UTF-8"));
            // Buffers the lines of one statement until its terminating semicolon is seen.
            StringBuilder sentencia = new StringBuilder();
            String linea;
            // Cada sentencia termina con ";" al final de una linea
            while ((linea = lector.readLine()) != null) {
                // The newline is kept so that multi-line statements keep their spacing when
                // joined.
                sentencia.append(linea).append('\n');
                // Example: the lines "INSERT INTO rutas VALUES (1," and "'x');" are joined into
                // one statement and run once, on the second line. Text after the last semicolon is
                // never executed.
                if (linea.trim().endsWith(";")) {
                    db.execSQL(sentencia.toString());
                    // Clears the buffer so the next statement starts empty.
                    sentencia.setLength(0);
                }
            }
            lector.close();
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the IOException is wrapped.
            // SQLiteOpenHelper runs onCreate inside a transaction, so this exception, or an
            // SQLException from a bad statement, rolls everything back. The version is then not
            // recorded, and the next open tries again.
            throw new RuntimeException("No se pudo leer " + DATOS_INICIALES, e);
        }
    }

    // Borra las tablas y las vuelve a crear con los datos iniciales
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Must list the same tables that onCreate creates. A table left out here would still exist
        // when onCreate runs, and its CREATE TABLE would fail.
        String[] tablas = {TABLA_LOCALIDADES, TABLA_RECURSOS, TABLA_INFOGRAL, TABLA_MISPUNTOS,
                TABLA_RUTAS, TABLA_ESPACIOS, TABLA_FOTOS, TABLA_ACTUALIZAR, TABLA_ACTUALIZAR_WEB};
        for (String tabla : tablas) {
            // IF EXISTS keeps this from failing when a table is already absent.
            db.execSQL("DROP TABLE IF EXISTS " + tabla);
        }
        // Neither oldVersion nor newVersion is examined, so every upgrade path ends in the same
        // full rebuild and reseed.
        onCreate(db);
    }
}
