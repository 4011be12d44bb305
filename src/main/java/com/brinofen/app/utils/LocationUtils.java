/*
 * Needs either location permission. It takes the newest last-known fix across the enabled
 * providers, reverse-geocodes it with the Chinese locale, and stores four address fields. Missing
 * fields are stored as empty strings. Any failure along the way returns early and leaves the
 * stored values untouched.
 */
package com.brinofen.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.brinofen.app.application.ZinTaoApplication;

import java.util.List;
import java.util.Locale;

/**
 * 定位：取设备最近一次的位置，反查国家、省、市、地点，
 * 存到ZinTaoApplication.getCPCity读取的地方。没有定位权限或位置时不写入。
 */
public class LocationUtils {

	public static void getBDlocation(Context context) {
		// Returns early only when both coarse and fine location are denied, so either permission
		// alone is enough.
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return;
		}
		Location location = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location last = manager.getLastKnownLocation(provider);
				// The newest fix wins by timestamp. Providers with no cached fix are skipped.
				if (last != null && (location == null || last.getTime() > location.getTime())) {
					location = last;
				}
			}
		} catch (SecurityException e) {
			// Permissions can be revoked between the check and this call, so this case is treated
			// as having no location.
			return;
		}
		if (location == null || !Geocoder.isPresent()) {
			return;
		}
		try {
			// Requests at most one address for the chosen coordinates.
			List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(),
					location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty()) {
				return;
			}
			Address address = addresses.get(0);
			SharedPreferences.Editor editor = context.getSharedPreferences(ZinTaoApplication.LOCATION_PREFERENCES,
					Context.MODE_PRIVATE).edit();
			editor.putString("country", nonNull(address.getCountryName()));
			editor.putString("province", nonNull(address.getAdminArea()));
			editor.putString("city", nonNull(address.getLocality()));
			editor.putString("feature", nonNull(address.getFeatureName()));
			// commit writes the preferences synchronously before returning.
			editor.commit();
		} catch (Exception e) {
			// A geocoder failure, such as an IOException, is logged, and nothing is written.
			e.printStackTrace();
		}
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
