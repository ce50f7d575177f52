/*
 * Shows nearby businesses and municipalities from the local SQLite tables empresas and localidades
 * as augmented-reality markers, with a distance slider, category filters, a radar and a detail
 * popup. onCreate first loads the layout and the observer position, and only then does
 * worldRecursos build the BeyondAR World. The World must exist before the fragment and the slider
 * use it. A touch on the view stores the touched marker's name, coordinates and distance in fields
 * that the click callback then reads through infoGeo and infoMunicipios. Location updates move the
 * World and the radar centre. Filter, radar and radius-view choices persist in settingsPrefs, and
 * the intent extras decide where atras returns.
 */
package com.lanbeno.laserena;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.beyondar.android.fragment.BeyondarFragmentSupport;
import com.beyondar.android.screenshot.OnScreenshotListener;
import com.beyondar.android.view.BeyondarGLSurfaceView;
import com.beyondar.android.view.OnClickBeyondarObjectListener;
import com.beyondar.android.view.OnTouchBeyondarViewListener;
import com.beyondar.android.world.BeyondarObject;
import com.beyondar.android.world.GeoObject;
import com.beyondar.android.world.World;
import com.yasiralijaved.genradar.main.GenRadarManager;
import com.yasiralijaved.genradar.main.GenRadarPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for BeyondAR touches, clicks and screenshots, for location updates and
 * for the radius slider, so all these callbacks share the fields below.
 */
