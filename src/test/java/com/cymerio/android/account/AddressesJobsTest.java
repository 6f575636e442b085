package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;
import static com.cymerio.android.account.Acct.*;

import android.widget.EditText;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.ShopRunner;
import com.cymerio.android.section.shop.ShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Addresses: the list, add one (county, locality, postal code), edit it, delete it, then a pickup point; each form saved with a field empty shows its error, read in Light and Dark. */
@RunWith(ShopRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddressesJobsTest {

    @Test
    public void addEditDeleteAnAddressThenAPickupPoint() {
        Device d = new Device().register("secret123").address("Str. Lalelelor 1");
        ShopActivity[] a = new ShopActivity[1];
        startLoggedInAs(a, d.email);
        accountTab(a[0]);
        tap(R.id.accountMenuAddresses);
        awaitText("Str. Lalelelor 1", true);
        png("addresses");

        tap(R.id.address_list_fab);
        tap(R.id.address_list_fab_add_address);
        typeIn(string(R.string.address_phone_label), "0733111222");
        typeIn(string(R.string.address_county_label), "Clu");
        tapText("Cluj");
        // the county's localities open below it
        tapText("Cluj-Napoca");
        typeIn(string(R.string.address_street_label), "Str. Memorandumului 5");
        typeIn(string(R.string.address_zipcode_label), "400001");
        png("address-add");
        tap(R.id.save);
        await("the address is saved", () -> d.get("/customer/address").contains("Str. Memorandumului 5"));
        awaitText("Str. Memorandumului 5", true);

        // edit it: the postal code looked up by its street
        String cluj = "Str. Memorandumului 5, Cluj-Napoca, Cluj, Zip code 40000";
        optionsOf(cluj + 1);
        tapText("Edit");
        AppRunner.click(field(string(R.string.address_zipcode_label)).findViewById(R.id.fdSuggestionRightImage));
        await(R.id.street_input);
        png("zipcode-lookup");
        tapIn(R.id.street_input);
        tapText("Park Lane 1-99");
        png("zipcode-lookup-street");
        tap(R.id.save_button);
        awaitText(string(R.string.address_zipcode_label));
        png("address-edit");
        tap(R.id.save);
        await("the street's postal code is saved", () -> d.get("/customer/address").contains("\"zipcode\":\"400003\""));

        optionsOf(cluj + 3);
        tapText("Delete");
        await("the address is deleted", () -> !d.get("/customer/address").contains("Str. Memorandumului 5"));
        await("the list drops it", () -> texts().stream().noneMatch(t -> t.contains("Str. Memorandumului 5")));

        // a pickup point: the county, then one of its points
        tap(R.id.address_list_fab);
        tap(R.id.address_list_fab_add_pickup_point);
        pickClujPoint(R.id.editPickupPoint_pickupPointBtn);
        type(R.id.editPickupPoint_phoneInput, "733111222");
        png("pickup-edit");
        tap(R.id.editPickupPoint_saveBtn);
        await("the pickup point is saved", () -> d.get("/customer/address").contains("Pickup Office Cluj"));
        String point = "Ana Pop | +40733111222";
        awaitText(point);
        png("addresses-pickup");

        // opened again, its phone shows whole beside the prefix, and Save without a change keeps it
        AppRunner.click(rowOf(point).findViewById(R.id.atom_address_item_more));
        tapText("Edit");
        EditText phone = (EditText) await(R.id.editPickupPoint_phoneInput);
        await("the phone shows its nine digits", () -> phone.getText().toString().equals("733111222"));
        png("pickup-edit-again");
        tap(R.id.editPickupPoint_saveBtn);
        awaitText(point);
        await("the stand-in keeps the whole phone", () -> d.get("/customer/address").contains("\"phone\":\"+40733111222\""));

        // Save with the new address empty, then the pickup point without its phone: each form's error reads on what is drawn under it, in Light and in Dark
        for (boolean dark : new boolean[] {false, true}) {
            ShopActivity s = dark ? chooseDarkTheme(a[0]) : a[0];
            accountTab(s);
            tap(R.id.accountMenuAddresses);
            tap(R.id.address_list_fab);
            tap(R.id.address_list_fab_add_address);
            errorReads(s, R.id.save, string(R.string.field_required_error), dark ? "address-empty-dark" : "address-empty");
            AppRunner.click(rowOf(point).findViewById(R.id.atom_address_item_more));
            tapText("Edit");
            type(R.id.editPickupPoint_phoneInput, "");
            errorReads(s, R.id.editPickupPoint_saveBtn, string(R.string.localization_errorMessages_400_INVALID_VALUE), dark ? "pickup-empty-dark" : "pickup-empty");
        }
    }

    /** Save with a field empty: its error shows and reads; then back to the list. */
    private static void errorReads(ShopActivity s, int save, String error, String png) {
        tap(save);
        awaitText(error);
        png(png);
        reads((android.widget.TextView) text(error));
        s.onBackPressed();
        await(R.id.address_list_fab);
    }

    /** Opens the options of the address row showing this text. */
    private static void optionsOf(String address) {
        AppRunner.click(rowOf(address).findViewById(R.id.address_item_more));
        settle();
    }

    /** Taps the text field of this suggestion input. */
    private static void tapIn(int id) {
        EditText e = await(id).findViewById(R.id.fdSuggestionInputView);
        AppRunner.click(e);
        e.requestFocus();
        settle();
    }
}
