/*
 * Shows the detail screen for one resource named by the "Recurso" intent extra: a title, a
 * category label, a description, an image gallery with dot indicators and a full-screen popup that
 * repeats the description. onCreate first calls infobbdd, which reads the matching row of the
 * empresas table and fills the shared fields info, sector, foto1 to foto3 and url1 to url3.
 * onCreate then reads those fields to pick the category label, the placeholder drawable and the
 * gallery adapter. The placeholder adapter decodes downscaled drawables through
 * decodeSampledBitmapFromResource, while LazyAdapter hands the three URLs to an ImageLoader. The
 * back key returns to SelecRecurso.
 */
package com.lanbeno.laserena;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class DetalleElementoRecursos extends Activity {

    TextView textOut;
    TextView textTit;
    /**
     * Drawable ids for the two placeholder gallery images. They must be set before
     * ImageAdapterNourl is constructed, because that adapter copies them into resID in its field
     * initializer.
     */
    public int portada1;
    public int portada2;
    HashMap<String, List<String>> listDataChild;
    List<String> listDataHeader;
    ImageButton buttonRemove;
    LinearLayout container;
    private Point p;
    public String recempresa;
    TextView nombre;
    TextView tvexpansible;
    /**
     * Description text, or the sentinel "NULL" until infobbdd finds a row. Both "NULL" and "null"
     * are later shown as the no-information message.
     */
    public String info = "NULL";
    TextView recurso;
    /**
     * Image file names with spaces turned into %20. The same sentinel in all three fields selects
     * the placeholder gallery instead of the URL gallery.
     */
    public String foto1 = "NULL";
    public String foto2 = "NULL";
    public String foto3 = "NULL";
    /**
     * Full image URLs: the base address plus the encoded file name. They stay empty when no row
     * was found.
     */
    public String url1 = "";
    public String url2 = "";
    public String url3 = "";
    Gallery gallery;
    LazyAdapter adapter;
    //Estamos cargando en cache la imagen, y puede estar llegando a máxima capacidad
    private static final String IMAGE_CACHE_DIR = "thumbs";
    /**
     * Copy of the row's menu_id column, used only to choose the category label and placeholder
     * image.
     */
    public String sector = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.info_list_recursos);

        //Param cache
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(DetalleElementoRecursos.this, IMAGE_CACHE_DIR);
        cacheParams.setMemCacheSizePercent(0.25f); // 25% del heap

        // Looked up before infobbdd runs, because infobbdd writes the description straight into
        // this view.
        tvexpansible = (TextView) findViewById(R.id.tvexpansible);
        Typeface fontbold = Typeface.createFromAsset(getAssets(), "NeoSans-Bold.ttf");
        Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");
        tvexpansible.setTypeface(font);
        tvexpansible.setVisibility(View.VISIBLE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String recurso = extras.getString("Recurso");
            // This must run before the sector and foto checks below. It is the only place that
            // fills sector, foto1 to foto3 and url1 to url3. If no row matches (or there are no
            // extras), info and foto1 to foto3 keep "NULL", sector stays "" and url1 to url3 stay "".
            infobbdd();
            TextView titulo = (TextView)findViewById(R.id.tvmuni);
            titulo.setTypeface(fontbold);
            // The title shows the extra as passed in, not the empresa column read from the table.
            titulo.setText(recurso);

        }

        TextView tvtitulorec = (TextView)findViewById(R.id.tvtitulorec);
        tvtitulorec.setTypeface(font);

        // Maps menu_id to a label and a placeholder image. For example, "5" gives "Recurso
        // Cultural" with the heritage placeholder. "4", any other value or the default "" gives an
        // empty label and the launcher icon.
        if (sector.equals("1")) {
            tvtitulorec.setText("Alojamiento");
            portada1 = R.drawable.hostal_nofoto_verde;
        }else if(sector.equals("2")){
            tvtitulorec.setText("Folclore y Fiestas");
            portada1 = R.drawable.fiestas_nofoto_verde;
        }else if(sector.equals("3")){
            tvtitulorec.setText("Recurso Hídrico");
            portada1 = R.drawable.hidrico_nofoto_verde;
        }else if(sector.equals("5")){
            tvtitulorec.setText("Recurso Cultural");
            portada1 = R.drawable.patrimonio_nofoto_verde;
        }else if(sector.equals("6")){
            tvtitulorec.setText("Recurso Natural");
            portada1 = R.drawable.naturaleza_nofoto_verde;
        }else if(sector.equals("7")){
            tvtitulorec.setText("Restauración");
            portada1 = R.drawable.restauracion_nofoto_verde;
        }else {
            tvtitulorec.setText("");
            portada1 = R.drawable.ic_launcher;
            }

        // The second placeholder slot is always the generic no-image drawable, whatever the
        // sector.
        portada2 = R.drawable.no_image;

        //Fotos
        String[] urls = new String[3];
        // The array always has three entries, even when some URLs are empty or end in a sentinel
        // name, so LazyAdapter always reports three items.
        urls[0] = url1;
        urls[1] = url2;
        urls[2] = url3;

        Button btncontextogeo = (Button)findViewById(R.id.botoninfolist);
        btncontextogeo.setTypeface(font);

        Gallery gallery = (Gallery) findViewById(R.id.gallery);

        // The placeholder gallery is used only when all three names use the same sentinel
        // spelling. A mix such as "NULL", "null", "NULL" still goes to LazyAdapter.
        if ((foto1.equals("NULL") && foto2.equals("NULL") && foto3.equals("NULL")) || (foto1.equals("null") && foto2.equals("null") && foto3.equals("null"))) {
            gallery.setAdapter(new ImageAdapterNourl(this));
        }else{
            adapter = new LazyAdapter(this, urls);
            gallery.setAdapter(adapter);

        }

        mDotsLayout = (LinearLayout) findViewById(R.id.image_count);

        // One dot per gallery item: 2 for the placeholder adapter and 3 for LazyAdapter. That
        // keeps every selected position a valid index into mDotsText.
        mDotsCount = gallery.getAdapter().getCount();
        mDotsText = new TextView[mDotsCount];

        // Each dot is a large bold "." added to the image_count layout. All dots start green until
        // the gallery reports its first selection.
        for (int i = 0; i < mDotsCount; i++) {
            mDotsText[i] = new TextView(this);

            mDotsText[i].setText(".");
            mDotsText[i].setTextSize(45);
            mDotsText[i].setTypeface(null, Typeface.BOLD);


            mDotsText[i].setTextColor(Color.GREEN);

            mDotsLayout.addView(mDotsText[i]);


        }
        // On each selection every dot is turned red, then only the dot at the selected position is
        // turned green. For example, selecting item 1 of 3 gives red, green, red.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView< ? > parent, View v, int position, long id)
            {
                for (int i = 0; i < mDotsCount; i++) {
                    mDotsText[i].setTextColor(Color.RED);
                }

                mDotsText[position].setTextColor(Color.GREEN);


             }//onItemSelected

            public void onNothingSelected(AdapterView< ? > parent)
            {}
        });

    }//onCreate

    /**
     * Dot indicator state shared between onCreate and the selection listener. The array length
     * always equals the adapter count at creation.
     */
    private LinearLayout mDotsLayout;
    private int mDotsCount;
    TextView mDotsText[];


    //Convierte los \n literales en saltos de línea
    private String unescape(String descripcion){
        // The pattern "\\\\n" matches a literal backslash followed by n, and the replacement
        // "\\\n" produces a real newline. For example, the stored text a\nb (four characters)
        // becomes "a", a line break, then "b". Text without that sequence comes back unchanged. A
        // missing (null) column comes back as "null", which the callers read as no information.
        return String.valueOf(descripcion).replaceAll("\\\\n","\\\n");
    }

    /**
     * Reads the row for the "Recurso" extra and copies its columns into the activity fields. It
     * also fills tvexpansible, so tvexpansible must already be found. It does nothing when there
     * are no extras.
     */
    public void infobbdd() {
        AdminSQLiteOpenHelper MDB = new AdminSQLiteOpenHelper(getApplicationContext());
        // The helper opens the database here, and it is closed after the cursor, before the method
        // returns.
        SQLiteDatabase db = MDB.getWritableDatabase();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String recurso = extras.getString("Recurso");
            // The name is bound as a parameter rather than spliced into the SQL. String.valueOf
            // turns a missing extra into the text "null".
            Cursor c = db.rawQuery("select DISTINCT empresa,info,menu_id,foto1,foto2,foto3 from empresas where empresa=?", new String[]{String.valueOf(recurso)});
            // Only the first matching row is read. Any further DISTINCT rows are ignored.
            if (c != null  && c.moveToFirst()) {
                recempresa = c.getString(c.getColumnIndex("empresa"));
                // A null info column comes back from unescape as "null", which the check below
                // treats as no information.
                info = unescape(c.getString(c.getColumnIndex("info")));
                sector = c.getString(c.getColumnIndex("menu_id"));

                String foto1 = c.getString(c.getColumnIndex("foto1"));
                String foto2 = c.getString(c.getColumnIndex("foto2"));
                String foto3 = c.getString(c.getColumnIndex("foto3"));

                // Spaces are encoded so the name can sit in a URL. For example, "casa rural.jpg"
                // becomes "casa%20rural.jpg" and the URL ends in .../empresas/casa%20rural.jpg.
                this.foto1 = foto1.replaceAll(" ", "%20");
                this.foto2 = foto2.replaceAll(" ", "%20");
                this.foto3 = foto3.replaceAll(" ", "%20");

                this.url1 = "http://recursos.example/archivos/fotos/empresas/"+this.foto1;
                this.url2 = "http://recursos.example/archivos/fotos/empresas/"+this.foto2;
                this.url3 = "http://recursos.example/archivos/fotos/empresas/"+this.foto3;


                Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");


                tvexpansible.setTypeface(font);
                // Both sentinel spellings show the same fixed message in place of the description.
                if (info.equals("NULL") || info.equals("null")) {
                    tvexpansible.setText("No se dispone de información para este recurso");
                } else {
                    tvexpansible.setText(info);

                }

            }
            c.close();
            db.close();
        }
    }

    /**
     * The location array is never filled, so the popup is always anchored at (0, 0). The view
     * argument is not read.
     */
    public void infogral(View view) {
        int[] location = new int[2];

        p = new Point();
        p.x = location[0];
        p.y = location[1];
        showPopup(this, p);

    }

    /**
     * Builds a PopupWindow almost the size of the screen from popuptextos_recursos and shows the
     * current info text in it. A new popup and inflated layout are created on every call.
     */
    private void showPopup(final Activity context, Point p) {
        int popupWidth = 0;
        int popupHeight = 0;

        Rect rectgle= new Rect();
        Window window= getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        // The top of the visible display frame is the status bar height. It is subtracted below so
        // the popup fits under the status bar.
        int StatusBarHeight= rectgle.top;
        int contentViewTop= window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int contentOffset = contentViewTop - StatusBarHeight;

        Display display = ((WindowManager) this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

        // Width is the full display width. Height is the display height minus the status bar, so
        // on a 1920-pixel-high screen with a 75-pixel bar the popup is 1845 pixels high.
        popupWidth = display.getWidth();
        popupHeight = display.getHeight() - (StatusBarHeight);

        // Obtiene la vista de pop up
        LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popup_element);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popuptextos_recursos, viewGroup);
        // Crear el pop up
        final PopupWindow popup = new PopupWindow(context);
        popup.setContentView(layout);
        popup.setWidth(popupWidth);
        popup.setHeight(popupHeight);
        // Focusable, so the popup takes key and touch focus while shown.
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.PopupWindowAnimation);
        // Calcula la posición del popup
        int OFFSET_X = 0;
        int OFFSET_Y = 0;
        // Establece la imagen de fondo usando un drawable fuera del borde para que desaparezca automáticamente
        popup.setBackgroundDrawable(new BitmapDrawable());

        popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x +OFFSET_X, p.y + OFFSET_Y);

        TextView textOut = (TextView)layout.findViewById(R.id.textout);
        Typeface font = Typeface.createFromAsset(getAssets(), "NeoSans.ttf");
        textOut.setTypeface(font);
        // Same no-information rule as in infobbdd, applied to the popup text.
        if (info.equals("NULL") || info.equals(null) || info.equals("null")) {
            textOut.setText("No se dispone de información para este recurso");
        } else {
            textOut.setText(info);

        }

        Button close = (Button)layout.findViewById(R.id.btn_close_popup);
        close.setTypeface(font);
        close.setText("Información");

        // Closing makes the inline description visible again and dismisses this popup instance.
        close.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Cerrar el pop up
                tvexpansible.setVisibility(View.VISIBLE);
                popup.dismiss();

            }
        });
    }

    //Redimensionar imagenes
    public static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Starts from 1 and doubles only while both halved dimensions stay above the request. For
        // a 1600x1200 image and a 200x200 request, halves are 800 and 600: 1 gives 800>200 and
        // 600>200, 2 gives 400 and 300, 4 gives 200 and 150, which stops. The result is 4,
        // decoding to 400x300. Images within the request in both dimensions keep 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Mayor potencia de 2 que deja ambas dimensiones por encima de las pedidas
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Decodes a drawable resource in two passes so the full-size bitmap is never loaded. The first
     * pass reads only the dimensions, and the second decodes at the computed sample size.
     */
    public static Bitmap decodeSampledBitmapFromResource( Resources res, int resId, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        //Buffer temporal
        options.inTempStorage = new byte[16 * 1024];

        //Purgable bitmap
        options.inPurgeable = true;

        // With inJustDecodeBounds set, this call fills outWidth and outHeight and allocates no
        // pixels, so its return value is not kept.
        BitmapFactory.decodeResource(res, resId, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public class ImageAdapterNourl extends BaseAdapter {
        private Context mContext;
        /**
         * Always two entries, copied from portada1 and portada2 when the adapter is built. Later
         * changes to those fields do not reach this array.
         */
        public int[] resID = new int[]{portada1,portada2};


        public ImageAdapterNourl(Context c) {

            mContext = c;
        }

        public int getCount() {
            return resID.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }


         @Override


        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call creates a new view and decodes its bitmap at about 200x200.
            ImageView i = new RecyclingImageView(mContext);

            i.setImageBitmap(decodeSampledBitmapFromResource(getResources(), resID[position], 200, 200));

            i.setScaleType(ImageView.ScaleType.FIT_CENTER);

            return i;
        }

    }//ImageAdapter

    /**
     * Gallery adapter for the three image URLs. Each item is the item layout with its
     * gallery_image view filled by the shared ImageLoader.
     */
    public class LazyAdapter extends BaseAdapter {

        private Activity activity;
        private String[] data;
        private LayoutInflater inflater = null;
        public ImageLoader imageLoader;

        public LazyAdapter(Activity a, String[] d) {
            activity = a;
            data = d;
            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(activity.getApplicationContext());
        }

        public int getCount() {
            return data.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // Recycled item views are reused, and a new one is inflated only when the gallery
            // passes none.
            if (convertView == null)
                vi = inflater.inflate(R.layout.item, null);

            ImageView image = (ImageView) vi.findViewById(R.id.gallery_image);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // The image view is handed to the loader on every call, including reused views, so
            // each one shows the URL for its current position.
            imageLoader.DisplayImage(data[position], image);

            return vi;
        }//getView

    }//LazyAdapter

    //Libera el cache de imagenes
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases bitmaps under the container field once the activity is being destroyed.
        recycleImagesFromView(container);
    }

    /**
     * Depth-first walk that recycles the bitmap of every ImageView with a BitmapDrawable. A null
     * view matches neither type check, so nothing happens. Recycled bitmaps can no longer be
     * drawn, so call this only on views that will not be shown again.
     */
    public static void recycleImagesFromView(View view) {

        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                bitmapDrawable.getBitmap().recycle();
            }
        }

        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                recycleImagesFromView(child);
            }

            return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean devolver = false;
        switch(keyCode) {
            // Back is handled by hand so the previous list is brought forward with CLEAR_TOP and
            // SINGLE_TOP instead of plain back navigation.
            case KeyEvent.KEYCODE_BACK:
                Bundle extras = getIntent().getExtras();
                if (extras != null) {

                    String sector = extras.getString("Sector");
                    Intent myIntent = new Intent(DetalleElementoRecursos.this, SelecRecurso.class);
                    myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The value read from the "Sector" extra is passed on under the key "Recurso".
                    myIntent.putExtra("Recurso", sector);
                    startActivity(myIntent);
                    finish();
                }

                // The back key is reported as handled even without extras. In that case no
                // activity is started and this one stays open.
                devolver = true;
                break;

            default:
                devolver = super.onKeyDown(keyCode, event);
        }
        return devolver;
    }//onKeyDown

}//activity
