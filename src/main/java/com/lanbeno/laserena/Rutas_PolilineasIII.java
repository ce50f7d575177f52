/*
 * Draws five fixed hiking routes on a Google map and can move the camera to frame any one of them.
 * Each addR method builds a polyline from a hard-coded list of LatLng points and adds it to the
 * given map. It also places a marker on the route's first point, hides both straight away and
 * keeps the returned handles in static fields. Because the handles are kept, a route can later be
 * shown by calling setVisible(true) on its line and marker instead of being rebuilt. Each cameraR
 * method only animates the view to a fixed centre, zoom and tilt for the matching route. Like
 * every GoogleMap call, all of these methods belong on the main thread.
 */
package com.lanbeno.laserena;

import android.graphics.Color;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Holds no instance state. Every member is static, so there is one set of route handles per
 * process, shared by every caller, and after several add calls the fields point into whichever map
 * was passed last.
 */
public class Rutas_PolilineasIII {

    /**
     * Handle to route 17's line, null until addR17 runs. A second call to addR17 adds another line
     * and overwrites this field, and the first line stays on its map, hidden, with no handle left
     * here. So call each add method once per map.
     */
    static Polyline R17;
    /**
     * Route 18's line. Like the other handles it is set only by its own add method and starts
     * hidden.
     */
    static Polyline R18;
    /**
     * Route 19's line, one of the two drawn in yellow rather than green.
     */
    static Polyline R19;
    /**
     * Route 20's line, built from the shortest point list in this class.
     */
    static Polyline R20;
    /**
     * Route 21's line. Its last point lies about half a kilometre from its first, so it reads as
     * an almost closed loop.
     */
    static Polyline R21;

    /**
     * Start marker for route 17. It is null until addR17 runs and hidden once it has, and it
     * shares the inforutas icon with the other four markers.
     */
    static Marker inforuta17;
    /**
     * Start marker for route 18, set and hidden by addR18.
     */
    static Marker inforuta18;
    /**
     * Start marker for route 19, set and hidden by addR19.
     */
    static Marker inforuta19;
    /**
     * Start marker for route 20, set and hidden by addR20.
     */
    static Marker inforuta20;
    /**
     * Start marker for route 21, set and hidden by addR21.
     */
    static Marker inforuta21;

    /**
     * One bitmap shared by all five start markers, so they look identical and only their title and
     * snippet tell them apart. It is created when the class is first loaded, and
     * BitmapDescriptorFactory requires the Maps SDK to be initialised by then. Calling an add
     * method with a live GoogleMap meets that condition, because a map object cannot exist before
     * the SDK is up.
     */
    static BitmapDescriptor inforutas = BitmapDescriptorFactory.fromResource(R.drawable.inicio_ruta);

    /**
     * Builds route 17, adds its line and start marker to mapa, and leaves both hidden. mapa must
     * not be null: the options are built first, and then the first use of mapa, addPolyline,
     * throws NullPointerException.
     */
    public static void addR17(GoogleMap mapa) {

        // The points are joined in the order they are added, so reordering them changes the path
        // itself. Each LatLng takes latitude first, and negative longitudes lie west of Greenwich.
        // Route 17's 42 points climb from 38.92307 N to 38.96567 N, about 4.7 km of latitude at
        // 111 km per degree.
        PolylineOptions ruta17 = new PolylineOptions()

                .add(new LatLng(38.923066667, -5.666016667))
                .add(new LatLng(38.92395, -5.666))
                .add(new LatLng(38.92505, -5.666916667))
                .add(new LatLng(38.925566667, -5.667016667))
                .add(new LatLng(38.925966667, -5.666866667))
                .add(new LatLng(38.926533333, -5.6661))
                .add(new LatLng(38.927083333, -5.665783333))
                .add(new LatLng(38.928133333, -5.6647))
                .add(new LatLng(38.929416667, -5.664366667))
                .add(new LatLng(38.930833333, -5.6644))
                .add(new LatLng(38.932783333, -5.66305))
                .add(new LatLng(38.935333333, -5.660783333))
                .add(new LatLng(38.936083333, -5.659433333))
                .add(new LatLng(38.938683333, -5.6566))
                .add(new LatLng(38.939416667, -5.655316667))
                .add(new LatLng(38.94005, -5.654766667))
                .add(new LatLng(38.941683333, -5.652816667))
                .add(new LatLng(38.944583333, -5.6512))
                .add(new LatLng(38.945516667, -5.650183333))
                .add(new LatLng(38.94655, -5.649666667))
                .add(new LatLng(38.947766667, -5.647983333))
                .add(new LatLng(38.949616667, -5.647066667))
                .add(new LatLng(38.949816667, -5.646216667))
                .add(new LatLng(38.9531, -5.643516667))
                .add(new LatLng(38.953816667, -5.642533333))
                .add(new LatLng(38.955366667, -5.63985))
                .add(new LatLng(38.95615, -5.6396))
                .add(new LatLng(38.957066667, -5.638633333))
                .add(new LatLng(38.957783333, -5.638366667))
                .add(new LatLng(38.958466667, -5.637883333))
                .add(new LatLng(38.960983333, -5.637083333))
                .add(new LatLng(38.961083333, -5.636716667))
                .add(new LatLng(38.960816667, -5.635566667))
                .add(new LatLng(38.960816667, -5.6343))
                .add(new LatLng(38.960966667, -5.63375))
                .add(new LatLng(38.96125, -5.633366667))
                .add(new LatLng(38.962633333, -5.632233333))
                .add(new LatLng(38.96295, -5.63225))
                .add(new LatLng(38.963633333, -5.632633333))
                .add(new LatLng(38.964033333, -5.632133333))
                .add(new LatLng(38.964800000, -5.631616667))
                .add(new LatLng(38.965666667, -5.631350000));


        // Green. In the shown code every route whose marker title starts with PR is green, and
        // every route starting with SL is yellow.
        ruta17.color(Color.GREEN);
        // Width is given in screen pixels, so the line stays 4 px thick at every zoom level
        // instead of scaling with the map.
        ruta17.width(4f);


        // Both style calls must come before this line, because the options are handed to the map
        // here. Afterwards the stored Polyline handle is the only way this class has to change or
        // hide the line.
        R17 = mapa.addPolyline(ruta17);
        // Hiding the line right after adding it means it exists on the map but is not drawn.
        // Showing it later needs only setVisible(true) instead of re-adding all 42 points.
        R17.setVisible(false);

        // Same coordinates as the first point of ruta17, so the marker sits exactly on the route's
        // start. If that first point is edited, this value must be edited with it.
        LatLng infoR17 = new LatLng(38.923066667, -5.666016667);
        // Tapping the marker opens the map's default info window, with the title as heading and
        // the snippet beneath it. anchor(0.5f, 0.5f) centres the icon on the point instead of the
        // default bottom-centre, so the symbol covers the route start rather than standing above
        // it.
        inforuta17 = mapa.addMarker( new MarkerOptions()
                .position(infoR17)
                .title("PR-BA 55")
                .icon(inforutas)
                .snippet("Ruta de los Peregrinos")
                .anchor(0.5f, 0.5f));
        // Hidden together with R17, so line and marker start out in the same state. Any code that
        // shows one needs to show the other, or the route appears without a start mark or the mark
        // without a route.
        inforuta17.setVisible(false);
    }



