/*
 * Robolectric tests check that the app's compiled resources and manifest agree with the code that
 * uses them. The first test walks both R classes by reflection and asks the resource table to name
 * each id back. The second inflates the progress dialog layout and compares its text and size with
 * the string and dimension resources. The third resolves the launcher intent from the manifest,
 * starts that activity, and checks its class, title and themes.
 */
package com.cynelia.Flowerofdreamland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * All tests share the Robolectric application, which loads the packaged resources and
     * manifest.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdOfBothRClassesNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.cynelia.Flowerofdreamland.resources.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field field : type.getFields()) {
                    // Fields are static, so the receiver is null.
                    int id = field.getInt(null);
                    assertEquals(field.toString(), type.getSimpleName(), app.getResources().getResourceTypeName(id));
                    // Entry names may contain dots that become underscores in field names, so a
                    // style named A.B appears as the field A_B.
                    assertEquals(field.toString(), field.getName(), app.getResources().getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void progressDialogShowsTheWaitingText() {
        View dialog = LayoutInflater.from(app).inflate(R.layout.progress_dialog, null);
        TextView message = dialog.findViewById(R.id.message);
        assertEquals(app.getString(R.string.IDS_SAPPS_BODY_WAITING_ING), message.getText().toString());
        // Both values are pixels after density scaling, and a zero delta demands an exact match.
        assertEquals(app.getResources().getDimension(R.dimen.page_loading_textview_textsize), message.getTextSize(), 0f);
        assertNotNull(dialog.findViewById(R.id.body));
    }

    @Test
    public void launcherStartsThePlayerActivity() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives create, start and resume, so the title and theme are in place before the
        // asserts.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(com.unity3d.player.UnityPlayerActivity.class, activity.getClass());
        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
        // The activity's own theme and the application theme are checked separately, so each must
        // be declared in the manifest.
        assertEquals(R.style.UnityThemeSelector, app.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource());
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
    }
}
