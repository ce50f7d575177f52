/*
 * Stand-in for Google Play services, the host program that draws Google maps on a phone and is not
 * on these machines, so MapView never hands a map over here. It initialises BitmapDescriptorFactory
 * and CameraUpdateFactory and builds a real com.google.android.gms.maps.GoogleMap over a delegate
 * made with java.lang.reflect.Proxy: setX(v) is stored, getX()/isX() answer from what was stored,
 * addX(options) returns a new delegate seeded from the options' getters, and animateCamera/moveCamera
 * keep the CameraPosition. Every object added is kept so that a test or a run can read it back; the
 * caller does the host's part by handing the map to the activity's onMapReady.
 */
package playservices;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMapStandIn {

    private final Map<Class<?>, List<Object>> added = new HashMap<>();
    private CameraPosition camera;
    public final GoogleMap map;

    public GoogleMapStandIn() {
        initFactory(BitmapDescriptorFactory.class);
        initFactory(CameraUpdateFactory.class);
        map = new GoogleMap((IGoogleMapDelegate) delegate(IGoogleMapDelegate.class, null));
    }

    /** The last CameraPosition given to animateCamera or moveCamera, or null. */
    public CameraPosition getCamera() {
        return camera;
    }

    public List<Marker> getMarkers() {
        return wrap(MarkerOptions.class, Marker.class);
    }

    public List<Polyline> getPolylines() {
        return wrap(PolylineOptions.class, Polyline.class);
    }

    /** Wraps each delegate added with the given options type in its public model class. */
    private <T> List<T> wrap(Class<?> options, Class<T> model) {
        List<T> out = new ArrayList<>();
        for (Object d : added.getOrDefault(options, new ArrayList<>())) {
            try {
                out.add(model.cast(model.getConstructors()[0].newInstance(d)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    // Each factory has one static void method taking its delegate interface.
    private void initFactory(Class<?> factory) {
        for (Method m : factory.getDeclaredMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (Modifier.isStatic(m.getModifiers()) && m.getReturnType() == void.class
                    && p.length == 1 && p[0].isInterface()) {
                try {
                    m.invoke(null, delegate(p[0], null));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private Object delegate(Class<?> type, Object options) {
        final Map<String, Object> values = new HashMap<>();
        if (options != null) {
            for (Method m : options.getClass().getMethods()) {
                String n = m.getName();
                if (m.getParameterTypes().length == 0 && m.getDeclaringClass() != Object.class
                        && (n.startsWith("get") || n.startsWith("is"))) {
                    try {
                        values.put(n.substring(n.startsWith("is") ? 2 : 3), m.invoke(options));
                    } catch (ReflectiveOperationException ignored) {
                        // getters that fail are left unseeded
                    }
                }
            }
        }
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) {
                String n = m.getName();
                Object[] a = args == null ? new Object[0] : args;
                if (n.equals("equals")) return proxy == a[0];
                if (n.equals("hashCode")) return System.identityHashCode(proxy);
                if (n.equals("toString")) return type.getSimpleName() + values;
                // The position is kept at once, with no animation, and a given callback never
                // runs, unlike Google Maps.
                if (n.equals("moveCamera") || n.startsWith("animateCamera")) {
                    Object position = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    if (position instanceof CameraPosition) camera = (CameraPosition) position;
                    return null;
                }
                if (n.startsWith("add") && a.length == 1 && m.getReturnType().isInterface()) {
                    Object child = delegate(m.getReturnType(), a[0]);
                    // Objects are never dropped, so clear() and remove() leave them in
                    // getMarkers() and getPolylines(), unlike Google Maps.
                    added.computeIfAbsent(a[0].getClass(), k -> new ArrayList<>()).add(child);
                    return child;
                }
                if (m.getReturnType() == IObjectWrapper.class) {
                    // Factory results: a LatLng becomes a CameraPosition, anything else is kept as given.
                    if (a.length > 0 && a[0] instanceof LatLng) {
                        // Without a zoom this gives zoom 0, where Google Maps keeps the current
                        // zoom.
                        float zoom = a.length > 1 ? (Float) a[1] : 0f;
                        return ObjectWrapper.wrap(CameraPosition.fromLatLngZoom((LatLng) a[0], zoom));
                    }
                    // Other updates, such as bounds or zoom steps, leave the camera unchanged
                    // here, while Google Maps moves it.
                    return ObjectWrapper.wrap(a.length == 1 ? a[0] : a);
                }
                if (n.startsWith("set") && a.length == 1) {
                    values.put(n.substring(3), a[0]);
                    return null;
                }
                String key = n.startsWith("is") ? n.substring(2) : n.startsWith("get") ? n.substring(3) : null;
                if (key != null && a.length == 0 && values.containsKey(key)) return values.get(key);
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == float.class) return 0f;
                if (r == double.class) return 0d;
                if (r == long.class) return 0L;
                if (r.isInterface() && !n.equals("asBinder")) {
                    Object child = delegate(r, null);
                    if (key != null) values.put(key, child);
                    return child;
                }
                return null;
            }
        };
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