    /**
     * Same steps as addR17, for route 18. It has the longest list in the class, over three hundred
     * points, running from -5.52577 to -5.25942 longitude. At this latitude a degree of longitude
     * is about 86.5 km, so 0.266 degrees is roughly 23 km eastward.
     */
    public static void addR18(GoogleMap mapa) {

        // Several points double back on the previous ones, for example around 39.0441 N, -5.5255
        // W, and again near 38.9778 N. The line follows them exactly, because PolylineOptions
        // draws the points as listed, without sorting or simplifying them.
        PolylineOptions ruta18 = new PolylineOptions()
                .add(new LatLng(38.99464, -5.52577))
                .add(new LatLng(38.99437, -5.52543))
                .add(new LatLng(38.99424, -5.5247))
                .add(new LatLng(38.99431, -5.52377))
                .add(new LatLng(38.99462, -5.52352))
                .add(new LatLng(38.99565, -5.52361))
                .add(new LatLng(38.99596, -5.52387))
                .add(new LatLng(38.99677, -5.52503))
                .add(new LatLng(38.99755, -5.52583))
                .add(new LatLng(38.99767, -5.52647))
                .add(new LatLng(38.99741, -5.52801))
                .add(new LatLng(38.99745, -5.52792))
                .add(new LatLng(38.99749, -5.52827))
                .add(new LatLng(39.00049, -5.53119))
                .add(new LatLng(39.00451, -5.53263))
                .add(new LatLng(39.00496, -5.53256))
                .add(new LatLng(39.00529, -5.53208))
                .add(new LatLng(39.00594, -5.53216))
                .add(new LatLng(39.00616, -5.53224))
                .add(new LatLng(39.00637, -5.53262))
                .add(new LatLng(39.00636, -5.53307))
                .add(new LatLng(39.00656, -5.53318))
                .add(new LatLng(39.00702, -5.53325))
                .add(new LatLng(39.00777, -5.53311))
                .add(new LatLng(39.00817, -5.53320))
                .add(new LatLng(39.00821, -5.53345))
                .add(new LatLng(39.00866, -5.53360))
                .add(new LatLng(39.00911, -5.53358))
                .add(new LatLng(39.00919, -5.53381))
                .add(new LatLng(39.01015, -5.53374))
                .add(new LatLng(39.01137, -5.53345))
                .add(new LatLng(39.01158, -5.53373))
                .add(new LatLng(39.01164, -5.53403))
                .add(new LatLng(39.01151, -5.53379))
                .add(new LatLng(39.01165, -5.53361))
                .add(new LatLng(39.01290, -5.53406))
                .add(new LatLng(39.01335, -5.53406))
                .add(new LatLng(39.01474, -5.53344))
                .add(new LatLng(39.01623, -5.53359))
                .add(new LatLng(39.01888, -5.53461))
                .add(new LatLng(39.01983, -5.53481))
                .add(new LatLng(39.02225, -5.53499))
                .add(new LatLng(39.02484, -5.53562))
                .add(new LatLng(39.02679, -5.53621))
                .add(new LatLng(39.02860, -5.53692))
                .add(new LatLng(39.02927, -5.53703))
                .add(new LatLng(39.02969, -5.53687))
                .add(new LatLng(39.03037, -5.53602))
                .add(new LatLng(39.03191, -5.53516))
                .add(new LatLng(39.03268, -5.53456))
                .add(new LatLng(39.03463, -5.53440))
                .add(new LatLng(39.03529, -5.53405))
                .add(new LatLng(39.03669, -5.53380))
                .add(new LatLng(39.03656, -5.53380))
                .add(new LatLng(39.03760, -5.53314))
                .add(new LatLng(39.03952, -5.53106))
                .add(new LatLng(39.04065, -5.52943))
                .add(new LatLng(39.04157, -5.52779))
                .add(new LatLng(39.04169, -5.52701))
                .add(new LatLng(39.04208, -5.52650))
                .add(new LatLng(39.04243, -5.52620))
                .add(new LatLng(39.04295, -5.52598))
                .add(new LatLng(39.04377, -5.52587))
                .add(new LatLng(39.04409, -5.52551))
                .add(new LatLng(39.04440, -5.52562))
                .add(new LatLng(39.04415, -5.52556))
                .add(new LatLng(39.04419, -5.52532))
                .add(new LatLng(39.04412, -5.52558))
                .add(new LatLng(39.04413, -5.52549))
                .add(new LatLng(39.04423, -5.52566))
                .add(new LatLng(39.04430, -5.52559))
                .add(new LatLng(39.04423, -5.52511))
                .add(new LatLng(39.04368, -5.52416))
                .add(new LatLng(39.04357, -5.52335))
                .add(new LatLng(39.04353, -5.52351))
                .add(new LatLng(39.04300, -5.52359))
                .add(new LatLng(39.04188, -5.52410))
                .add(new LatLng(39.04142, -5.52416))
                .add(new LatLng(39.04003, -5.52395))
                .add(new LatLng(39.03965, -5.52409))
                .add(new LatLng(39.03994, -5.52403))
                .add(new LatLng(39.03978, -5.52390))
                .add(new LatLng(39.03911, -5.52199))
                .add(new LatLng(39.03885, -5.52154))
                .add(new LatLng(39.03862, -5.52136))
                .add(new LatLng(39.03842, -5.52146))
                .add(new LatLng(39.03842, -5.52126))
                .add(new LatLng(39.03750, -5.51989))
                .add(new LatLng(39.03681, -5.51839))
                .add(new LatLng(39.03632, -5.51781))
                .add(new LatLng(39.03549, -5.51602))
                .add(new LatLng(39.03410, -5.51367))
                .add(new LatLng(39.03420, -5.51389))
                .add(new LatLng(39.03370, -5.51273))
                .add(new LatLng(39.03347, -5.51166))
                .add(new LatLng(39.03325, -5.51114))
                .add(new LatLng(39.03245, -5.50987))
                .add(new LatLng(39.03217, -5.50982))
                .add(new LatLng(39.03240, -5.50980))
                .add(new LatLng(39.03208, -5.50879))
                .add(new LatLng(39.03206, -5.50790))
                .add(new LatLng(39.03221, -5.50700))
                .add(new LatLng(39.03283, -5.50611))
                .add(new LatLng(39.03271, -5.50437))
                .add(new LatLng(39.03313, -5.50395))
                .add(new LatLng(39.03333, -5.50355))
                .add(new LatLng(39.03365, -5.50195))
                .add(new LatLng(39.03355, -5.50162))
                .add(new LatLng(39.03321, -5.50142))
                .add(new LatLng(39.03230, -5.50016))
                .add(new LatLng(39.03195, -5.49983))
                .add(new LatLng(39.03126, -5.49855))
                .add(new LatLng(39.03084, -5.49665))
                .add(new LatLng(39.03054, -5.49606))
                .add(new LatLng(39.03042, -5.49474))
                .add(new LatLng(39.03077, -5.49384))
                .add(new LatLng(39.03143, -5.49313))
                .add(new LatLng(39.03173, -5.49296))
                .add(new LatLng(39.03256, -5.49119))
                .add(new LatLng(39.03311, -5.49099))
                .add(new LatLng(39.03321, -5.49074))
                .add(new LatLng(39.03268, -5.48954))
                .add(new LatLng(39.03297, -5.48816))
                .add(new LatLng(39.03268, -5.48678))
                .add(new LatLng(39.03314, -5.48483))
                .add(new LatLng(39.03494, -5.48355))
                .add(new LatLng(39.03533, -5.48306))
                .add(new LatLng(39.03666, -5.48215))
                .add(new LatLng(39.03844, -5.48127))
                .add(new LatLng(39.04386, -5.48086))
                .add(new LatLng(39.04593, -5.48009))
                .add(new LatLng(39.04592, -5.47992))
                .add(new LatLng(39.04442, -5.48017))
                .add(new LatLng(39.04344, -5.47913))
                .add(new LatLng(39.04129, -5.47744))
                .add(new LatLng(39.04050, -5.47621))
                .add(new LatLng(39.03897, -5.47334))
                .add(new LatLng(39.03753, -5.47149))
                .add(new LatLng(39.03684, -5.47038))
                .add(new LatLng(39.03494, -5.46812))
                .add(new LatLng(39.03315, -5.46353))
                .add(new LatLng(39.03268, -5.46112))
                .add(new LatLng(39.03267, -5.46048))
                .add(new LatLng(39.03325, -5.45758))
                .add(new LatLng(39.03402, -5.45480))
                .add(new LatLng(39.03463, -5.45401))
                .add(new LatLng(39.03500, -5.45310))
                .add(new LatLng(39.03579, -5.45180))
                .add(new LatLng(39.03614, -5.44925))
                .add(new LatLng(39.03659, -5.44843))
                .add(new LatLng(39.03662, -5.44796))
                .add(new LatLng(39.03650, -5.44770))
                .add(new LatLng(39.03660, -5.44620))
                .add(new LatLng(39.03730, -5.44554))
                .add(new LatLng(39.03739, -5.44528))
                .add(new LatLng(39.03730, -5.44082))
                .add(new LatLng(39.03714, -5.43933))
                .add(new LatLng(39.03532, -5.43090))
                .add(new LatLng(39.03545, -5.42935))
                .add(new LatLng(39.03518, -5.42779))
                .add(new LatLng(39.03492, -5.42692))
                .add(new LatLng(39.03411, -5.42596))
                .add(new LatLng(39.03318, -5.42567))
                .add(new LatLng(39.03240, -5.42494))
                .add(new LatLng(39.03042, -5.42267))
                .add(new LatLng(39.02958, -5.42134))
                .add(new LatLng(39.02702, -5.41932))
                .add(new LatLng(39.02672, -5.41921))
                .add(new LatLng(39.02645, -5.41934))
                .add(new LatLng(39.02496, -5.42051))
                .add(new LatLng(39.02416, -5.42041))
                .add(new LatLng(39.02260, -5.41934))
                .add(new LatLng(39.02122, -5.41721))
                .add(new LatLng(39.02072, -5.41563))
                .add(new LatLng(39.02061, -5.41425))
                .add(new LatLng(39.02063, -5.41307))
                .add(new LatLng(39.02014, -5.41113))
                .add(new LatLng(39.02023, -5.41123))
                .add(new LatLng(39.01934, -5.40963))
                .add(new LatLng(39.01946, -5.40794))
                .add(new LatLng(39.01945, -5.40668))
                .add(new LatLng(39.01925, -5.40405))
                .add(new LatLng(39.01890, -5.40267))
                .add(new LatLng(39.01828, -5.40157))
                .add(new LatLng(39.01720, -5.40020))
                .add(new LatLng(39.01635, -5.39955))
                .add(new LatLng(39.01422, -5.39904))
                .add(new LatLng(39.01338, -5.39851))
                .add(new LatLng(39.01309, -5.39825))
                .add(new LatLng(39.01231, -5.39694))
                .add(new LatLng(39.01200, -5.39546))
                .add(new LatLng(39.01192, -5.39468))
                .add(new LatLng(39.01205, -5.39420))
                .add(new LatLng(39.01364, -5.39227))
                .add(new LatLng(39.01382, -5.39094))
                .add(new LatLng(39.01451, -5.38983))
                .add(new LatLng(39.01520, -5.38837))
                .add(new LatLng(39.01616, -5.38465))
                .add(new LatLng(39.01763, -5.38313))
                .add(new LatLng(39.01786, -5.38246))
                .add(new LatLng(39.01714, -5.38048))
                .add(new LatLng(39.01616, -5.37640))
                .add(new LatLng(39.01530, -5.37404))
                .add(new LatLng(39.01466, -5.37133))
                .add(new LatLng(39.01165, -5.36608))
                .add(new LatLng(39.01071, -5.36430))
                .add(new LatLng(39.00921, -5.36087))
                .add(new LatLng(39.00795, -5.35881))
                .add(new LatLng(39.00615, -5.35552))
                .add(new LatLng(39.00550, -5.35219))
                .add(new LatLng(39.00530, -5.35067))
                .add(new LatLng(39.00559, -5.34731))
                .add(new LatLng(39.00521, -5.34590))
                .add(new LatLng(39.00461, -5.34469))
                .add(new LatLng(39.00374, -5.34230))
                .add(new LatLng(39.00382, -5.34266))
                .add(new LatLng(39.00389, -5.34286))
                .add(new LatLng(39.00088, -5.33318))
                .add(new LatLng(39.00024, -5.32751))
                .add(new LatLng(39.00002, -5.32610))
                .add(new LatLng(38.99977, -5.32519))
                .add(new LatLng(38.99920, -5.32452))
                .add(new LatLng(38.99908, -5.32421))
                .add(new LatLng(38.99910, -5.32363))
                .add(new LatLng(38.99842, -5.32107))
                .add(new LatLng(38.99808, -5.32042))
                .add(new LatLng(38.99716, -5.31919))
                .add(new LatLng(38.99659, -5.31810))
                .add(new LatLng(38.99599, -5.31653))
                .add(new LatLng(38.99465, -5.31032))
                .add(new LatLng(38.99374, -5.30733))
                .add(new LatLng(38.99337, -5.30652))
                .add(new LatLng(38.99308, -5.30618))
                .add(new LatLng(38.98983, -5.30329))
                .add(new LatLng(38.98922, -5.30253))
                .add(new LatLng(38.98871, -5.30219))
                .add(new LatLng(38.98881, -5.3017))
                .add(new LatLng(38.98662, -5.29960))
                .add(new LatLng(38.98641, -5.29921))
                .add(new LatLng(38.98620, -5.29825))
                .add(new LatLng(38.98599, -5.29635))
                .add(new LatLng(38.98558, -5.29409))
                .add(new LatLng(38.98512, -5.29331))
                .add(new LatLng(38.98326, -5.29113))
                .add(new LatLng(38.98248, -5.28960))
                .add(new LatLng(38.98160, -5.28863))
                .add(new LatLng(38.98141, -5.28854))
                .add(new LatLng(38.98075, -5.28704))
                .add(new LatLng(38.98040, -5.28677))
                .add(new LatLng(38.97991, -5.28418))
                .add(new LatLng(38.97901, -5.28228))
                .add(new LatLng(38.97779, -5.28097))
                .add(new LatLng(38.97725, -5.27945))
                .add(new LatLng(38.97726, -5.27883))
                .add(new LatLng(38.97749, -5.27813))
                .add(new LatLng(38.97741, -5.27759))
                .add(new LatLng(38.97700, -5.27701))
                .add(new LatLng(38.97681, -5.2759900))
                .add(new LatLng(38.97679, -5.27433))
                .add(new LatLng(38.97629, -5.27307))
                .add(new LatLng(38.97622, -5.27221))
                .add(new LatLng(38.97641, -5.27037))
                .add(new LatLng(38.97623, -5.26937))
                .add(new LatLng(38.97646, -5.26924))
                .add(new LatLng(38.97734, -5.26738))
                .add(new LatLng(38.97776, -5.26680))
                .add(new LatLng(38.97793, -5.26609))
                .add(new LatLng(38.97864, -5.26471))
                .add(new LatLng(38.978621, -5.264185))
                .add(new LatLng(38.97855, -5.26372))
                .add(new LatLng(38.97856, -5.26342))
                .add(new LatLng(38.978425, -5.263163))
                .add(new LatLng(38.977805, -5.259818))
                .add(new LatLng(38.977866, -5.258527))
                .add(new LatLng(38.977839, -5.259912))
                .add(new LatLng(38.97829, -5.262697))
                .add(new LatLng(38.978498, -5.263119))
                .add(new LatLng(38.97869, -5.26325))
                .add(new LatLng(38.97908, -5.26381))
                .add(new LatLng(38.97915, -5.26399))
                .add(new LatLng(38.97911, -5.26408))
                .add(new LatLng(38.97915, -5.26401))
                .add(new LatLng(38.979442, -5.264627))
                .add(new LatLng(38.97996, -5.26607))
                .add(new LatLng(38.98037, -5.26493))
                .add(new LatLng(38.980625, -5.264988))
                .add(new LatLng(38.980804, -5.26504))
                .add(new LatLng(38.980703, -5.264667))
                .add(new LatLng(38.980498, -5.264106))
                .add(new LatLng(38.98006, -5.262522))
                .add(new LatLng(38.979311, -5.260236))
                .add(new LatLng(38.978903, -5.25893))
                .add(new LatLng(38.978403, -5.256836))
                .add(new LatLng(38.97851, -5.256885))
                .add(new LatLng(38.979011, -5.258979))
                .add(new LatLng(38.979932, -5.261687))
                .add(new LatLng(38.980638, -5.264295))
                .add(new LatLng(38.980848, -5.264625))
                .add(new LatLng(38.980936, -5.263797))
                .add(new LatLng(38.981273, -5.263161))
                .add(new LatLng(38.981767, -5.261838))
                .add(new LatLng(38.982117, -5.260556))
                .add(new LatLng(38.982528, -5.259784))
                .add(new LatLng(38.982679, -5.259419));


        // Green, matching the PR prefix of this route's marker title.
        ruta18.color(Color.GREEN);
        // The same 4 px width as every other route, so routes differ on screen only by colour and
        // position.
        ruta18.width(4f);


        // The returned Polyline goes into the static field and replaces any earlier route 18
        // handle.
        R18 = mapa.addPolyline(ruta18);
        // Starts hidden. cameraR18 only moves the view and never changes this visibility.
        R18.setVisible(false);




        // Copied from the first point of ruta18, 38.99464, -5.52577, the western end of the route.
        LatLng infoR18 = new LatLng(38.99464, -5.52577);
        // The title and snippet fill the default info window, and the shared inforutas icon marks
        // this point as a route start, as it does for the other four.
        inforuta18 = mapa.addMarker(new MarkerOptions()
                .position(infoR18)
                .title("PR-BA 180")
                .icon(inforutas)
                .snippet("Senda de los Embalses")
                .anchor(0.5f, 0.5f));
        // Hidden alongside R18. To mark the route's start, both must be shown together.
        inforuta18.setVisible(false);
    }



