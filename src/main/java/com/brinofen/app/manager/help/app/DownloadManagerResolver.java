/*
 * Checks whether the system download provider package is enabled and, if not, offers a dialog that
 * opens its settings page. resolve returns false when the package is in any disabled state, and
 * showOpenDownloadManagerDialog's confirm button opens that package's app details screen so the
 * user can enable it.
 */
package com.brinofen.app.manager.help.app;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.brinofen.app.R;
import com.brinofen.app.widget.actionsheet.MaterialDialog;

/**
 * 是否开启了系统的下载服务
 */
public class DownloadManagerResolver {
	
	private static final String DOWNLOAD_MANAGER_PACKAGE_NAME = "com.android.providers.downloads";

	public static boolean resolve(Context context) {
		return resolveEnable(context);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private static boolean resolveEnable (Context context) {
		int enable = -1;
		// Above API 18, DISABLED_UNTIL_USED also counts as disabled; on 18 or lower only the two
		// other states do. Example: API 23 with DISABLED_UNTIL_USED returns false.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// getApplicationEnabledSetting throws IllegalArgumentException if no package of that
			// name exists.
			enable = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME);
			// DEFAULT and ENABLED both count as enabled.
			return !(enable == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
				|| enable == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
				|| enable == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
		} else {
			enable = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_MANAGER_PACKAGE_NAME);
			return !(enable == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
					|| enable == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
		}
	}
	
	public static void showOpenDownloadManagerDialog(final Context context) {
		new MaterialDialog(context)
				.setTitle(R.string.default_dialog_title_tip)
				.setMessage(R.string.app_setting_download_manager_tip)
				.setPositiveButton(R.string.account_confirm_tip, new MaterialDialog.OnClickListener() {
					
					@Override
					public void onClick(MaterialDialog dialog) {
						dialog.dismiss();
						enableDownloadManager(context);
					}
				}).setNegativeButton(R.string.account_cancel_tip, null).show();
	}
	
	
	private static void enableDownloadManager(Context context) {
		try {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			// A "package:" URI opens the details screen of that one package.
			intent.setData(Uri.parse("package:" + DOWNLOAD_MANAGER_PACKAGE_NAME));
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			// If no details screen can be found, the general list of installed apps is opened
			// instead.
			context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
		}
	}
	
	
}
