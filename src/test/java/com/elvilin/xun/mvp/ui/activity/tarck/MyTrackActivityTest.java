/*
 * Opens a friend's movement track on the map and checks how many seeded points are drawn, first
 * for the default window and then for the one-hour preset. trackPoints counts points by reflection
 * on the screen's private mkalmanPolyline field, so it depends on that field's name and on the
 * field holding a Polyline once loading is done. openTrack logs in, taps the track icon of a
 * friend-strip entry and settles before returning the screen.
 */
package com.elvilin.xun.mvp.ui.activity.tarck;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.elvilin.xun.AppTestCase;
import com.elvilin.xun.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyTrackActivityTest extends AppTestCase {

    private static int trackPoints(MyTrackActivity track) {
        try {
            Field line = MyTrackActivity.class.getDeclaredField("mkalmanPolyline");
            line.setAccessible(true);
            return ((Polyline) line.get(track)).getPoints().size();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so the test fails plainly instead of
            // declaring checked exceptions.
            throw new AssertionError(e);
        }
    }

    /** Logged in as mobile, opens the track of the strip's entry. */
    private MyTrackActivity openTrack(String mobile, int entry) throws Exception {
        startMain();
        logInAs(mobile);
        click(friendStrip(2).getChildAt(entry).findViewById(R.id.iv_item_tracks));
        MyTrackActivity track = next(MyTrackActivity.class);
        settle();
        return track;
    }

    @Test
    public void aFriendsTrackOverTheShownWindow() throws Exception {
        MyTrackActivity track = openTrack("13800000002", 1);
        assertEquals("13800000001", ((TextView) track.findViewById(R.id.tv_title)).getText().toString());
        // the seed's points of the last five hours, not the one six hours old
        assertEquals(3, trackPoints(track));
        // Exactly one screen marker is drawn along with the line.
        assertEquals(1, ((MapView) track.findViewById(R.id.mapView)).getMap().getMapScreenMarkers().size());

        // Replaying the track keeps the line at the same three points.
        click(track.findViewById(R.id.go_track));
        settle();
        assertEquals(3, trackPoints(track));

        // The static jump opens another track screen, titled with the mobile it is given.
        MyTrackActivity.jump(track, "13800000001");
        assertEquals("13800000001", ((TextView) next(MyTrackActivity.class).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPresetShowsThatManyHoursBackFromNow() throws Exception {
        MyTrackActivity track = openTrack("13800000002", 1);
        RecyclerView presets = laidOut(track.findViewById(R.id.recyclerView));
        click(presets.getChildAt(0));   // 近1小时: the seed's point of half an hour ago alone
        // Polled because the line changes only once the new window's points arrive.
        waitUntil(() -> trackPoints(track) == 1);
        SimpleDateFormat label = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Both labels are parsed to the minute; for the one-hour preset they lie 60 × 60 × 1000 =
        // 3,600,000 ms apart.
        long start = label.parse(((TextView) track.findViewById(R.id.start_time)).getText().toString()).getTime();
        long end = label.parse(((TextView) track.findViewById(R.id.end_time)).getText().toString()).getTime();
        assertEquals(60 * 60 * 1000, end - start);
        // Laid out again so the rows rebind: the tapped preset gets the checked shape and another
        // preset keeps the normal one.
        laidOut(presets);
        assertEquals(R.drawable.shape_optimize_check, shadowOf(presets.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_optimize_normal, shadowOf(presets.getChildAt(2).getBackground()).getCreatedFromResId());
    }
}