    /**
     * Builds route 19 in yellow. Its coordinates carry nine decimals rather than route 18's five.
     * Its longitudes span -5.43366 to -5.42153, about 0.012 degrees or roughly 1 km, which is why
     * cameraR19 uses the closest zoom of the five.
     */
    public static void addR19(GoogleMap mapa) {

        // The list ends at 38.91945 N, about 0.2 km north of the start at 38.91760 N, so the line
        // is left open. PolylineOptions does not join the last point back to the first, so closing
        // it would need the first point repeated at the end.
        PolylineOptions ruta19 = new PolylineOptions()
                .add(new LatLng(38.917597939,-5.429863198))
                .add(new LatLng(38.917583019,-5.429993017))
                .add(new LatLng(38.917541211,-5.430142770))
                .add(new LatLng(38.917486244,-5.430239943))
                .add(new LatLng(38.917418634,-5.430357537))
                .add(new LatLng(38.917344810,-5.430480133))
                .add(new LatLng(38.917262359,-5.430625892))
                .add(new LatLng(38.917139998,-5.430830239))
                .add(new LatLng(38.917068480,-5.430939879))
                .add(new LatLng(38.916992296,-5.431078032))
                .add(new LatLng(38.916920561,-5.431198090))
                .add(new LatLng(38.916821722,-5.431348501))
                .add(new LatLng(38.916701611,-5.431542497))
                .add(new LatLng(38.916564787,-5.431756773))
                .add(new LatLng(38.916429483,-5.431898118))
                .add(new LatLng(38.916346732,-5.431960456))
                .add(new LatLng(38.916248354,-5.431990982))
                .add(new LatLng(38.916066085,-5.431943055))
                .add(new LatLng(38.915966188,-5.431851024))
                .add(new LatLng(38.915897519,-5.431726175))
                .add(new LatLng(38.915832865,-5.431604070))
                .add(new LatLng(38.915763490,-5.431513081))
                .add(new LatLng(38.915681092,-5.431460746))
                .add(new LatLng(38.915586322,-5.431415807))
                .add(new LatLng(38.915492285,-5.431433449))
                .add(new LatLng(38.915417565,-5.431501274))
                .add(new LatLng(38.915356275,-5.431608653))
                .add(new LatLng(38.915290753,-5.431723708))
                .add(new LatLng(38.915218583,-5.431864599))
                .add(new LatLng(38.915154933,-5.431987536))
                .add(new LatLng(38.915093208,-5.432115752))
                .add(new LatLng(38.915019980,-5.432209691))
                .add(new LatLng(38.914938613,-5.432303351))
                .add(new LatLng(38.914741204,-5.432395656))
                .add(new LatLng(38.914474584,-5.432389159))
                .add(new LatLng(38.914233088,-5.432349636))
                .add(new LatLng(38.914128253,-5.432299141))
                .add(new LatLng(38.914011534,-5.432232602))
                .add(new LatLng(38.913855530,-5.432096955))
                .add(new LatLng(38.913688130,-5.431921824))
                .add(new LatLng(38.913382332,-5.431645533))
                .add(new LatLng(38.913190134,-5.431487803))
                .add(new LatLng(38.913113107,-5.431373100))
                .add(new LatLng(38.913034317,-5.431245304))
                .add(new LatLng(38.912967682,-5.431120531))
                .add(new LatLng(38.912870008,-5.430921719))
                .add(new LatLng(38.912795776,-5.430770623))
                .add(new LatLng(38.912684182,-5.430555700))
                .add(new LatLng(38.912618714,-5.430472669))
                .add(new LatLng(38.912535907,-5.430342132))
                .add(new LatLng(38.912465826,-5.430285008))
                .add(new LatLng(38.912378978,-5.430250769))
                .add(new LatLng(38.912287355,-5.430250250))
                .add(new LatLng(38.912212690,-5.430315469))
                .add(new LatLng(38.912150072,-5.430388917))
                .add(new LatLng(38.912097194,-5.430483548))
                .add(new LatLng(38.912043611,-5.430612037))
                .add(new LatLng(38.911999985,-5.430751291))
                .add(new LatLng(38.911943444,-5.430923987))
                .add(new LatLng(38.911898434,-5.431031917))
                .add(new LatLng(38.911843466,-5.431129083))
                .add(new LatLng(38.911760228,-5.431214857))
                .add(new LatLng(38.911517158,-5.431250870))
                .add(new LatLng(38.911347749,-5.431172113))
                .add(new LatLng(38.911243184,-5.431108599))
                .add(new LatLng(38.911116534,-5.430932261))
                .add(new LatLng(38.911083432,-5.430761722))
                .add(new LatLng(38.911035516,-5.430520307))
                .add(new LatLng(38.910975607,-5.430268058))
                .add(new LatLng(38.910800546,-5.429678275))
                .add(new LatLng(38.910594071,-5.429423637))
                .add(new LatLng(38.910475261,-5.429359641))
                .add(new LatLng(38.910342261,-5.429292555))
                .add(new LatLng(38.910122359,-5.429193838))
                .add(new LatLng(38.909891001,-5.428862773))
                .add(new LatLng(38.909844116,-5.428767350))
                .add(new LatLng(38.909789741,-5.428640395))
                .add(new LatLng(38.909659209,-5.428552546))
                .add(new LatLng(38.909551849,-5.428525430))
                .add(new LatLng(38.909453526,-5.428553354))
                .add(new LatLng(38.909308184,-5.428590100))
                .add(new LatLng(38.909119893,-5.428635807))
                .add(new LatLng(38.908801341,-5.428580644))
                .add(new LatLng(38.908873163,-5.427868985))
                .add(new LatLng(38.909012819,-5.427420259))
                .add(new LatLng(38.909091328,-5.427170128))
                .add(new LatLng(38.909391704,-5.426630442))
                .add(new LatLng(38.909484513,-5.426550379))
                .add(new LatLng(38.909501409,-5.426539315))
                .add(new LatLng(38.909944479,-5.426416581))
                .add(new LatLng(38.910162293,-5.426298705))
                .add(new LatLng(38.910308768,-5.426316223))
                .add(new LatLng(38.910561548,-5.426400007))
                .add(new LatLng(38.910802723,-5.426571104))
                .add(new LatLng(38.911066066,-5.426617662))
                .add(new LatLng(38.911233667,-5.426560722))
                .add(new LatLng(38.911317132,-5.426312973))
                .add(new LatLng(38.911387017,-5.425776581))
                .add(new LatLng(38.911527598,-5.425426161))
                .add(new LatLng(38.911651823,-5.425207016))
                .add(new LatLng(38.911813789,-5.425091269))
                .add(new LatLng(38.912010369,-5.424989464))
                .add(new LatLng(38.912129955,-5.424993535))
                .add(new LatLng(38.912306604,-5.424891050))
                .add(new LatLng(38.912470476,-5.424443493))
                .add(new LatLng(38.912561144,-5.424159380))
                .add(new LatLng(38.912771530,-5.423872957))
                .add(new LatLng(38.912949768,-5.423693937))
                .add(new LatLng(38.913173379,-5.423490930))
                .add(new LatLng(38.913427947,-5.423237916))
                .add(new LatLng(38.913636344,-5.423047154))
                .add(new LatLng(38.913895496,-5.422813440))
                .add(new LatLng(38.914562138,-5.422165964))
                .add(new LatLng(38.914790730,-5.421963117))
                .add(new LatLng(38.914969891,-5.421739441))
                .add(new LatLng(38.915112849,-5.421578358))
                .add(new LatLng(38.915238609,-5.421525191))
                .add(new LatLng(38.915383109,-5.421530103))
                .add(new LatLng(38.915451809,-5.421583498))
                .add(new LatLng(38.915507765,-5.421770492))
                .add(new LatLng(38.915594279,-5.421926612))
                .add(new LatLng(38.915646442,-5.422056035))
                .add(new LatLng(38.915763646,-5.422174904))
                .add(new LatLng(38.916162399,-5.422182080))
                .add(new LatLng(38.916402498,-5.422145567))
                .add(new LatLng(38.916565738,-5.422208560))
                .add(new LatLng(38.916728184,-5.422309822))
                .add(new LatLng(38.916909766,-5.422450031))
                .add(new LatLng(38.917076930,-5.422564220))
                .add(new LatLng(38.917199380,-5.422670507))
                .add(new LatLng(38.917270944,-5.422826123))
                .add(new LatLng(38.917281655,-5.423030731))
                .add(new LatLng(38.917277418,-5.423234831))
                .add(new LatLng(38.917206286,-5.423538776))
                .add(new LatLng(38.917119144,-5.423893237))
                .add(new LatLng(38.917021639,-5.424266492))
                .add(new LatLng(38.916957341,-5.424481311))
                .add(new LatLng(38.916908522,-5.424671127))
                .add(new LatLng(38.916894846,-5.424849374))
                .add(new LatLng(38.916941891,-5.424985010))
                .add(new LatLng(38.917064207,-5.425097678))
                .add(new LatLng(38.917192433,-5.425165869))
                .add(new LatLng(38.917454928,-5.425251398))
                .add(new LatLng(38.917667994,-5.425316096))
                .add(new LatLng(38.917786917,-5.425352058))
                .add(new LatLng(38.917914745,-5.425439385))
                .add(new LatLng(38.918006899,-5.425563794))
                .add(new LatLng(38.918045038,-5.425648068))
                .add(new LatLng(38.918046839,-5.425801314))
                .add(new LatLng(38.917980948,-5.426092673))
                .add(new LatLng(38.917914128,-5.426428678))
                .add(new LatLng(38.917838269,-5.426719696))
                .add(new LatLng(38.917740224,-5.427118463))
                .add(new LatLng(38.917633274,-5.427465864))
                .add(new LatLng(38.917500347,-5.427863440))
                .add(new LatLng(38.917430530,-5.428103600))
                .add(new LatLng(38.917392997,-5.428229973))
                .add(new LatLng(38.917374731,-5.428388916))
                .add(new LatLng(38.917402974,-5.428709010))
                .add(new LatLng(38.917443837,-5.428901882))
                .add(new LatLng(38.917484301,-5.429113888))
                .add(new LatLng(38.917504303,-5.429350728))
                .add(new LatLng(38.917534801,-5.429562395))
                .add(new LatLng(38.917600178,-5.429775251))
                .add(new LatLng(38.917751588,-5.429927217))
                .add(new LatLng(38.917962526,-5.430093980))
                .add(new LatLng(38.918146823,-5.430342809))
                .add(new LatLng(38.918473295,-5.430947541))
                .add(new LatLng(38.918512959,-5.431197821))
                .add(new LatLng(38.918503193,-5.431427265))
                .add(new LatLng(38.918545977,-5.431767010))
                .add(new LatLng(38.918596800,-5.431960227))
                .add(new LatLng(38.918677519,-5.432154465))
                .add(new LatLng(38.918754383,-5.432533671))
                .add(new LatLng(38.918733984,-5.432794666))
                .add(new LatLng(38.918724747,-5.432998598))
                .add(new LatLng(38.918939262,-5.433471867))
                .add(new LatLng(38.919086349,-5.433591782))
                .add(new LatLng(38.919199622,-5.433659480))
                .add(new LatLng(38.919289444,-5.433656166))
                .add(new LatLng(38.919410625,-5.433583713))
                .add(new LatLng(38.919533269,-5.433441099))
                .add(new LatLng(38.919695486,-5.433276446))
                .add(new LatLng(38.919790881,-5.433193687))
                .add(new LatLng(38.919876047,-5.433113184))
                .add(new LatLng(38.919951202,-5.433024519))
                .add(new LatLng(38.919995563,-5.432947836))
                .add(new LatLng(38.920017161,-5.432888621))
                .add(new LatLng(38.920034960,-5.432816243))
                .add(new LatLng(38.920035314,-5.432701563))
                .add(new LatLng(38.920040498,-5.432550555))
                .add(new LatLng(38.920039794,-5.432388920))
                .add(new LatLng(38.920018470,-5.432239613))
                .add(new LatLng(38.919993293,-5.432079749))
                .add(new LatLng(38.919838240,-5.431605261))
                .add(new LatLng(38.919771877,-5.431467451))
                .add(new LatLng(38.919677351,-5.431313040))
                .add(new LatLng(38.919563616,-5.431103234))
                .add(new LatLng(38.919493183,-5.430965286))
                .add(new LatLng(38.919415207,-5.430798408))
                .add(new LatLng(38.919335412,-5.430621042))
                .add(new LatLng(38.919302339,-5.430546928))
                .add(new LatLng(38.919272413,-5.430517234))
                .add(new LatLng(38.919235731,-5.430518589))
                .add(new LatLng(38.919211449,-5.430608992))
                .add(new LatLng(38.919235814,-5.430807925))
                .add(new LatLng(38.919246667,-5.430873461))
                .add(new LatLng(38.919281450,-5.430963273))
                .add(new LatLng(38.919304295,-5.431039644))
                .add(new LatLng(38.919308989,-5.431107576))
                .add(new LatLng(38.919319407,-5.431193950))
                .add(new LatLng(38.919336147,-5.431270113))
                .add(new LatLng(38.919352833,-5.431348881))
                .add(new LatLng(38.919344775,-5.431442444))
                .add(new LatLng(38.919328740,-5.431527915))
                .add(new LatLng(38.919385065,-5.431561117))
                .add(new LatLng(38.919438541,-5.431633321))
                .add(new LatLng(38.919460164,-5.431670552))
                .add(new LatLng(38.919452866,-5.431727648))
                .add(new LatLng(38.919454086,-5.431766789));


        // Yellow, like route 20, the other route whose marker title starts with SL.
        ruta19.color(Color.YELLOW);
        // Colour and width only set option fields. Once addPolyline has read them, further changes
        // would have to go through the Polyline's own setters.
        ruta19.width(4f);


        // Adds the line to mapa and keeps the handle in R19 for later visibility changes.
        R19 = mapa.addPolyline(ruta19);
        // Hidden at once, like every route here, so adding it leaves the visible map unchanged.
        R19.setVisible(false);



        // Equal, digit for digit, to the first point of ruta19, so the marker lands on the route
        // start.
        LatLng infoR19 = new LatLng(38.917597939,-5.429863198);
        // With centre anchoring, the middle of the shared icon marks the point. At the zoom 15
        // used for this route, that keeps the icon on the start of the path rather than above it.
        inforuta19 = mapa.addMarker(new MarkerOptions()
                .position(infoR19)
                .title("SL-BA 81")
                .icon(inforutas)
                .snippet("Sendas de la Isla del Zújar")
                .anchor(0.5f, 0.5f));
        // Hidden together with R19, keeping line and marker in step.
        inforuta19.setVisible(false);

    }


