/*
 * Tests DBManagerPoisNotification on Robolectric's application context. Its read methods hand
 * their result to a listener, so answer() makes the call, waits with waitFor, and returns what the
 * listener got. poi() builds rows with timestamp 1000 plus the poi id. The tests cover saving by
 * two routes, counting, listing, lookup by resort and group, replacement by poi id, deletion and
 * clearing.
 */
package com.syrivan.skitudelibrary.databaseroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.syrivan.skitudelibrary.Waiting.waitFor;

import android.content.Context;

import com.syrivan.skitudelibrary.databaseroom.poisnotification.DBManagerPoisNotification;
import com.syrivan.skitudelibrary.databaseroom.poisnotification.objects.Pois_Notification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class PoisNotificationStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs a call whose listener answers on the UI thread, and waits for the answer there. */
    private static <T> T answer(Consumer<Consumer<T>> call) throws InterruptedException {
        // The value is boxed in a one-element array so that a null answer, such as a failed find,
        // still marks the call as done; a bare reference would stay null and waitFor would time
        // out.
        AtomicReference<Object[]> result = new AtomicReference<>();
        call.accept(value -> result.set(new Object[]{value}));
        waitFor(() -> result.get() != null);
        @SuppressWarnings("unchecked") T value = (T) result.get()[0];
        return value;
    }

    private static Pois_Notification poi(int idPoi, int idResort, String group) {
        Pois_Notification poi = new Pois_Notification();
        poi.setIdPoi(idPoi);
        poi.setIdResort(idResort);
        // Gives each row a distinct timestamp, e.g. poi 11 gets 1011.
        poi.setTimestamp(1000L + idPoi);
        poi.setMessage_group(group);
        return poi;
    }

    private int count() throws InterruptedException {
        // The explicit type argument is needed because T can't be inferred from the lambda alone.
        return this.<Integer>answer(l -> DBManagerPoisNotification.getNumPoiNotifications(context, l::accept));
    }

    private Pois_Notification find(String idResort, String group) throws InterruptedException {
        return answer(l -> DBManagerPoisNotification.getNotification(context, idResort, group, l::accept));
    }

    @Test
    public void storesListsCountsAndFinds() throws Exception {
        // The arguments are resort, poi, timestamp and group, as the lookup below shows: resort
        // "1" with group "lifts" yields poi 10 with timestamp 1010.
        DBManagerPoisNotification.insertGeofenceToDB(context, 1, 10, 1010L, "lifts");
        assertEquals(true, answer(l -> DBManagerPoisNotification.savePoisNotifications(context,
                Arrays.asList(poi(11, 1, "snow"), poi(12, 2, "lifts")), () -> l.accept(true))));
        // No callback is passed, so nothing waits for this save; the count below is expected to
        // run after it.
        DBManagerPoisNotification.savePoisNotifications(context, Arrays.asList(poi(13, 2, "food")), null);

        // 4 = the geofence row + the two saved above + this one.
        assertEquals(4, count());
        List<Pois_Notification> all = answer(l -> DBManagerPoisNotification.getAllPoisNotifications(context, l::accept));
        assertEquals(4, all.size());
        assertEquals(4, this.<List<Pois_Notification>>answer(l -> DBManagerPoisNotification.getPoiNotification(context, l::accept)).size());
        assertEquals(true, answer(l -> DBManagerPoisNotification.existsPoiNotification(context, 11, l::accept)));
        Pois_Notification found = find("1", "lifts");
        assertEquals(10, found.getIdPoi());
        assertEquals(1010L, found.getTimestamp());
    }

    @Test
    public void replacesDeletesAndEmpties() throws Exception {
        DBManagerPoisNotification.insertGeofenceToDB(context, 1, 10, 1010L, "lifts");
        DBManagerPoisNotification.insertGeofenceToDB(context, 3, 10, 2020L, "snow");
        // The tests expect one row per poi id: the second insert for poi 10 replaced the first, so
        // only poi 10 (resort 3) and poi 11 remain, hence 2.
        DBManagerPoisNotification.insertGeofenceToDB(context, 1, 11, 1011L, null);
        assertEquals(2, count());
        assertNull(find("1", "lifts"));
        assertEquals(2020L, find("3", "snow").getTimestamp());
        // A row stored with a null group is not expected to be found by a lookup with a null
        // group.
        assertNull(find("1", null));

        DBManagerPoisNotification.deletePoi(context, 10);
        assertEquals(false, answer(l -> DBManagerPoisNotification.existsPoiNotification(context, 10, l::accept)));
        // deletePoi isn't awaited; the reads after it are expected to see the row gone, leaving
        // only poi 11.
        assertEquals(1, count());

        DBManagerPoisNotification.removeAllPoisNotifications(context);
        assertEquals(0, count());
        assertEquals(0, this.<List<Pois_Notification>>answer(l -> DBManagerPoisNotification.getAllPoisNotifications(context, l::accept)).size());
    }
}
