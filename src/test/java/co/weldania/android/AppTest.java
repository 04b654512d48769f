/*
 * Base for the app's Robolectric tests. It fails any test during which RxJava reported an error
 * that no subscriber handled, and it provides helpers. These helpers add users with car metadata,
 * grant permissions, fix the device location, show a fragment in CarFragmentActivity and open the
 * activity an intent asks for. Work posted to the main looper only runs when idle() is called, so
 * nextStarted idles first.
 */
package co.weldania.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import co.weldania.android.app.CarFragmentActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;

/**
 * The app as it starts, with helpers that put data on the chat server and the device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<CarFragmentActivity> shown;
    /**
     * Filled by the RxJava error handler during one test and checked after it.
     */
    private final List<Throwable> crashes = new ArrayList<>();

    /**
     * On a device an error that reaches no subscriber's handler ends the app.
     */
    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
    }

    @After
    public void noCrashes() {
        // Reset comes before the assertion, so a failing test does not leave this handler in place
        // for the next one.
        RxJavaPlugins.reset();
        // Comparing with an empty list makes a failure print the collected throwables.
        Assert.assertEquals(new ArrayList<>(), crashes);
    }

    protected static User user(String name, String plate, String brand, String avatarURL) {
        // Each user gets a fresh random id, so tests may reuse a name without clashing.
        User user = ChatSDK.db().add(new User(UUID.randomUUID().toString(), name, avatarURL));
        // These meta keys hold the plate and brand that the user rows and driver card show; null
        // leaves them unset.
        user.setMetaString("license-number", plate);
        user.setMetaString("car-brand", brand);
        return user;
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    protected void setDeviceLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    protected CarFragmentActivity show(Class<?> fragmentClass) {
        // setup() runs the activity through create, start, resume and visible. The controller is
        // kept in shown so tests can drive later lifecycle steps.
        shown = Robolectric.buildActivity(CarFragmentActivity.class, CarFragmentActivity.intent(app, fragmentClass, "title")).setup();
        return shown.get();
    }

    /**
     * Starts the activity that an intent of the app asks for.
     */
    protected static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    protected Intent nextStarted() {
        // Idling first lets posted work that starts an activity run, so its intent is recorded
        // before it is read.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