    /**
     * Builds route 20, the shortest list with 21 points. It spans 38.70572 to 38.72412 N, about 2
     * km from south to north.
     */
    public static void addR20(GoogleMap mapa) {

        // Longitudes become more negative up to the ninth point (-5.8109), then drift back east to
        // -5.8080. So the path heads northwest first and then runs almost due north.
        PolylineOptions ruta20 = new PolylineOptions()
                .add(new LatLng(38.705716667, -5.801716667))
                .add(new LatLng(38.705783333, -5.802650000))
                .add(new LatLng(38.706600000, -5.804466667))
                .add(new LatLng(38.708633333, -5.807133333))
                .add(new LatLng(38.709000000, -5.808450000))
                .add(new LatLng(38.709033333, -5.809200000))
                .add(new LatLng(38.710483333, -5.809833333))
                .add(new LatLng(38.711850000, -5.810766667))
                .add(new LatLng(38.713000000, -5.810900000))
                .add(new LatLng(38.713133333, -5.810766667))
                .add(new LatLng(38.713216667, -5.809950000))
                .add(new LatLng(38.715833333, -5.808850000))
                .add(new LatLng(38.716283333, -5.808900000))
                .add(new LatLng(38.716783333, -5.808733333))
                .add(new LatLng(38.717183333, -5.808883333))
                .add(new LatLng(38.717966667, -5.808866667))
                .add(new LatLng(38.718933333, -5.808483333))
                .add(new LatLng(38.720116667, -5.808683333))
                .add(new LatLng(38.720866667, -5.808433333))
                .add(new LatLng(38.723383333, -5.808283333))
                .add(new LatLng(38.724116667, -5.808000000));


        // Yellow, as route 20's title starts with SL.
        ruta20.color(Color.YELLOW);
        // 4 px wide, the same as every route.
        ruta20.width(4f);


        // Handle kept in R20, replacing any earlier route 20 line reference.
        R20 = mapa.addPolyline(ruta20);
        // Hidden on creation, like the other routes.
        R20.setVisible(false);



        // First point of ruta20, so the marker sits on the route's southern start.
        LatLng infoR20 = new LatLng(38.705716667, -5.801716667);
        // All start markers use the same inforutas bitmap, so the title and snippet here are what
        // identify route 20 when it is tapped.
        inforuta20 = mapa.addMarker(new MarkerOptions()
                .position(infoR20)
                .title("SL-BA 76")
                .icon(inforutas)
                .snippet("Ruta de las tres leyendas")
                .anchor(0.5f, 0.5f));
        // Hidden together with R20.
        inforuta20.setVisible(false);

    }




