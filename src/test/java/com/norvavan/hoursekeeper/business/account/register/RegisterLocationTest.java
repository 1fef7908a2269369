/*
 * Registers an account through the register screen against a BackendServer and checks which
 * address the account gets from the phone's location. The address given to LocationClient is
 * static and set by a test, so @After resets it to null before the next test; the signed-in user
 * is reset in @Before for the same reason. register() runs the whole SMS-code flow and asserts
 * that the main screen opened, so each test only sets up the location and then inspects the stored
 * user.
 */
package com.norvavan.hoursekeeper.business.account.register;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.LocationClient;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone's location (Baidu location stand-in) goes with the registration as the account's address and city code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLocationTest {

    private static final String PHONE = "13100131000";
    private BackendServer server;

    @Before
    public void startBackend() {
        server = Backend.start();
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
    }

    @After
    public void stopBackend() {
        // Clears the static address so the no-location test cannot register one left over from the
        // other test.
        LocationClient.setAddressOfLocation(null);
        server.stop();
    }

    private void register() {
        RegisterActivity register = Phone.launch(RegisterActivity.class);
        register.mDataBinding.phoneInput.setText(PHONE);
        register.mDataBinding.getSmsText.performClick();
        Phone.waitFor(() -> server.lastSmsCode(PHONE) != null);
        register.mDataBinding.phoneCodeInput.setText(server.lastSmsCode(PHONE));
        register.mDataBinding.passwordInput.setText("secret1");
        register.mDataBinding.serviceCheckbox.setChecked(true);
        register.mDataBinding.registerText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAddressAndCityCodeOfThePhonesLocationAreRegistered() {
        Context app = RuntimeEnvironment.getApplication();
        // The permission, an enabled GPS provider and a simulated fix are all in place before
        // registering, and the Address set on LocationClient is the address for that location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.93);
        shadowOf(locations).simulateLocation(here);
        Address address = new Address(Locale.CHINA);
        address.setCountryCode("CN");
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        address.setPostalCode("518000");
        LocationClient.setAddressOfLocation(address);

        register();
        // Admin area, locality and sub-locality are joined with no separator into the address, and
        // the postal code becomes the address code.
        assertEquals("广东省深圳市南山区", AntsApplication.getUserInfo().getUserAddress());
        assertEquals("518000", AntsApplication.getUserInfo().getUserAddressCode());
    }

    @Test
    public void withoutAKnownLocationTheRegistrationGoesThroughWithNoAddress() {
        // No permission, fix or address is set here. Registration must still succeed and the
        // address must be null or empty; the assert message shows any value that was found.
        register();
        assertTrue(AntsApplication.isLoggedIn());
        String address = AntsApplication.getUserInfo().getUserAddress();
        assertTrue(address, address == null || address.isEmpty());
    }
}