public class RealidadAumentada extends FragmentActivity implements
		OnTouchBeyondarViewListener, OnClickBeyondarObjectListener,
		LocationListener, OnScreenshotListener, OnSeekBarChangeListener {
	/**
	 * Last radius slider position in kilometres, as written by onProgressChanged.
	 */
	int mts;
	Double lat, log, latmuni, logmuni, latfotos, logfotos, latptos, logptos;
	ProgressDialog dialog;
	String recurso, sector, muni, ruta, espacio, mapgen, rutamuni, longitud, latitud,
			general, recmuni, recpatri, iconoObject, info_nombre, info_nombreptos, info_nombremuni,
			info_nombrefotos, info_webempresa, info_localidad, info_infoempresas,
			info_infomuni, info_webmuni, marcador = "", webInfo, infoInfo, muniInfo,
			nombreCultu, nombreFolk, nombreHidri, nombreHotel, nombreMuni,
			nombreNatu, nombreResta;
	int pulsado = 0, distLim, pitchValor;
	/**
	 * Current AR view distance in metres, set only in onProgressChanged as the slider position
	 * times 1000, e.g. 7 gives 7000.
	 */
	public int mtsLimite;
	TextView infoDistancia, tvstatus;
	TableRow tableRow;
	BeyondarObject geoObjectIcon;
	public GeoObject goMuni, goPtos, goHotel, goFolk, goHidri, goCultu, goNatu,
			goResta, goFotos;
	SeekBar mSeekBarRadio, mSeekBarRadioRadar;
	CheckBox radar;
	ImageView statusGPS, iconoObjeto;
	LinearLayout llstatusGPS, lradiovision, llradar;
	Double radarLatEmpresa, radarLatMuni, radarLngEmpresa, radarLngMuni;
	private SharedPreferences preferenciasSettings;
	private SharedPreferences.Editor preferenciasEditor;
	Integer iconoGPS, icono, iconomuni, iconoInfo, iconoptos;

	// Posicion en la que se encuentra el objeto GeoPoint
	Double latGeopoint;
	Double lngGeopoint;

	/**
	 * Radar
	 */
	List<GenRadarPoint> genRadarPoints;
	/**
	 * Centre of the radar, built at the observer position in initGenRadar and rebuilt on each
	 * location change.
	 */
	private GenRadarPoint mCentralGenRadarPoint;
	private GenRadarManager mGenRadarManager;
	/**
	 * Points drawn on the radar, loaded once in initGenRadar and passed again unchanged on each
	 * location update.
	 */
	private List<GenRadarPoint> mGenRadarPoints;
	int mtsRadar1, mtsRadar2;
	/**
	 * distgeo is the straight-line distance in metres from myLocation to the last touched marker,
	 * and latgeo and longgeo are that marker's coordinates; infoGeo shows the distance and uses
	 * the coordinates for directions.
	 */
	double distgeo, distgeoRadar1, distgeoRadar2, latgeo, longgeo;
	String radar_latmuni, radar_lngmuni, radar_nombremuni,
			radar_latempresa, radar_lngempresa, radar_nombre;
	/**
	 * myLocation is the observer, starting at the default point in loadViewFromXML and moved by
	 * updatePlaces; objectLocation is rebuilt for each touched marker so the distance can be
	 * measured to it.
	 */
	public Location myLocation, objectLocation, objectRadar1, objectRadar2;

	public String nombre, nombremuni, nombreptos, nombrefotos, etiqueta, info,
			infomuni, lat_muni, long_muni, infoRec, nombreRec,
			webRecurso, webempresa, webmuni, lat_fotos, long_fotos,
			lat_mispuntos, long_mispuntos;

	/**
	 * The fragment from the layout that draws sharedWorld; it is looked up in loadViewFromXML and
	 * given the World in onCreate before any callback uses it.
	 */
	BeyondarFragmentSupport mBeyondarFragment;
	World sharedWorld;
	/**
	 * Set by updatePlaces; onResume checks it for null before requesting updates.
	 */
	public LocationManager locMan;

	// Guardar Preferencias
	boolean guardarfotos, guardarmispuntos,
			guardarmunicipios, guardarrestaurantes, guardaralojamientos,
			guardarfolk, guardarreccul, guardarrecnat, guardarrechid,
			guardarRadioVision, guardarradar;
	public Boolean estado = false;

	/** Orientacion del dispositivo **/
	float ejeX, ejeY, ejeZ;

	// Arrays para ordenar nombres e imagenes Objetos marcadores
	private ArrayList<GeoObject> geoMuni = new ArrayList<GeoObject>();
	private ArrayList<GeoObject> geoResta = new ArrayList<GeoObject>();
	private ArrayList<GeoObject> geoHotel = new ArrayList<GeoObject>();
	private ArrayList<GeoObject> geoFolk = new ArrayList<GeoObject>();
	private ArrayList<GeoObject> geoHidri = new ArrayList<GeoObject>();
	private ArrayList<GeoObject> geoCultu = new ArrayList<GeoObject>();
	private ArrayList<GeoObject> geoNatu = new ArrayList<GeoObject>();
	/**
	 * Radar points built by mostrarRadarPoints, which appends to this same list and returns it, so
	 * a second call would add every point again.
	 */
	private ArrayList<GenRadarPoint> muniRadarPoint = new ArrayList<GenRadarPoint>();

	// Sensores del dispositivo
	private SensorManager mSensorManager;
	private Sensor mSensor;

	/**
	 * Metodo que recoge las coordenadas de los objetos marcadores y actualiza
	 * segun la posicion del GPS
	 **/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView in loadViewFromXML, because Android rejects window
		// features requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Metodo para comprobar si dispone de compass
		comprobarSensores();

		// Se recoge el archivo de diseño y se crea un GeoPoint para las
		// coordenadas
		loadViewFromXML();
		// worldRecursos reads latGeopoint and lngGeopoint, which loadViewFromXML sets through
		// updatePlaces, so these two calls must keep this order.
		worldRecursos();

		// Mostrar Beyondar
		mBeyondarFragment.setWorld(sharedWorld);
		// Registers this activity for both touch and click callbacks; the touch handler fills
		// marcador and the distance fields that the click handler's popup then reads.
		mBeyondarFragment.showFPS(false);
		mBeyondarFragment.setOnTouchBeyondarViewListener(this);
		mBeyondarFragment.setOnClickBeyondarObjectListener(this);
		// These two values hold only until the slider setup below calls onProgressChanged, which
		// sets a minimum far-distance size of 50 and a maximum far distance equal to the slider
		// position.
		mBeyondarFragment.setMinFarDistanceSize(40);
		mBeyondarFragment.setMaxFarDistance(5f);

		// Read by settings, servicios and mostrarRadar and rewritten on each save there; it is the
		// same file worldRecursos reads the category filters from.
		preferenciasSettings = getSharedPreferences("settingsPrefs",
				Context.MODE_PRIVATE);

		// The radius bar runs from 0 to 50; onProgressChanged reads each step as one kilometre, so
		// 50 gives a view distance of 50,000 metres. setMax already calls onProgressChanged with
		// the bar at 0, so the bar is put at 5 to keep the initial 5000 metres.
		mSeekBarRadio.setMax(50);
		mSeekBarRadio.setProgress(5);
		
		// Cargar Radar
		initGenRadar();

		// String para identificar actividad
		Bundle extras = getIntent().getExtras();
		// Any of these may be absent and then stays null; atras tests them in a fixed order to
		// pick the screen to go back to, and onKeyDown sends Back through atras.
		if (extras != null) {
			recurso = extras.getString("Recurso");
			sector = extras.getString("Sector");
			muni = extras.getString("Municipio");
			ruta = extras.getString("Ruta");
			espacio = extras.getString("Espacio");
			mapgen = extras.getString("Mapa");
			general = extras.getString("General");
			recmuni = extras.getString("RecursoMuni");
			recpatri = extras.getString("Patrimonio");
			rutamuni = extras.getString("RutaMuni");
		}

	}

	/** Metodo que recoge el click del POI con la distancia del observador */
	@Override
	public void onTouchBeyondarView(MotionEvent event,
			BeyondarGLSurfaceView beyondarView) {

		float x = event.getX();
		float y = event.getY();
		ArrayList<BeyondarObject> geoObjects = new ArrayList<BeyondarObject>();
		// Fills the list with every object under the touch point. When several overlap, the loop
		// leaves the fields describing the last one in the list, and when none is hit the fields
		// keep their previous values.
		beyondarView.getBeyondarObjectsOnScreenCoordinates(x, y, geoObjects);

		for (BeyondarObject geoObject : geoObjects) {
			marcador = geoObject.getName();
			// The cast holds because worldRecursos adds only GeoObjects to the World.
			latgeo = ((GeoObject) geoObject).getLatitude();
			longgeo = ((GeoObject) geoObject).getLongitude();
			objectLocation = new Location("");
			objectLocation.setLatitude(latgeo);
			objectLocation.setLongitude(longgeo);
			// distanceTo gives metres, e.g. a marker 2500 m away is later shown by infoGeo as 2.5
			// Kms.
			distgeo = myLocation.distanceTo(objectLocation);
		}

	}

	/** Metodo que recoge el archivo de diseño */
	private void loadViewFromXML() {
		// The layout must be set before the fragment and view lookups below, and before
		// initGenRadar looks up its container.
		setContentView(R.layout.realidad_aumentada);
		mBeyondarFragment = (BeyondarFragmentSupport) getSupportFragmentManager()
				.findFragmentById(R.id.beyondarFragment);

		llradar = (LinearLayout) findViewById(R.id.llradar);
		// Radar and radius panels start hidden on every launch; only mostrarRadar and the settings
		// OK button make them visible again.
		llradar.setVisibility(View.GONE);

		// RadioVision
		lradiovision = (LinearLayout) findViewById(R.id.layout_dialog);
		lradiovision.setVisibility(View.GONE);

		// Se recogen los datos del archivo de diseño
		statusGPS = (ImageView) findViewById(R.id.ivGPS);
		llstatusGPS = (LinearLayout) findViewById(R.id.llGPS);
		llstatusGPS.setVisibility(View.VISIBLE);
		mSeekBarRadio = (SeekBar) findViewById(R.id.seekBarRadio);
		mSeekBarRadio.setOnSeekBarChangeListener(this);
		infoDistancia = (TextView) findViewById(R.id.tvDistancia);
		tvstatus = (TextView) findViewById(R.id.tvstatus);
		radar = (CheckBox) findViewById(R.id.ckRadar);

		// Posicion por defecto hasta recibir la ubicacion actual
		myLocation = new Location("");
		myLocation.setLatitude(Double.valueOf("38.86330"));
		myLocation.setLongitude(Double.valueOf("-5.6177718"));
		// The default point is kept twice, in myLocation and in latGeopoint/lngGeopoint, which the
		// World and radar centre read, so both copies must change together.
		latGeopoint = Double.valueOf("38.86330");
		lngGeopoint = Double.valueOf("-5.6177718");
		// Called last because it writes into statusGPS and tvstatus, which must already be found.
		updatePlaces();

	}

	/**
	 * Metodo para recoger la calidad de coordenadas por GPS a partir del
	 * proveedor
	 **/

	public void updatePlaces() {
		// Se busca el mejor proveedor de localizacion
		locMan = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		Criteria criteria = new Criteria();
		// With false, the best provider is chosen among all providers, enabled or not, and
		// getLastKnownLocation may then return null, which the branch below handles.
		String proveedor = locMan.getBestProvider(criteria, false);
		Location lastLoc = locMan.getLastKnownLocation(proveedor);

		// With GPS off the user is asked to enable it and no updates are requested; after enabling
		// it, updates start when the screen resumes or updatePlaces runs again.
		if (!locMan.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			statusGPS.setImageResource(R.drawable.gps_sindatos);
			tvstatus.setTextColor(Color.GRAY);
			alertagps();
		} else {
			// Asks for updates from that provider at most every 30000 ms and 50 m, delivered to
			// onLocationChanged; a repeated request with this same listener replaces the earlier
			// one rather than adding a second.
			locMan.requestLocationUpdates(proveedor, 30000, 50, this);
		}
		if (lastLoc != null) {
			double lat = lastLoc.getLatitude();
			double lng = lastLoc.getLongitude();
			latGeopoint = lat;
			lngGeopoint = lng;
			myLocation.setLatitude(lat);
			myLocation.setLongitude(lng);
			// Accuracy is the fix's estimated radius in metres, e.g. 12.5 is shown as 12.5 mts.
			String calidadGPS = String.valueOf(lastLoc.getAccuracy());
			tvstatus.setText(calidadGPS + " mts");

			// Colour bands: up to 10 m is green, above 10 and below 50 is yellow, above 50 is red;
			// e.g. 8 gives green, 30 yellow and 75 red.
			if (lastLoc.getAccuracy() <= 10.0) {
				statusGPS.setImageResource(R.drawable.gps_verde);
				tvstatus.setTextColor(Color.GREEN);
			}

			if (lastLoc.getAccuracy() > 10.0 && lastLoc.getAccuracy() < 50.0) {
				statusGPS.setImageResource(R.drawable.gps_amarillo);
				tvstatus.setTextColor(Color.YELLOW);
			}

			if (lastLoc.getAccuracy() > 50.0) {
				statusGPS.setImageResource(R.drawable.gps_rojo);
				tvstatus.setTextColor(Color.RED);
			}
		} else {
			// Without a last known location the status turns grey and the World is placed at the
			// default point, while myLocation keeps whatever it held.
			statusGPS.setImageResource(R.drawable.gps_sindatos);
			tvstatus.setTextColor(Color.GRAY);

			// Coordenadas para simular Posicion
			latGeopoint = Double.valueOf("38.86330");
			lngGeopoint = Double.valueOf("-5.6177718");
		}

	}

	public void alertagps() {
		// Not cancelable, so the user must choose: Confirmar opens the system location settings
		// through aceptar, and Cancelar just closes the dialog while the screen goes on with the
		// default or last known position.
		AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
		dialogo1.setTitle("GPS Desactivado");
		dialogo1.setMessage("¿Desea activar el GPS para obtener su posicion?\n Recuerde esperar unos instantes una vez activado para recibir señal");
		dialogo1.setCancelable(false);
		dialogo1.setPositiveButton("Confirmar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						aceptar();
					}
				});
		dialogo1.setNegativeButton("Cancelar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogo1, int id) {
						dialogo1.cancel();
					}
				});
		dialogo1.show();
	}

	public void aceptar() {
		Intent settingsIntent = new Intent(
				Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task; when this activity
		// resumes, onResume requests location updates if GPS was turned on.
		settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(settingsIntent);
	}

	/** Click a los puntos contenidos */
	@Override
	public void onClickBeyondarObject(ArrayList<BeyondarObject> beyondarObjects) {
		// Any non-empty click opens one popup for the marker stored by the last touch, not for a
		// chosen entry of this list; the list is then cleared.
		if (beyondarObjects.size() > 0) {
			infoGeo();
			beyondarObjects.clear();
		}
	}

	public void worldRecursos() {
		// Runs after the observer position is known; the World gets that position, and each
		// GeoObject is added both to the World and to its category list.
		sharedWorld = new World(this);

		// Matches the slider's initial position of 5, i.e. 5 km, which onCreate sets afterwards.
		sharedWorld.setArViewDistance(5000);
		sharedWorld.setDefaultBitmap(R.drawable.marcador);

		// Posicion del observador en el mundo
		sharedWorld.setGeoPosition(latGeopoint, lngGeopoint);

		// Each category starts as servicios last saved it; one never saved is shown.
		SharedPreferences filtros = getSharedPreferences("settingsPrefs",
				Context.MODE_PRIVATE);

		AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(
				getApplicationContext());
		// Both cursors below run on this one handle, which is closed only after both are read.
		SQLiteDatabase db = MDB.getWritableDatabase();
		// Recogida desde SQLite
		Cursor c = db
				.rawQuery(
						"select empresa,localidad,info,menu_id,gps_latitud,gps_longitud,web from empresas",
						null);
		if (c != null) {
			if (c.moveToFirst()) {
				// A continue inside this do-while jumps to the moveToNext test, so a skipped row
				// does not end the loop.
				do {
					nombre = c.getString(c.getColumnIndex("empresa"));
					etiqueta = c.getString(c.getColumnIndex("menu_id"));
					info = c.getString(c.getColumnIndex("info"));
					latitud = c.getString(c.getColumnIndex("gps_latitud"));
					longitud = c.getString(c.getColumnIndex("gps_longitud"));
					webempresa = c.getString(c.getColumnIndex("web"));

					/** Control de que exista latitud y longitud */
					if ((latitud == null) || (longitud == null)) {
						// Rows missing either coordinate are skipped after a toast, one toast per
						// such row.
						Toast toast = Toast.makeText(this,
								"Existen registros sin coordenadas",
								Toast.LENGTH_SHORT);
						toast.show();
						continue;
					}
					// Coordinates are stored as text; parseDouble throws NumberFormatException on
					// text that is not a number.
					lat = Double.parseDouble(latitud);
					log = Double.parseDouble(longitud);

					// The number given to each GeoObject follows menu_id: menu_id 1 gives goHotel
					// id 2, 2 gives goFolk 3, 3 gives goHidri 4, 5 gives goCultu 5, 6 gives goNatu
					// 6 and 7 gives goResta 7, while municipalities below get 1. Any other menu_id
					// adds no marker.
					if (etiqueta.equals("1")) {
						// Icono para el objeto
						icono = R.drawable.marchotel_ra;
						iconoInfo = R.drawable.icono_hostal;
						goHotel = new GeoObject(2);
						goHotel.setGeoPosition(lat, log);
						goHotel.setImageResource(icono);
						goHotel.setName(nombre);
						goHotel.setVisible(filtros.getBoolean("guardaralojamientos", true));
						// Kept in the category list too, so that servicios can toggle it later
						// together with its category.
						geoHotel.add(goHotel);
						sharedWorld.addBeyondarObject(goHotel);
					} else if (etiqueta.equals("2")) {
						icono = R.drawable.marcfolc_ra;
						iconoInfo = R.drawable.folclore_y_fiestas_v;
						goFolk = new GeoObject(3);
						goFolk.setGeoPosition(lat, log);
						goFolk.setImageResource(icono);
						goFolk.setName(nombre);
						goFolk.setVisible(filtros.getBoolean("guardarfolk", true));
						geoFolk.add(goFolk);
						sharedWorld.addBeyondarObject(goFolk);
					} else if (etiqueta.equals("3")) {
						icono = R.drawable.marcrechid_ra;
						iconoInfo = R.drawable.recursos_hidricos_v;
						goHidri = new GeoObject(4);
						goHidri.setGeoPosition(lat, log);
						goHidri.setImageResource(icono);
						goHidri.setName(nombre);
						goHidri.setVisible(filtros.getBoolean("guardarrechid", true));
						geoHidri.add(goHidri);
						sharedWorld.addBeyondarObject(goHidri);
					} else if (etiqueta.equals("5")) {
						icono = R.drawable.marcreccul_ra;
						iconoInfo = R.drawable.patrimonio_cultural_v;
						goCultu = new GeoObject(5);
						goCultu.setGeoPosition(lat, log);
						goCultu.setImageResource(icono);
						goCultu.setName(nombre);
						goCultu.setVisible(filtros.getBoolean("guardarreccul", true));
						geoCultu.add(goCultu);
						sharedWorld.addBeyondarObject(goCultu);
					} else if (etiqueta.equals("6")) {
						icono = R.drawable.marcrecnat_ra;
						iconoInfo = R.drawable.patrimonio_naturales_v;
						goNatu = new GeoObject(6);
						goNatu.setGeoPosition(lat, log);
						goNatu.setImageResource(icono);
						goNatu.setName(nombre);
						goNatu.setVisible(filtros.getBoolean("guardarrecnat", true));
						geoNatu.add(goNatu);
						sharedWorld.addBeyondarObject(goNatu);
					} else if (etiqueta.equals("7")) {
						icono = R.drawable.marcresta_ra;
						iconoInfo = R.drawable.restaurantes_v;
						goResta = new GeoObject(7);
						goResta.setGeoPosition(lat, log);
						goResta.setImageResource(icono);
						goResta.setName(nombre);
						goResta.setVisible(filtros.getBoolean("guardarrestaurantes", true));
						geoResta.add(goResta);
						sharedWorld.addBeyondarObject(goResta);
					}

				} while (c.moveToNext());
			}
		}
		c.close();

		// Recogida de Municipios SQLite
		Cursor c1 = db.rawQuery(
				"select nombre,info,gps_latitud,gps_longitud,web from localidades",
				null);
		if (c1 != null) {
			if (c1.moveToFirst()) {
				do {

					nombremuni = c1.getString(c1.getColumnIndex("nombre"));
					infomuni = c1.getString(c1.getColumnIndex("info"));
					lat_muni = c1.getString(c1.getColumnIndex("gps_latitud"));
					long_muni = c1.getString(c1.getColumnIndex("gps_longitud"));
					webmuni = c1.getString(c1.getColumnIndex("web"));

					/** Control de que exista latitud y longitud */
					if (lat_muni == null || long_muni == null) {
						Toast toast = Toast.makeText(this,
								"Existen registros sin coordenadas",
								Toast.LENGTH_SHORT);
						toast.show();
						continue;
					}

					latmuni = Double.parseDouble(lat_muni);
					logmuni = Double.parseDouble(long_muni);

					iconomuni = R.drawable.marcmuni_ra;
					// Every municipality marker gets id 1 and the same icon, and its visibility
					// follows the saved guardarmunicipios flag.
					goMuni = new GeoObject(1);
					goMuni.setGeoPosition(latmuni, logmuni);
					goMuni.setImageResource(iconomuni);
					goMuni.setName(nombremuni);
					goMuni.setVisible(filtros.getBoolean("guardarmunicipios", true));
					geoMuni.add(goMuni);

					sharedWorld.addBeyondarObject(goMuni);

				} while (c1.moveToNext());
			}

		}
		c1.close();

		// The database is closed after both cursors, so later lookups in mostrarRadarPoints and
		// infoMunicipios each open a fresh helper of their own.
		db.close();

	}

	// Metodos de los botones
	public void settings(View view) {
		// String font
		Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");

		AlertDialog.Builder popDialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflates the settings popup; its checkbox toggles the radius panel and its button takes
		// a screenshot.
		final View Viewlayout = inflater.inflate(
				R.layout.popup_settings_realidad,
				(ViewGroup) findViewById(R.id.settings_realidad));

		popDialog.setView(Viewlayout);

		// The saved value wins, and the field's current value, false until first set, is only the
		// fallback when nothing has been saved yet.
		guardarRadioVision = preferenciasSettings.getBoolean(
				"guardarRadioVision", guardarRadioVision);

		// radiolay
		final CheckBox radioVision = (CheckBox) Viewlayout
				.findViewById(R.id.ckRadVision);
		radioVision.setChecked(guardarRadioVision);

		/* Captura Pantalla */
		Button btnCaptura = (Button) Viewlayout.findViewById(R.id.btnCaptura);
		btnCaptura.setTypeface(font);
		btnCaptura.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The captured image comes back later through onScreenshot on this activity.
				capturaPantalla();
			}
		});

		/* Boton Aceptar */
		popDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@SuppressLint("CommitPrefEdits")
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Typeface font = Typeface.createFromAsset(getAssets(),
						"NeoSans.ttf");
				radioVision.setTypeface(font);
				// Unchecked makes the panel INVISIBLE, so it keeps its layout space, whereas
				// loadViewFromXML starts it as GONE.
				if (radioVision.isChecked()) {
					guardarRadioVision = true;
					lradiovision.setVisibility(LinearLayout.VISIBLE);
				} else {
					guardarRadioVision = false;
					lradiovision.setVisibility(LinearLayout.INVISIBLE);
				}

				// Editor para guardar en SharedPreferences
				preferenciasSettings = getSharedPreferences("settingsPrefs",
						Context.MODE_PRIVATE);
				preferenciasEditor = preferenciasSettings.edit();
				preferenciasEditor.putBoolean("guardarRadioVision",
						guardarRadioVision);
				// commit writes synchronously, so the choice is stored before the dialog closes.
				preferenciasEditor.commit();

				dialog.dismiss();
			}
		});

		/* Crear popup */
		popDialog.create();
		popDialog.show();

	}

	@SuppressLint("CommitPrefEdits")
	public void servicios(View view) {
		final Typeface font = Typeface.createFromAsset(getAssets(),
				"NeoSans.ttf");
		final Dialog ventana = new Dialog(this);
		ventana.setContentView(R.layout.popup_servicios_realidad);
		ventana.setTitle("Servicios");

		// Alojamientos y Restaurantes
		guardaralojamientos = preferenciasSettings.getBoolean(
				"guardaralojamientos", guardaralojamientos);
		guardarrestaurantes = preferenciasSettings.getBoolean(
				"guardarrestaurantes", guardarrestaurantes);
		guardarrechid = preferenciasSettings.getBoolean("guardarrechid",
				guardarrechid); // RecHid
		// RecNatu
		guardarrecnat = preferenciasSettings.getBoolean("guardarrecnat",
				guardarrecnat);
		// RecCult
		guardarreccul = preferenciasSettings.getBoolean("guardarreccul",
				guardarreccul);
		// Folclore
		guardarfolk = preferenciasSettings.getBoolean("guardarfolk",
				guardarfolk);
		guardarmunicipios = preferenciasSettings.getBoolean(
				"guardarmunicipios", guardarmunicipios);
		/* Boton Cancelar */
		final Button btnCancelar = (Button) ventana
				.findViewById(R.id.btnCancelar);
		btnCancelar.setTypeface(font);
		final Button btnAceptar = (Button) ventana.findViewById(R.id.btnAceptar);
		btnAceptar.setTypeface(font);
		// Checks
		final CheckBox restaurantes = (CheckBox) ventana
				.findViewById(R.id.checkres);
		final CheckBox alojamientos = (CheckBox) ventana
				.findViewById(R.id.checkaloj);
		final CheckBox folclore = (CheckBox) ventana.findViewById(R.id.checkfol);
		final CheckBox recnat = (CheckBox) ventana.findViewById(R.id.checkrecnat);
		final CheckBox reccul = (CheckBox) ventana.findViewById(R.id.checkreccul);
		final CheckBox rechid = (CheckBox) ventana.findViewById(R.id.checkrechid);
		final CheckBox municipios = (CheckBox) ventana
				.findViewById(R.id.checkmunicipios);

		// Checks guardados
		restaurantes.setChecked(guardarrestaurantes);
		alojamientos.setChecked(guardaralojamientos);
		folclore.setChecked(guardarfolk);
		recnat.setChecked(guardarrecnat);
		reccul.setChecked(guardarreccul);
		rechid.setChecked(guardarrechid);
		municipios.setChecked(guardarmunicipios);

		// Acciones de botones y checks
		btnCancelar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel closes the popup without touching flags, markers or preferences.
				ventana.cancel();
			}
		});

		btnAceptar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ventana.cancel();
				Typeface font = Typeface.createFromAsset(getAssets(),
						"NeoSans.ttf");
				municipios.setTypeface(font);
				// For each category the checkbox sets the flag and the visibility of every marker
				// in that category's list, so the change shows at once without rebuilding the
				// World.
				if (municipios.isChecked()) {
					guardarmunicipios = true;
					for (GeoObject pos : geoMuni) {
						pos.setVisible(true);
					}
				} else {
					guardarmunicipios = false;
					for (GeoObject pos : geoMuni) {
						pos.setVisible(false);
					}
				}
				restaurantes.setTypeface(font);
				if (restaurantes.isChecked()) {
					guardarrestaurantes = true;
					for (GeoObject pos : geoResta) {
						pos.setVisible(true);
					}
				} else {
					guardarrestaurantes = false;
					for (GeoObject pos : geoResta) {
						pos.setVisible(false);
					}
				}
				alojamientos.setTypeface(font);
				if (alojamientos.isChecked()) {
					guardaralojamientos = true;
					for (GeoObject pos : geoHotel) {
						pos.setVisible(true);
					}
				} else {
					guardaralojamientos = false;
					for (GeoObject pos : geoHotel) {
						pos.setVisible(false);
					}
				}
				folclore.setTypeface(font);
				if (folclore.isChecked()) {
					guardarfolk = true;
					for (GeoObject pos : geoFolk) {
						pos.setVisible(true);
					}
				} else {
					guardarfolk = false;
					for (GeoObject pos : geoFolk) {
						pos.setVisible(false);
					}
				}
				rechid.setTypeface(font);
				if (rechid.isChecked()) {
					guardarrechid = true;
					for (GeoObject pos : geoHidri) {
						pos.setVisible(true);
					}
				} else {
					guardarrechid = false;
					for (GeoObject pos : geoHidri) {
						pos.setVisible(false);
					}
				}
				reccul.setTypeface(font);
				if (reccul.isChecked()) {
					guardarreccul = true;
					for (GeoObject pos : geoCultu) {
						pos.setVisible(true);
					}
				} else {
					guardarreccul = false;
					for (GeoObject pos : geoCultu) {
						pos.setVisible(false);
					}
				}
				recnat.setTypeface(font);
				if (recnat.isChecked()) {
					guardarrecnat = true;
					for (GeoObject pos : geoNatu) {
						pos.setVisible(true);
					}
				} else {
					guardarrecnat = false;
					for (GeoObject pos : geoNatu) {
						pos.setVisible(false);
					}
				}

				// Editor para guardar en SharedPreferences
				preferenciasSettings = getSharedPreferences("settingsPrefs",
						Context.MODE_PRIVATE);
				// These are the same keys worldRecursos reads, so the next launch starts with
				// these categories shown or hidden.
				preferenciasEditor = preferenciasSettings.edit();
				preferenciasEditor.putBoolean("guardaralojamientos",
						guardaralojamientos);
				preferenciasEditor.putBoolean("guardarrestaurantes",
						guardarrestaurantes);
				preferenciasEditor.putBoolean("guardarrechid", guardarrechid);
				preferenciasEditor.putBoolean("guardarreccul", guardarreccul);
				preferenciasEditor.putBoolean("guardarrecnat", guardarrecnat);
				preferenciasEditor.putBoolean("guardarfolk", guardarfolk);
				preferenciasEditor.putBoolean("guardarmunicipios",
						guardarmunicipios);
				preferenciasEditor.commit();

			}
		});

		ventana.show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only the radius slider is handled here.
		if (seekBar == mSeekBarRadio) {
			mts = progress;
			// One step is one kilometre: progress 12 gives 12000 metres of AR view distance, a
			// maximum far distance of 12 and the label 12 kms.
			mtsLimite = progress * 1000;
			// The World already exists here, because onCreate builds it in worldRecursos before
			// configuring the slider.
			sharedWorld.setArViewDistance(mtsLimite);
			// The minimum far-distance size is set to 50 on each change, replacing the 40 set in
			// onCreate.
			mBeyondarFragment.setMinFarDistanceSize(50f);
			mBeyondarFragment.setMaxFarDistance(progress);
			infoDistancia.setText((progress) + " kms");
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Almacena el ultimo valor de progreso
		SharedPreferences prefs = getBaseContext().getSharedPreferences(
				"mySharedPrefsFilename", Context.MODE_PRIVATE);
		// Saved in a separate file, mySharedPrefsFilename, rather than settingsPrefs; this runs
		// only when the user lifts a finger, not for the setProgress call in onCreate.
		prefs.edit().putInt("seekBarValue", seekBar.getProgress()).commit();
	}

	public void mostrarRadar(View v) {
		final Typeface font = Typeface
				.createFromAsset(getAssets(), "NeoSans.ttf");
		// Read from preferences, but when the click comes from the radar checkbox the value is
		// replaced by the box's state before being saved.
		guardarradar = preferenciasSettings.getBoolean("guardarradar", 
														guardarradar);
		radar.setTypeface(font);
		// Other views routed to this handler only get the font applied.
		if (v.getId() == R.id.ckRadar) {
			if (radar.isChecked()) {
				guardarradar = true;
				llradar.setVisibility(View.VISIBLE);
			} else {
				guardarradar = false;
				// INVISIBLE keeps the radar's space in the layout, unlike the GONE state set at
				// start-up.
				llradar.setVisibility(View.INVISIBLE);
			}
			// Editor para guardar en SharedPreferences
			preferenciasSettings = getSharedPreferences("settingsPrefs",
					Context.MODE_PRIVATE);
			preferenciasEditor = preferenciasSettings.edit();
			preferenciasEditor.putBoolean("guardarradar", guardarradar);
			preferenciasEditor.commit();
		}	
	}

	private List<GenRadarPoint> mostrarRadarPoints() {
		// Company points are drawn with radius 1.5 and municipality points with 2.0, each in its
		// own fixed colour.
		float radius = 1.5f;
		float radiusMuni = 2.0f;

		AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(
				getApplicationContext());
		SQLiteDatabase db = MDB.getWritableDatabase();
		// The query lists both tables with no join condition, so it returns every pairing of one
		// municipality with one company; with 3 municipalities and 4 companies it yields 12 rows
		// and the loop adds 24 points.
		Cursor c = db
				.rawQuery(
						"select localidades.nombre as nombremuni,localidades.gps_latitud as latmuni,localidades.gps_longitud as lngmuni,empresas.empresa as nombreempresa,empresas.gps_latitud as latempresa,empresas.gps_longitud as lngempresa"
								+ " from localidades,empresas", null);
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					radar_nombremuni = c.getString(c
							.getColumnIndex("nombremuni"));
					radar_latmuni = c.getString(c.getColumnIndex("latmuni"));
					radar_lngmuni = c.getString(c.getColumnIndex("lngmuni"));
					radar_nombre = c.getString(c.getColumnIndex("nombreempresa"));
					radar_latempresa = c.getString(c
							.getColumnIndex("latempresa"));
					radar_lngempresa = c.getString(c
							.getColumnIndex("lngempresa"));
					// A row with a missing coordinate is skipped, as worldRecursos skips it.
					if (radar_latempresa == null || radar_lngempresa == null
							|| radar_latmuni == null || radar_lngmuni == null) {
						continue;
					}
					radarLatEmpresa = Double.parseDouble(radar_latempresa);
					radarLngEmpresa = Double.parseDouble(radar_lngempresa);
					radarLatMuni = Double.parseDouble(radar_latmuni);
					radarLngMuni = Double.parseDouble(radar_lngmuni);

					// Each row adds the company point first and then the municipality point, both
					// to the shared muniRadarPoint list.
					GenRadarPoint serviciosRadar = new GenRadarPoint(
							radar_nombre, radarLatEmpresa, radarLngEmpresa,
							0.0f, 0.0f, radius, Color.parseColor("#00936c"));
					muniRadarPoint.add(serviciosRadar);

					GenRadarPoint muniRadar = new GenRadarPoint(
							radar_nombremuni, radarLatMuni, radarLngMuni,
							0.0f, 0.0f, radiusMuni, Color.parseColor("#944b24"));
					muniRadarPoint.add(muniRadar);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		// Returns the field itself, so initGenRadar's mGenRadarPoints and muniRadarPoint are the
		// same list.
		return muniRadarPoint;
	}
	
	// Sustituye los "\n" escritos en el texto por saltos de linea
	private String unescape(String description) {
		// The pattern \\\\n matches a literal backslash followed by n in the stored text, and each
		// match becomes a real line break. A null column stays null and shows as no text.
		return description == null ? null : description.replaceAll("\\\\n", "\\\n");
	}
	
	
	/** Metodo para mostrar informacion de municipios */
	public void infoMunicipios() {
		// marcador is the name the last touch stored; it is null only if that object had no name,
		// and then a toast is shown and the info fields stay as they were.
		if (marcador == null) {
			Toast toast = Toast.makeText(this,
					"No se dispone de sitio web para este recurso",
					Toast.LENGTH_SHORT);
			toast.show();
		} else {
			AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(
					getApplicationContext());
			SQLiteDatabase db = MDB.getWritableDatabase();
			// Names are bound as ? parameters, so any name is passed as a value. The OR filter
			// over the two listed tables keeps rows where either the municipality name or the
			// company name equals marcador, and only the first row is read.
			Cursor c = db
					.rawQuery(
							"select localidades.nombre as nombremuni,"
									+ "localidades.info as infomuni,localidades.web as webmuni,"
									+ "empresas.empresa as nombreempresa,empresas.info as infoempresa,empresas.web as webempresa,empresas.localidad as muniempresa from localidades,empresas "
									+ "where localidades.nombre=? OR empresas.empresa=?",
							new String[] { marcador, marcador });
			if (c != null) {
				// With no matching row, infoInfo, webInfo and muniInfo keep the values from the
				// previous lookup.
				if (c.moveToFirst()) {
					info_nombremuni = c.getString(c.getColumnIndex("nombremuni"));
					info_infomuni = this.unescape(c.getString(c
							.getColumnIndex("infomuni")));
					info_webmuni = c.getString(c.getColumnIndex("webmuni"));
					info_nombre = c.getString(c
							.getColumnIndex("nombreempresa"));
					info_infoempresas = this.unescape(c.getString(c
							.getColumnIndex("infoempresa")));
					info_webempresa = c.getString(c.getColumnIndex("webempresa"));
					info_localidad = c.getString(c.getColumnIndex("muniempresa"));
					// If the first row's municipality name equals the marker, its own info, web
					// and name are used; otherwise the row matched on the company, so the
					// company's info, web and locality are used, the locality filling the
					// municipality line.
					if (info_nombremuni.equals(marcador)) {
						infoInfo = info_infomuni;
						webInfo = info_webmuni;
						muniInfo =info_nombremuni;
					} else {
						infoInfo = info_infoempresas;
						webInfo = info_webempresa;
						muniInfo = info_localidad;
					}
				}
			}
			c.close();
			db.close();
		}
	}

	/** Metodo que abre cuadro de dialogo de descripcion */
	public void infoGeo() {

		// The lookup must run first, because the popup below reads infoInfo, webInfo and muniInfo,
		// which it sets.
		infoMunicipios();

		// Se crea un popup y se personaliza con un xml
		// String font
		Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");
		final Dialog ventana = new Dialog(this);
		ventana.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ventana.setContentView(R.layout.popup_detalle_realidad);

		String dist;
		// distgeo is in metres, so 2345.0 shows as 2.345 Kms, while 0 or no touch yet shows ---.
		if (distgeo > 0.0) {
			dist = String.valueOf((distgeo / 1000));
		} else {
			dist = "---";
		}

		TextView nombre = (TextView) ventana.findViewById(R.id.tvNombre);
		nombre.setTypeface(font);
		nombre.setText(marcador);

		TextView distancia = (TextView) ventana.findViewById(R.id.tvDistancia);
		distancia.setTypeface(font);
		distancia.setText(dist + " Kms");
		
		// Municipio
		TextView municipio = (TextView) ventana.findViewById(R.id.tvMunicipios);
		municipio.setTypeface(font);
		municipio.setText(muniInfo);

		// + Info
		final TextView enlace = (TextView) ventana.findViewById(R.id.tvEnlace);
		enlace.setTypeface(font);
		// The web column may hold a real null or the text NULL or null; all three hide the link by
		// showing empty text.
		if (webInfo == null || webInfo.equals("NULL")
				|| webInfo.equals("null")) {
			enlace.setText("");
		} else {
			enlace.setText("+ INFO");
		}

		TextView llegar = (TextView) ventana.findViewById(R.id.tvLlegar);
		llegar.setTypeface(font);
		llegar.setText("¿Cómo llegar?");

		TextView descripcion = (TextView) ventana
				.findViewById(R.id.tvDescripcion);
		descripcion.setTypeface(font);
		descripcion.setText(infoInfo);

		enlace.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The empty link stays clickable, and a tap with no web address only keeps the
				// text empty.
				if (webInfo == null || webInfo.equals("NULL")
						|| webInfo.equals("null")) {
					enlace.setText("");
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(webInfo));
					startActivity(intent);
				}
			}
		});

		llegar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A google.navigation:q=lat,lng address asks a navigation app such as Google Maps
				// for directions to the touched marker, e.g. google.navigation:q=38.9,-5.6.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri
						.parse("google.navigation:q=" + latgeo + "," + longgeo));
				startActivity(i);
			}
		});

		Button btnCancelar = (Button) ventana.findViewById(R.id.btnCancelar);
		btnCancelar.setTypeface(font);
		btnCancelar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ventana.cancel();

			}
		});

		ventana.show();
	}

	public void webInfoRecursos() {
		// The same three forms of a missing address as in infoGeo are checked, but here a toast
		// reports it instead of hiding a link.
		if (webInfo == null || webInfo.equals("NULL")
				|| webInfo.equals("null")) {
			Toast toast = Toast.makeText(this,
					"No se dispone de sitio web para este recurso",
					Toast.LENGTH_SHORT);
			toast.show();
		} else {
			// Intent para abrir el navegador del dispositivo
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(webInfo));
			startActivity(intent);
		}
	}

	/** Hacer capturas de pantalla */
	public void capturaPantalla() {
		// The fragment calls onScreenshot on this activity with the captured image.
		mBeyondarFragment.takeScreenshot(this);
	}

	@Override
	public void onScreenshot(Bitmap screenshot) {
		// Shows the captured bitmap in an ImageDialog fragment added under the tag ImageDialog.
		ImageDialog dialog = new ImageDialog();
		dialog.setImage(screenshot);
		dialog.show(getSupportFragmentManager(), "ImageDialog");
	}

	@Override
	public void onLocationChanged(Location arg0) {
		// Each new fix re-reads the last known location through updatePlaces, which also calls
		// requestLocationUpdates again; the world and the radar centre then move to it.
		updatePlaces();
		sharedWorld.setGeoPosition(latGeopoint, lngGeopoint);
		// The radar centre is rebuilt with the same radius 5.0 and colour 0 as in initGenRadar,
		// while the point list is the one loaded at start and is not re-read from the database.
		mCentralGenRadarPoint = new GenRadarPoint("Center Point", latGeopoint,
				lngGeopoint, 0.0f, 0.0f, 5.0f, 0);
		mGenRadarManager.initAndUpdateRadarWithPoints(mCentralGenRadarPoint,
				mGenRadarPoints);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
	
	//Compartir link app

	public void compartir(View view) {
		// Offers a plain-text share through the system chooser, with a fixed subject and the store
		// link as the body.
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_SUBJECT, "Descargue la APP Turismo La Serena");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.lanbeno.laserena");
		share.setType("text/plain");
		startActivity(Intent.createChooser(share, "Compartir link"));
	}
	
	// Metodos para botones
	public void home(View view) {
		Intent intent;
		// CLEAR_TOP with SINGLE_TOP reuses an existing Menu instance and closes the activities
		// above it, and finish then removes this screen too.
		intent = new Intent(RealidadAumentada.this, Menu.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	public void atras(View view) {
		Intent intent;

		// The tests run in this order and the first match wins: a Recurso extra goes to
		// InfoRecursos only when neither Patrimonio nor RecursoMuni is set, and a Municipio extra
		// is checked before General, Patrimonio, RecursoMuni and Mapa.
		if (recurso != null && recpatri == null && recmuni == null) {
			intent = new Intent(RealidadAumentada.this, InfoRecursos.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("Recurso", recurso);
			intent.putExtra("Sector", sector);
			startActivity(intent);
		} else if (muni != null) {
			intent = new Intent(RealidadAumentada.this, InfoMunicipio.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("Municipio", muni);
			startActivity(intent);
		} else if (general != null) {
			// A General value other than these five starts nothing, so the screen just finishes.
			if (general.equals("Actividades")) {
				intent = new Intent(RealidadAumentada.this, Actividades.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else if (general.equals("Historia")) {
				intent = new Intent(RealidadAumentada.this, Historia.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else if (general.equals("Naturaleza")) {
				intent = new Intent(RealidadAumentada.this, Naturaleza.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else if (general.equals("Gastronomia")) {
				intent = new Intent(RealidadAumentada.this, Gastronomia.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			} else if (general.equals("Hermandad")) {
				intent = new Intent(RealidadAumentada.this, Fraternidad.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}
		} else if (recpatri != null) {
			// Heritage and municipality-resource origins return to InfoMunicipio with the
			// Municipio extra that Patrimonio and InfoRecursosMuni send.
			intent = new Intent(RealidadAumentada.this, InfoMunicipio.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("Municipio", muni);
			startActivity(intent);
		} else if (recmuni != null) {
			intent = new Intent(RealidadAumentada.this, InfoMunicipio.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("Municipio", muni);
			startActivity(intent);
		} else if (mapgen != null) {
			intent = new Intent(RealidadAumentada.this, Mapa.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
		// finish runs on every path, so with no matching extra the screen closes without opening
		// another.
		finish();
	}

	public void mapa(View view) {
		String realidad = "RealidadPosition";
		Intent i = new Intent(RealidadAumentada.this, Mapa.class);
		// Passes the string RealidadPosition as both key and value, then finishes this screen, so
		// Back from Mapa does not return here.
		i.putExtra("RealidadPosition", realidad);
		startActivity(i);
		finish();
	}

	/** Funcion boton "Atras" */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean resultado;
		// Back goes through atras so it returns to the screen this activity was opened from
		// instead of the default back stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			atras(null);
			resultado = true;
		} else {
			resultado = super.onKeyDown(keyCode, event);
		}
		return resultado;
	}
	
	private void initGenRadar() {
		// Runs in onCreate after loadViewFromXML, because it needs the container view and the
		// observer position set there.
		mGenRadarPoints = mostrarRadarPoints();
		mCentralGenRadarPoint = new GenRadarPoint("Center Point", latGeopoint,
				lngGeopoint, 0.0f, 0.0f, 5.0f, 0);
		// The radar is drawn inside the container layout at 120 by 120.
		mGenRadarManager = new GenRadarManager(this,
				(LinearLayout) findViewById(R.id.container), 120, 120);

		mGenRadarManager.initAndUpdateRadarWithPoints(mCentralGenRadarPoint,
				mGenRadarPoints);

	}
	
	@Override
	protected void onResume() {
		// Radar sensor listeners and, with GPS on, location updates are requested here on every
		// resume, so they are paired with the remove calls in onPause rather than with onCreate.
		super.onResume();
		if (mGenRadarManager != null)
			mGenRadarManager.registerListeners();
		if (locMan != null && locMan.isProviderEnabled(LocationManager.GPS_PROVIDER))
			locMan.requestLocationUpdates(locMan.getBestProvider(new Criteria(), false), 30000, 50, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs when either the radar manager or the location manager exists; both are set during
		// onCreate, so by the time the activity pauses the radar sensor listeners are unregistered
		// and location updates stop until onResume requests them again.
		if (mGenRadarManager != null || locMan != null) {
			mGenRadarManager.unregisterListeners();
			locMan.removeUpdates(this);
		}
	}
	
	// Aviso de que el dispositivo no dispone de brujula o acelerometro
		public void avisoNoCompass() {
			// Its only button leads to atras, which returns to the opening screen and finishes
			// this one.
			AlertDialog.Builder alertNoCompass = new AlertDialog.Builder(this);
			alertNoCompass.setTitle("Servicio No Disponible");
			alertNoCompass
					.setMessage("Su dispositivo no dispone de Brújula o Acelerómetro, necesarios para este servicio. \n"
							+ "Disculpe las molestias.");
			alertNoCompass.setNegativeButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							atras(null);
						}
					});
			// Shown from comprobarSensores before the layout is set; show does not block, so the
			// rest of onCreate still runs behind the dialog.
			alertNoCompass.show();
		}

		public void comprobarSensores() {
			mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			boolean compass = getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_SENSOR_COMPASS);
			// Both are needed, so a missing accelerometer or a missing compass feature each
			// triggers the warning.
			if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null
					|| !compass) {
				avisoNoCompass();
			}	
		}

	}