    /**
     * Builds route 21, the easternmost route in this class, with longitudes between about -5.112
     * and -5.082.
     */
    public static void addR21(GoogleMap mapa) {

        // The points run south to 38.793 N, swing east to -5.082, go north to 38.823 N and then
        // back west. They end at 38.81542 N, -5.11083, about 0.5 km from the start at 38.82005 N,
        // -5.11148, so the path is an open loop.
        PolylineOptions ruta21 = new PolylineOptions()
                .add(new LatLng(38.820049158,-5.111483163))
                .add(new LatLng(38.817419616,-5.110847858))
                .add(new LatLng(38.816217570,-5.110975016))
                .add(new LatLng(38.814024566,-5.110583255))
                .add(new LatLng(38.809385660,-5.110494621))
                .add(new LatLng(38.804751739,-5.111907975))
                .add(new LatLng(38.799984868,-5.112491122))
                .add(new LatLng(38.797531089,-5.111703974))
                .add(new LatLng(38.796553661,-5.111136132))
                .add(new LatLng(38.795016634,-5.109134815))
                .add(new LatLng(38.795020345,-5.108680900))
                .add(new LatLng(38.794615879,-5.107937990))
                .add(new LatLng(38.793731983,-5.106766939))
                .add(new LatLng(38.793096471,-5.106319935))
                .add(new LatLng(38.793239075,-5.106218484))
                .add(new LatLng(38.793091023,-5.105754416))
                .add(new LatLng(38.794153359,-5.104092416))
                .add(new LatLng(38.794727665,-5.102850052))
                .add(new LatLng(38.795166194,-5.102571679))
                .add(new LatLng(38.795700575,-5.102678760))
                .add(new LatLng(38.796260971,-5.101216079))
                .add(new LatLng(38.796999950,-5.100135554))
                .add(new LatLng(38.798140316,-5.099349474))
                .add(new LatLng(38.799101449,-5.098398316))
                .add(new LatLng(38.801147154,-5.097784306))
                .add(new LatLng(38.802064614,-5.097852671))
                .add(new LatLng(38.802323919,-5.097684349))
                .add(new LatLng(38.802315932,-5.096831471))
                .add(new LatLng(38.802886697,-5.095830457))
                .add(new LatLng(38.803596620,-5.092973904))
                .add(new LatLng(38.804343498,-5.092308214))
                .add(new LatLng(38.805233064,-5.090179568))
                .add(new LatLng(38.805676818,-5.088579213))
                .add(new LatLng(38.805563129,-5.087474195))
                .add(new LatLng(38.806067762,-5.086614585))
                .add(new LatLng(38.806931773,-5.085792512))
                .add(new LatLng(38.807501528,-5.084961854))
                .add(new LatLng(38.807817975,-5.084914237))
                .add(new LatLng(38.808163014,-5.084569672))
                .add(new LatLng(38.809153985,-5.084585018))
                .add(new LatLng(38.809471783,-5.084342525))
                .add(new LatLng(38.809936255,-5.083714482))
                .add(new LatLng(38.810082161,-5.082895798))
                .add(new LatLng(38.810529152,-5.082416130))
                .add(new LatLng(38.812439395,-5.081835571))
                .add(new LatLng(38.815350477,-5.082261430))
                .add(new LatLng(38.817838657,-5.083479097))
                .add(new LatLng(38.818884777,-5.084202766))
                .add(new LatLng(38.819601983,-5.084093364))
                .add(new LatLng(38.820818299,-5.084301169))
                .add(new LatLng(38.821801741,-5.084107049))
                .add(new LatLng(38.822544985,-5.084565904))
                .add(new LatLng(38.822803329,-5.085014842))
                .add(new LatLng(38.822532020,-5.086028429))
                .add(new LatLng(38.821599607,-5.086680115))
                .add(new LatLng(38.820397501,-5.086798721))
                .add(new LatLng(38.819035982,-5.086655855))
                .add(new LatLng(38.818596072,-5.086884076))
                .add(new LatLng(38.818123650,-5.087407295))
                .add(new LatLng(38.817962884,-5.088019971))
                .add(new LatLng(38.818229289,-5.088413428))
                .add(new LatLng(38.817964092,-5.088831537))
                .add(new LatLng(38.817992001,-5.089086795))
                .add(new LatLng(38.818803463,-5.090812631))
                .add(new LatLng(38.819022053,-5.092120715))
                .add(new LatLng(38.819255116,-5.092620354))
                .add(new LatLng(38.819107410,-5.093438308))
                .add(new LatLng(38.819429481,-5.095167266))
                .add(new LatLng(38.819302415,-5.096293840))
                .add(new LatLng(38.818323706,-5.098520315))
                .add(new LatLng(38.818082897,-5.099911355))
                .add(new LatLng(38.817164164,-5.100898113))
                .add(new LatLng(38.816363393,-5.102140071))
                .add(new LatLng(38.815065143,-5.103023220))
                .add(new LatLng(38.813510939,-5.103131232))
                .add(new LatLng(38.814765329,-5.105245646))
                .add(new LatLng(38.815310096,-5.106528854))
                .add(new LatLng(38.815042277,-5.107534692))
                .add(new LatLng(38.814248758,-5.108371728))
                .add(new LatLng(38.814582112,-5.109160627))
                .add(new LatLng(38.814506669,-5.109543238))
                .add(new LatLng(38.814624831,-5.109912782))
                .add(new LatLng(38.815422184,-5.110829661));


        // Green, as route 21's title starts with PR.
        ruta21.color(Color.GREEN);
        // 4 px wide, so its thickness does not change with zoom.
        ruta21.width(4f);


        // Handle kept in R21, overwriting any earlier one.
        R21 = mapa.addPolyline(ruta21);
        // Hidden at once, so adding the route does not change what is drawn.
        R21.setVisible(false);



        // Same value as the first entry of ruta21, so the marker sits on the loop's start and end
        // area.
        LatLng infoR21 = new LatLng(38.820049158, -5.111483163);
        // The marker is built with the shared icon and centre anchor used by every route here.
        inforuta21 = mapa.addMarker( new MarkerOptions()
                .position(infoR21)
                .title("PR-BA 52")
                .icon(inforutas)
                .snippet("Senda del Peñón del Pez")
                .anchor(0.5f, 0.5f));
        // Hidden together with R21.
        inforuta21.setVisible(false);

    }


