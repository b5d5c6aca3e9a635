/*
 * Tests the shipping-address pages: adding an address through the area dialog, checking required
 * fields and phone length, editing and deleting, making an address the default, filling the region
 * from GPS or from a scanned door-plate code, picking a backup area code, and handing an address
 * back to checkout over EventBus. start brings up a fresh server and signs in before every test,
 * and stop drains the main looper, stops the server and clears sticky EventBus events. Results are
 * read back from the server with addressNamed or getAddresses, so they do not depend on what the
 * list happens to show. The list is opened with true for managing addresses and with false for
 * picking one for checkout.
 */
package com.lanvozo.module_user;

import static com.lanvozo.module_main.AppHost.nextStarted;
import static com.lanvozo.module_main.AppHost.texts;
import static com.lanvozo.module_main.AppHost.waitFor;
import static com.lanvozo.module_user.UserScreens.api;
import static com.lanvozo.module_user.UserScreens.nextTap;
import static com.lanvozo.module_user.UserScreens.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.module_common.entity.Address;
import com.lanvozo.module_common.entity.MessageEvent;
import com.lanvozo.module_common.router.AppRouter;
import com.lanvozo.module_common.ui.activity.MyCaptureActivity;
import com.lanvozo.module_main.AppHost;
import com.lanvozo.module_user.ui.activity.address.AddAddressActivity;
import com.lanvozo.module_user.ui.activity.address.AreaCodeActivity;
import com.lanvozo.module_user.ui.activity.address.ShippingAddressActivity;
import com.lanvozo.module_user.ui.widget.ChooseAreaDialog;
import com.lanvozo.module_user.ui.widget.ScanAddressErrDialog;
import com.google.zxing.client.android.Intents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressTest {
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn("ama@mail.example", "secret123");
    }

    @After
    public void stop() {
        // Runs what the clicks left queued (ButterKnife enables clicks again from the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Returns the first server address whose consignee name equals the given name, or null if
     * there is none. name.equals also copes with addresses whose name is null.
     */
    private static Address addressNamed(String name) {
        for (Address address : api().getAddresses().blockingFirst().getData()) {
            if (name.equals(address.getName())) {
                return address;
            }
        }
        return null;
    }

    /** Opens the add page from the list and fills it: consignee, phone, the region picked in the area dialog, street. */
    private static AddAddressActivity fillNewAddress(ShippingAddressActivity list, String name, String phone) {
        list.findViewById(R.id.btn_add).performClick();
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, nextStarted(AddAddressActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.et_consignee)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        add.findViewById(R.id.tv_region).performClick();
        // The area dialog is added under an empty tag, so it is found by that tag once it is
        // attached.
        waitFor("the area dialog", () -> add.getSupportFragmentManager().findFragmentByTag("") != null);
        ChooseAreaDialog dialog = (ChooseAreaDialog) add.getSupportFragmentManager().findFragmentByTag("");
        RecyclerView areas = dialog.requireView().findViewById(R.id.rv_area);
        // The only country is picked by itself; then a province and a city.
        row(areas, "Greater Accra").performClick();
        row(areas, "Accra").performClick();
        TextView region = add.findViewById(R.id.tv_region);
        // The region label joins country, province and city with slashes once the city has been
        // picked.
        waitFor("the chosen region", () -> "Ghana/Greater Accra/Accra".contentEquals(region.getText()));
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("4 Ring Road");
        return add;
    }

    @Test
    public void anAddressAddedIsListedAndCanBeMadeDefault() {
        AppRouter.openShippingAddress(true);
        ActivityController<ShippingAddressActivity> controller =
                Robolectric.buildActivity(ShippingAddressActivity.class, nextStarted(ShippingAddressActivity.class)).setup();
        ShippingAddressActivity list = controller.get();
        waitFor("the seeded address", () -> texts(list).contains("12 Oxford Street"));

        AddAddressActivity add = fillNewAddress(list, "Kojo Asante", "201234567");
        // The home tag is saved as tag "1", as checked below.
        add.findViewById(R.id.cb_home).performClick();
        add.findViewById(R.id.btn_save).performClick();
        waitFor("the saved address", add::isFinishing);

        Address saved = addressNamed("Kojo Asante");
        // The stored complete address holds the province and city, without the country.
        assertEquals("Greater Accra, Accra", saved.getCompleteAddress());
        assertEquals("1", saved.getTag());
        assertEquals("0", saved.getIsDefault());
        // Pausing and resuming makes the list show the new address, so its row can be found.
        controller.pause().resume();
        row(list.findViewById(R.id.rv_address), "4 Ring Road").findViewById(R.id.ll_set_default).performClick();
        waitFor("the new default", () -> "1".equals(addressNamed("Kojo Asante").getIsDefault()));
        // Making one address the default clears the flag on the address that held it before.
        assertEquals("0", addressNamed("Ama Mensah").getIsDefault());
    }

    @Test
    public void anAddressIsSavedOnlyWithEveryRequiredFieldAndAValidPhone() {
        AppRouter.openShippingAddress(true);
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class, nextStarted(ShippingAddressActivity.class)).setup().get();
        AddAddressActivity add = fillNewAddress(list, "Kojo Asante", "2012345");

        add.findViewById(R.id.btn_save).performClick();
        // With every field filled, a phone this short is refused with the valid-number toast; a
        // 9-digit number is accepted in the other tests.
        assertEquals(add.getString(R.string.enter_valid_number), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_detail_address)).setText("");
        // Save is only enabled while every required field has text; emptying the street turns it
        // off, and filling it again turns it back on.
        assertFalse(add.findViewById(R.id.btn_save).isEnabled());
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("4 Ring Road");
        assertTrue(add.findViewById(R.id.btn_save).isEnabled());
        // The refused save stored nothing on the server.
        assertEquals(null, addressNamed("Kojo Asante"));
    }

    @Test
    public void anEditedAddressKeepsItsIdAndADeletedOneIsGone() {
        AppRouter.openShippingAddress(true);
        ActivityController<ShippingAddressActivity> controller =
                Robolectric.buildActivity(ShippingAddressActivity.class, nextStarted(ShippingAddressActivity.class)).setup();
        row(controller.get().findViewById(R.id.rv_address), "12 Oxford Street").findViewById(R.id.iv_edit).performClick();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, nextStarted(AddAddressActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("14 Oxford Street");
        // Picks a custom tag, types its text and confirms it, which replaces the preset tag.
        edit.findViewById(R.id.tv_custom).performClick();
        ((EditText) edit.findViewById(R.id.et_content)).setText("Stall");
        edit.findViewById(R.id.tv_operate).performClick();
        nextTap(edit.findViewById(R.id.btn_save));
        waitFor("the updated address", edit::isFinishing);

        List<Address> addresses = api().getAddresses().blockingFirst().getData();
        // Editing updated the one existing record in place: same id a1, new street, custom text in
        // tagEditor and an empty preset tag.
        assertEquals(1, addresses.size());
        assertEquals("a1", addresses.get(0).getId());
        assertEquals("14 Oxford Street", addresses.get(0).getAddress());
        assertEquals("Stall", addresses.get(0).getTagEditor());
        assertEquals("", addresses.get(0).getTag());

        controller.pause().resume();
        row(controller.get().findViewById(R.id.rv_address), "14 Oxford Street").findViewById(R.id.iv_edit).performClick();
        AddAddressActivity delete = Robolectric.buildActivity(AddAddressActivity.class, nextStarted(AddAddressActivity.class)).setup().get();
        // On a page opened for an existing address, the title bar's right text deletes it once the
        // dialog is confirmed.
        delete.getRightText().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("the deleted address", delete::isFinishing);
        assertTrue(api().getAddresses().blockingFirst().getData().isEmpty());
    }

    private static AddAddressActivity openNewAddress() {
        // A null address opens the add page for a new address rather than for editing.
        AppRouter.openAddAddress((Address) null);
        return Robolectric.buildActivity(AddAddressActivity.class, nextStarted(AddAddressActivity.class)).setup().get();
    }

    @Test
    public void theGpsRegionIsFilledOnceTheLocationPermissionIsGranted() {
        AddAddressActivity add = openNewAddress();
        LocationManager locations = (LocationManager) add.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and given a fix before the tap, so a location is there when
        // the permission result arrives.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(5.67);
        here.setLongitude(-0.02);
        shadowOf(locations).simulateLocation(here);

        add.findViewById(R.id.iv_location).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(add).getLastRequestedPermission();
        // Robolectric shows no permission dialog, so the test grants the requested permissions
        // itself and delivers the result with the same request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        add.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        TextView region = add.findViewById(R.id.tv_region);
        // The region is filled from the simulated coordinates.
        waitFor("the region of the place", () -> "Ghana/Greater Accra/Tema".contentEquals(region.getText()));
    }

    @Test
    public void aDoorPlateCodeFillsTheStreetAndRegionAndAnyOtherCodeIsRefused() {
        AddAddressActivity add = openNewAddress();
        add.findViewById(R.id.iv_scan_qr).performClick();
        // The scan button starts the capture activity for a result.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());

        // A scanned text that is not a door-plate code brings up the scan error dialog and fills
        // nothing.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "hello"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ScanAddressErrDialog);

        // A door-plate code has the form "Address:<street>,Map:<link with query=lat,lng>"; the
        // street goes into the street field and the coordinates decide the region.
        String plate = "Address:9 Prempeh Street,Map:https://maps.example/?query=6.69,-1.62";
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, plate));
        assertEquals("9 Prempeh Street", ((EditText) add.findViewById(R.id.et_detail_address)).getText().toString());
        TextView region = add.findViewById(R.id.tv_region);
        waitFor("the region of the door plate", () -> "Ghana/Ashanti/Kumasi".contentEquals(region.getText()));

        ((EditText) add.findViewById(R.id.et_consignee)).setText("Kojo Asante");
        ((EditText) add.findViewById(R.id.et_phone)).setText("201234567");
        add.findViewById(R.id.btn_save).performClick();
        waitFor("the saved address", add::isFinishing);
        // The city code saved with the address is the one of the region taken from the door plate.
        assertEquals("GH-AH-KUM", addressNamed("Kojo Asante").getCityCode());
        assertEquals("9 Prempeh Street", addressNamed("Kojo Asante").getAddress());
    }

    @Test
    public void theBackupPhoneTakesTheAreaCodeChosenFromTheList() {
        AddAddressActivity add = openNewAddress();
        add.findViewById(R.id.tv_backup_area_code).performClick();
        AreaCodeActivity codes = Robolectric.buildActivity(AreaCodeActivity.class, nextStarted(AreaCodeActivity.class)).setup().get();
        row(codes.findViewById(R.id.rv_area_code), "Nigeria 234").performClick();
        // Picking a code closes the code list.
        assertTrue(codes.isFinishing());
        waitFor("the chosen code", () -> "234".contentEquals(((TextView) add.findViewById(R.id.tv_backup_area_code)).getText()));
        // Only the backup phone's code changes; the main phone's code stays 233.
        assertEquals("233", ((TextView) add.findViewById(R.id.tv_area_code)).getText().toString());
    }

    @Test
    public void anAddressPickedForCheckoutIsHandedBackAndClosesTheList() {
        // Registered before the list opens, so the address is received when the row is clicked.
        AddressPick pick = new AddressPick();
        EventBus.getDefault().register(pick);
        // false opens the list for picking, where a row click hands the address back and closes
        // the list instead of managing it.
        AppRouter.openShippingAddress(false);
        ShippingAddressActivity list = Robolectric.buildActivity(ShippingAddressActivity.class, nextStarted(ShippingAddressActivity.class)).setup().get();
        row(list.findViewById(R.id.rv_address), "12 Oxford Street").performClick();
        // Unregistered right after the click, so the subscriber does not stay on the shared
        // EventBus after this test.
        EventBus.getDefault().unregister(pick);

        assertEquals("a1", pick.address.getId());
        assertTrue(list.isFinishing());
    }

    /** Receives the address the list hands back. */
    public static class AddressPick {
        /**
         * The last address received; null until an "address" event arrives.
         */
        Address address;

        @Subscribe
        public void onEvent(MessageEvent event) {
            // Other message types posted on the bus are ignored.
            if ("address".equals(event.getType())) {
                address = (Address) event.getObject();
            }
        }
    }
}
