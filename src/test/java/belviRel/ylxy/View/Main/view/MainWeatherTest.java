/*
 * Checks that a location fix turns into weather text and an icon on the main screen, and that the
 * next start shows the same weather with no fix at all. A shadow Geocoder answers every address
 * lookup with one fixed locality. The first activity gets a simulated GPS fix and waits for the
 * weather row to fill. It is then torn down, and the last-known location is cleared, so a second
 * activity can only show what the first run stored.
 */
package belviRel.ylxy.View.Main.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import belviRel.ylxy.R;
import belviRel.ylxy.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering the shadow here makes every Geocoder the app creates during this test use
 * CityGeocoder instead of a real lookup.
 */
@Config(shadows = MainWeatherTest.CityGeocoder.class)
public class MainWeatherTest extends ServerTest {

    /** The app asks a new Geocoder each time; this one names the city of every fix. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Ignores the coordinates and the max count and always returns a one-element list, so the
         * city text depends on nothing but this shadow.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("广州");
            return Collections.singletonList(a);
        }
    }

    /**
     * Reads every text under the parent of tv_weather, so the list holds that view and its
     * siblings in layout order; the assertions expect three entries.
     */
    private static List<String> weather(MainActivity a) {
        return texts((View) a.findViewById(R.id.tv_weather).getParent());
    }

    /**
     * Returns the resource id the icon drawable was created from, or 0 when the ImageView has no
     * drawable, so a missing icon fails the equality check instead of throwing.
     */
    private static int icon(MainActivity a) {
        Drawable d = ((ImageView) a.findViewById(R.id.img_weather_icon)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void fixShowsWeatherThatTheNextStartShowsFromCache() {
        // the weather service is asked over https alone: plain http reaches no server in this test
        System.setProperty("http.proxyPort", "1");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = first.get();
        // Before any fix, all three weather texts are empty.
        assertEquals(Arrays.asList("", "", ""), weather(a));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.26);
        shadowOf(lm).simulateLocation(fix);
        // Waits on index 1, the temperature text, as the sign that the weather answer has arrived.
        waitFor(() -> !weather(a).get(1).isEmpty());
        assertEquals(Arrays.asList("小雨", "29℃", "广州"), weather(a));
        assertEquals(R.drawable.ic_weather_12, icon(a));
        // Full teardown, so the next build is a fresh start and not a resume of this instance.
        first.pause().stop().destroy();

        // With no last-known location, the second start cannot get a new fix, so the values below
        // must come from what the first run stored.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MainActivity b = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("小雨", "29℃", "广州"), weather(b));
        assertEquals(R.drawable.ic_weather_12, icon(b));
    }
}