    /**
     * Animates the view over route 17 without changing any visibility. It reads no field, so it
     * also works before addR17 has run, but then no route is drawn where the camera goes.
     */
    public static void cameraR17(GoogleMap mapa) {

        // The centre is near the middle of route 17. Its latitude 38.94335 lies between the route
        // ends 38.92307 and 38.96567, whose midpoint is 38.94437.
        LatLng infoR17 = new LatLng(38.94335277, -5.65054166);
        // Zoom 12, with bearing 0 keeping north at the top. A tilt of 70 degrees from straight
        // down gives a steep perspective view of the route.
        CameraPosition camPos = new CameraPosition.Builder()
                .target(infoR17)
                .zoom(12)
                .bearing(0)
                .tilt(70)
                .build();

        // newCameraPosition sets target, zoom, bearing and tilt in one step, so no rotation or
        // tilt from the previous view carries over.
        CameraUpdate camUpd3 =
                CameraUpdateFactory.newCameraPosition(camPos);

        // animateCamera returns at once and moves the view over its default duration. A later
        // camera change during the move interrupts this animation.
        mapa.animateCamera(camUpd3);

    }

    /**
     * Frames route 18 at zoom 10, the widest view of the five, because that route stretches about
     * 23 km east to west.
     */
    public static void cameraR18(GoogleMap mapa) {

        // The centre longitude -5.40746 is close to the midpoint of the route's range, -5.537 to
        // -5.257, which is -5.397.
        LatLng infoR18 = new LatLng(39.00689722, -5.40745833);
        // Each zoom step halves the ground shown, so zoom 10 shows 2^5 = 32 times the width that
        // cameraR19's zoom 15 shows.
        CameraPosition camPos = new CameraPosition.Builder()
                .target(infoR18)
                .zoom(10)
                .bearing(0)
                .tilt(70)
                .build();

        // Same kind of full camera position as in cameraR17, built with the same fixed bearing and
        // tilt.
        CameraUpdate camUpd3 =
                CameraUpdateFactory.newCameraPosition(camPos);

        // Starts the animated move to route 18.
        mapa.animateCamera(camUpd3);

    }

