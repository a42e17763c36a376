package ch.android.tca.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import ch.android.api.ui.MonsterHpView;
import ch.android.tca.draw.GameSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class MainActivityStartTest {

    @Test
    public void startBuildsTheWholeLayoutWithoutMissingResources() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5551234");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        List<Class<?>> shown = new ArrayList<Class<?>>();
        collect(activity.getWindow().getDecorView(), shown);
        assertTrue(shown.contains(GameSurfaceView.class));
        assertTrue(shown.contains(TcaUi.class));
        assertTrue(shown.contains(MonsterHpView.class));

        List<String> errors = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.type >= Log.ERROR) {
                errors.add(item.tag + ": " + item.msg);
            }
        }
        assertEquals(new ArrayList<String>(), errors);
    }

    private static void collect(View view, List<Class<?>> shown) {
        shown.add(view.getClass());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
