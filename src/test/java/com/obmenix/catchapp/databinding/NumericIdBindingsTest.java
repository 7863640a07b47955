package com.obmenix.catchapp.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.obmenix.catchapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The committed bindings hold their layout and view ids as numbers: public.xml must pin each to
 * the layout and view that carries it, or inflate() throws "Missing required view".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumericIdBindingsTest {

  @Test
  public void numericIdBindingsInflate() {
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    FragmentMarkerDetailsBinding details = FragmentMarkerDetailsBinding.inflate(inflater);
    assertEquals(R.id.vehicleName, details.tvDescription.getId());

    // Both location banners and the library-R id txtTitle are bound inside this one.
    FragmentNewVehicleBinding newVehicle = FragmentNewVehicleBinding.inflate(inflater);
    assertEquals(R.id.actionBanner, newVehicle.actionBanner.getRoot().getId());

    FragmentAccountsBinding accounts = FragmentAccountsBinding.inflate(inflater);
    assertEquals(R.id.rowAccount, accounts.rowAccount.getRoot().getId());
  }
}