    /**
     * Frames route 19, the most compact route, at zoom 15, the closest view here.
     */
    public static void cameraR19(GoogleMap mapa) {

        // The centre 38.91422 N lies inside the route's latitude spread of about 38.9088 to
        // 38.9200 N.
        LatLng infoR19 = new LatLng(38.91421944, -5.42725277);
        // Zoom 15 suits a route only about 1 km across. The tilt stays at 70 degrees, as in every
        // camera method here.
        CameraPosition camPos = new CameraPosition.Builder()
                .target(infoR19)
                .zoom(15)
                .bearing(0)
                .tilt(70)
                .build();

        // Builds the camera move from the full position above.
        CameraUpdate camUpd3 =
                CameraUpdateFactory.newCameraPosition(camPos);

        // Animates to route 19. Visibility of R19 and its marker is left as it was.
        mapa.animateCamera(camUpd3);

    }


    /**
     * Frames route 20 at zoom 14, one step wider than route 19's view, to fit its roughly 2 km
     * length.
     */
    public static void cameraR20(GoogleMap mapa) {

        // The centre 38.71430 N is close to the middle of route 20's latitude range, whose
        // midpoint is 38.7149. The longitude -5.80851 lies inside the route's range of -5.8109 to
        // -5.8017.
        LatLng infoR20 = new LatLng(38.7143027, -5.8085055);
        // North stays up with bearing 0, and the tilt matches the other camera methods.
        CameraPosition camPos = new CameraPosition.Builder()
                .target(infoR20)
                .zoom(14)
                .bearing(0)
                .tilt(70)
                .build();

        // Builds the camera move for route 20.
        CameraUpdate camUpd3 =
                CameraUpdateFactory.newCameraPosition(camPos);

        // Animates to route 20 without showing it.
        mapa.animateCamera(camUpd3);

    }


    /**
     * Frames route 21 at zoom 13, between the zooms used for route 17 and route 20.
     */
    public static void cameraR21(GoogleMap mapa) {

        // The centre 38.80736 N, -5.09690 lies inside the loop's bounds of about 38.793 to 38.823
        // N and -5.112 to -5.082.
        LatLng infoR21 = new LatLng(38.8073611, -5.0969027);
        // Zoom 13 shows twice the width of zoom 14, enough for a loop about 3 km across.
        CameraPosition camPos = new CameraPosition.Builder()
                .target(infoR21)
                .zoom(13)
                .bearing(0)
                .tilt(70)
                .build();

        // Builds the camera move for route 21.
        CameraUpdate camUpd3 =
                CameraUpdateFactory.newCameraPosition(camPos);

        // Animates to route 21. Showing the route itself still requires making R21 and inforuta21
        // visible.
        mapa.animateCamera(camUpd3);

    }

}
