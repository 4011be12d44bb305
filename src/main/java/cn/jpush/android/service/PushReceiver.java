/*
 * Receives broadcasts and routes each one by comparing its action with entries of the decoded
 * `strings` table. The branches cover these cases: a push-service restart, package added or
 * removed (reporting message status codes through ServiceInterface), a finished download that
 * opens an install screen, a file-verification request, notification tips shown as toasts or
 * forwarded to the app, and connectivity changes. Class init must fill `strings` before
 * `onReceive` runs. The connectivity branch updates the shared flag `a.b` and the `ah` counters,
 * and it replays `pendingMessage` once the network is connected.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.a_2;
import cn.jpush.android.util.af;
import cn.jpush.android.util.ah;
import cn.jpush.android.util.ai;
import cn.jpush.android.util.y;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {
	/**
	 * Holds 42 entries, indexed 0 to 41, which onReceive uses as action names, action prefixes,
	 * extra keys and text pieces; it is assigned only after the last slot is written.
	 */
	private static final String[] strings;
	/**
	 * Set to null during class init and read only when connectivity reports CONNECTED; when
	 * non-null it is handed to `m.b`, and nothing here clears it afterwards.
	 */
	public static cn.jpush.android.a.d pendingMessage;

	// Decodes the obfuscated string table.
	static {
		// The size matches the slots written, 0 through 41.
		String[] decoded = new String[42];
		String encoded = "";
		// Starting at -1 sends the first string to the default case, which stores slot 0 and moves
		// to step 0 and slot 1. After that, step k stores slot k+1, so step 40 writes slot 41.
		int step = -1;
		int slot = 0;
		decodeLoop: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos;
			int decode;
			// Both branches reach the XOR pass; with more than one character, the end-of-string
			// test runs once before decoding starts.
			if (length <= 1) {
				pos = 0;
				decode = 1;
			} else {
				pos = 0;
				decode = 0;
			}
			while (true) {
				if (decode != 0) {
					int keyPos = pos;
					while (true) {
						char ch = chars[pos];
						int key;
						// The key is picked by position modulo 5, so the same five keys repeat
						// along the string.
						switch (keyPos % 5) {
						case 0:
							key = 75;
							break;
						case 1:
							key = 74;
							break;
						case 2:
							key = 79;
							break;
						case 3:
							key = 73;
							break;
						default:
							key = 100;
							break;
						}
						chars[pos] = (char) (ch ^ key);
						keyPos++;
						// For a non-empty array this inner loop handles one character and exits;
						// the outer loop then comes back with `pos` advanced to `keyPos`.
						if (length != 0) {
							break;
						}
						pos = length;
					}
					pos = keyPos;
					decode = 0;
					continue;
				}
				// Once `pos` reaches the length, every character has been XORed, and the interned
				// result goes into the current slot.
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (step) {
					case 0:
						decoded[slot] = value;
						encoded = "";
						step = 1;
						slot = 2;
						break;
					case 1:
						decoded[slot] = value;
						encoded = "";
						step = 2;
						slot = 3;
						break;
					case 2:
						decoded[slot] = value;
						encoded = "";
						step = 3;
						slot = 4;
						break;
					case 3:
						decoded[slot] = value;
						encoded = "";
						step = 4;
						slot = 5;
						break;
					case 4:
						decoded[slot] = value;
						encoded = "";
						step = 5;
						slot = 6;
						break;
					case 5:
						decoded[slot] = value;
						encoded = "";
						step = 6;
						slot = 7;
						break;
					case 6:
						decoded[slot] = value;
						encoded = "";
						step = 7;
						slot = 8;
						break;
					case 7:
						decoded[slot] = value;
						encoded = "";
						step = 8;
						slot = 9;
						break;
					case 8:
						decoded[slot] = value;
						encoded = "";
						step = 9;
						slot = 10;
						break;
					case 9:
						decoded[slot] = value;
						encoded = "";
						step = 10;
						slot = 11;
						break;
					case 10:
						decoded[slot] = value;
						encoded = "";
						step = 11;
						slot = 12;
						break;
					case 11:
						decoded[slot] = value;
						encoded = "";
						step = 12;
						slot = 13;
						break;
					case 12:
						decoded[slot] = value;
						encoded = "";
						step = 13;
						slot = 14;
						break;
					case 13:
						decoded[slot] = value;
						slot = 15;
						encoded = "";
						step = 14;
						break;
					case 14:
						decoded[slot] = value;
						slot = 16;
						encoded = "";
						step = 15;
						break;
					case 15:
						decoded[slot] = value;
						slot = 17;
						encoded = "";
						step = 16;
						break;
					case 16:
						decoded[slot] = value;
						slot = 18;
						encoded = "";
						step = 17;
						break;
					case 17:
						decoded[slot] = value;
						slot = 19;
						encoded = "";
						step = 18;
						break;
					case 18:
						decoded[slot] = value;
						slot = 20;
						encoded = "";
						step = 19;
						break;
					case 19:
						decoded[slot] = value;
						slot = 21;
						encoded = "";
						step = 20;
						break;
					case 20:
						decoded[slot] = value;
						slot = 22;
						encoded = "";
						step = 21;
						break;
					case 21:
						decoded[slot] = value;
						slot = 23;
						encoded = "";
						step = 22;
						break;
					case 22:
						decoded[slot] = value;
						slot = 24;
						encoded = "";
						step = 23;
						break;
					case 23:
						decoded[slot] = value;
						slot = 25;
						encoded = "";
						step = 24;
						break;
					case 24:
						decoded[slot] = value;
						slot = 26;
						encoded = "";
						step = 25;
						break;
					case 25:
						decoded[slot] = value;
						slot = 27;
						encoded = "";
						step = 26;
						break;
					case 26:
						decoded[slot] = value;
						slot = 28;
						encoded = "";
						step = 27;
						break;
					case 27:
						decoded[slot] = value;
						slot = 29;
						encoded = "";
						step = 28;
						break;
					case 28:
						decoded[slot] = value;
						slot = 30;
						encoded = "";
						step = 29;
						break;
					case 29:
						decoded[slot] = value;
						slot = 31;
						encoded = "";
						step = 30;
						break;
					case 30:
						decoded[slot] = value;
						slot = 32;
						encoded = "";
						step = 31;
						break;
					case 31:
						decoded[slot] = value;
						slot = 33;
						encoded = "";
						step = 32;
						break;
					case 32:
						decoded[slot] = value;
						slot = 34;
						encoded = "";
						step = 33;
						break;
					case 33:
						decoded[slot] = value;
						slot = 35;
						encoded = "";
						step = 34;
						break;
					case 34:
						decoded[slot] = value;
						slot = 36;
						encoded = "";
						step = 35;
						break;
					case 35:
						decoded[slot] = value;
						slot = 37;
						encoded = "";
						step = 36;
						break;
					case 36:
						decoded[slot] = value;
						slot = 38;
						encoded = "";
						step = 37;
						break;
					case 37:
						decoded[slot] = value;
						slot = 39;
						encoded = "";
						step = 38;
						break;
					case 38:
						decoded[slot] = value;
						slot = 40;
						encoded = "";
						step = 39;
						break;
					case 39:
						decoded[slot] = value;
						slot = 41;
						encoded = "";
						step = 40;
						break;
					case 40:
						decoded[slot] = value;
						// `strings` is published only after slot 41 is filled, and the labelled
						// break ends decoding.
						strings = decoded;
						pendingMessage = null;
						break decodeLoop;
					default:
						decoded[slot] = value;
						encoded = "";
						step = 0;
						slot = 1;
						break;
					}
					// This leaves the per-character loop so that the next encoded string is
					// loaded.
					break;
				}
				decode = 1;
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		new StringBuilder(strings[26]).append(action).toString();

		y.b();

		// Every action is ignored unless `a_2.a` accepts the application context; this check runs
		// before the null-action check.
		if (!a_2.a(context.getApplicationContext()))
			return;

		if (action == null)
			return;

		if (action.equals(strings[1])) {
			af.a(context);
			cn.jpush.android.util.k.d(context);
			// The restart is requested with the value 500 only when `PushService.a()` is true;
			// otherwise the method only logs.
			if (PushService.a())
				ServiceInterface.c(context, 500);
			else
				y.c();
			return;
		}

		if (action.equals(strings[9])) {
			// `replace` removes every occurrence of `strings[7]` from the data string to leave the
			// package name; the same step appears in the removal branch.
			String pkgName = intent.getDataString()
					.replace(strings[7], "");
			String msgInstalled = cn.jpush.android.a.c.a(context, pkgName);

			ServiceInterface.a(context,
					p.a(pkgName));

			try {
				String msg_id = "";
				String title = "";
				String notificationUrl = "";

				if (!TextUtils.isEmpty(msgInstalled)) {
					String[] msg = msgInstalled.split("");
					if (msg.length <= 0)
						return;
					// The stored record is read positionally as message id, title and URL. The id
					// is reported with 1002, and 1100 follows when `util.a.a` rejects the
					// package/title pair for a title other than `strings[31]`.
					msg_id = msg[0];
					ServiceInterface.a(msg_id, 1002, context);

					if (msg.length >= 2)
						title = msg[1];

					if (msg.length >= 3)
						notificationUrl = msg[2];

					y.e();

					if (!title.equals(strings[31])) {
						if (!cn.jpush.android.util.a.a(context, pkgName, title)) {
							y.b();

							ServiceInterface.a(msg_id, 1100, context);
						}

					}
					// When `ai.a` is true for the URL, the message id is passed to `m.a` instead.
					String alias = ai.a(notificationUrl) ? msg_id
							: notificationUrl;
					cn.jpush.android.api.m.a(context, alias);
					return;
				}
				return;
			} catch (Exception e) {
				e.getMessage();

				y.e();
				return;
			}
		} else if (action.equals(strings[36])) {
			String pkgName = intent.getDataString()
					.replace(strings[7], "");
			// `p.b` maps the package name to a message id, which is then reported.
			String msg_id = p.b(pkgName);
			ServiceInterface.a(context, msg_id);
			return;
		} else if (action.equals(strings[23])) {
			// This fires only when both the `o_2` flag and `PushService.a()` are true.
			if (PushService.o_2 && PushService.a()) {
				ServiceInterface.c(context);
			}
			return;

		} else if (action.equals(strings[39])) {
			cn.jpush.android.a.d task = (cn.jpush.android.a.d) intent
					.getSerializableExtra(strings[38]);
			// A task is acted on only when it is present and `task.a()` holds; it is then reported
			// with 1015 and treated as a `k` whose `ag` field gives the file path.
			if ((task != null) && (task.a())) {
				ServiceInterface.a(task.c, 1015, context);
				cn.jpush.android.a.k appTask = (cn.jpush.android.a.k) task;
				Intent installIntent = new Intent();
				// A receiver context is not an Activity, and Android requires
				// FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
				installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				installIntent.setAction(strings[8]);
				installIntent.setDataAndType(Uri
						.fromFile(new File(appTask.ag)),
						strings[40]);
				context.startActivity(installIntent);
			}
			return;

		} else if (action.startsWith(strings[25])) {
			// Verification goes ahead only when `ServiceInterface.j` is false and `util.a.o` is
			// true; otherwise the branch only logs.
			if (ServiceInterface.j(context)) {
				y.c();
			} else if (!cn.jpush.android.util.a.o(context)) {
				y.c();
			} else {

				String path = intent.getStringExtra(strings[37]);
				if (ai.a(path))
					return;

				String verifyLevel = intent
						.getStringExtra(strings[41]);
				String md5 = intent.getStringExtra(strings[6]);
				// `o.a` receives the path, md5 and verify level. A null result returns before
				// `abortBroadcast`, so the broadcast keeps going; when `e` is set, `g` is marked
				// and the object is passed back.
				cn.jpush.android.a.a resolve = cn.jpush.android.a.o.a(context, path, md5,
						verifyLevel);
				if (resolve == null) {
					y.d();
					return;
				}
				if (resolve.e) {
					resolve.g = true;
					cn.jpush.android.a.o.a(context, resolve);
				}
				// For an ordered broadcast, this stops delivery to lower-priority receivers.
				abortBroadcast();

				return;
			}
		} else if (action.startsWith(strings[12])) {
			// The tips flag decides between showing a toast here and forwarding the intent to the
			// app.
			boolean is_tips = intent.getBooleanExtra(strings[3], false);
			if (is_tips) {
				String message = intent.getStringExtra(strings[24]);
				int tips_type = intent.getIntExtra(strings[16], -1);
				// An absent type extra yields -1, which shows a plain toast whose text is replaced
				// by the title when one is given. If `getView` returns null, `instanceof` is false
				// and the toast shows unchanged.
				if (tips_type == -1)
				{
					String title = intent.getStringExtra(strings[29]);
					
					Toast toast = Toast.makeText(context, message,
							Toast.LENGTH_LONG);
					View toastView = toast.getView();

					if (toastView instanceof LinearLayout) {
						LinearLayout toastLayout = (LinearLayout) toastView;
						View otherView = toastLayout.getChildAt(0);
						if (otherView instanceof TextView) {
							TextView descTextView = (TextView) otherView;

							if (!ai.a(title)) {
								descTextView.setText(title);
							}
							descTextView.setTextSize(13);
						}

					}

					toast.show();
					return ;
				}
				if (ai.a(message))
					return;

				// modify tips content
				String tips_1 = strings[28];
				String tips_2 = strings[22];
				String tips_3 = strings[30];
				String tips_4 = strings[2];

				// Types 1 and 2 swap the second and fourth pieces; the third piece is the same in
				// every case.
				switch (tips_type) {
				case 1:
					tips_2 = strings[20];
					tips_3 = strings[30];
					tips_4 = strings[10];
					break;

				case 2:
					tips_2 = strings[27];
					tips_3 = strings[30];
					tips_4 = strings[13];
					break;

				default:
					break;
				}

				// The text layout is `tips_1`, message, `tips_2`, `tips_3`, `tips_4` and then
				// `strings[5]`; the offsets below assume this order.
				String modified_message = tips_1 + message + tips_2 + tips_3
						+ tips_4 + strings[5];
				SpannableStringBuilder style = new SpannableStringBuilder(
						modified_message);
				// As an example, suppose `tips_1` has 3 characters, the message 5, `tips_2` 6,
				// `tips_3` 4 and `tips_4` 5. The spans are then [3,8) for the message, [10,14) for
				// `tips_2`, and [18,23) for `tips_4`.
				int start = tips_1.length();
				int end = tips_1.length() + message.length();
				ForegroundColorSpan span = new ForegroundColorSpan(0xff3197ff);
				style.setSpan(span, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// the second span skips the first two characters of tips_2
				start = end + 2;
				end = end + tips_2.length();
				span = new ForegroundColorSpan(0xff3197ff);
				style.setSpan(span, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				start = end + tips_3.length();
				end = start + tips_4.length();
				span = new ForegroundColorSpan(0xff3197ff);
				style.setSpan(span, start, end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// The toast is created with the raw message, and its TextView is then given the
				// styled text when that view is reachable.
				Toast toast = Toast.makeText(context, message,
						Toast.LENGTH_LONG);
				View toastView = toast.getView();

				if (toastView instanceof LinearLayout) {
					LinearLayout toastLayout = (LinearLayout) toastView;
					View otherView = toastLayout.getChildAt(0);
					if (otherView instanceof TextView) {
						TextView descTextView = (TextView) otherView;
						descTextView.setText(style);
						descTextView.setTextSize(13);
					}

				}

				toast.show();
				return;

			} else {
				String msg_id = intent.getStringExtra(strings[11]);
				if (!ai.a(msg_id)) {
					// A non-empty message id is reported with 1000 before the intent is forwarded.
					ServiceInterface.a(msg_id, 1000,
							context);
				}

				// If `util.a.a` fails for action `strings[4]`, the method logs, calls `util.a.f`
				// and returns without forwarding.
				if (!cn.jpush.android.util.a.a(context, strings[4], true)) {
					y.b(strings[15], strings[21]);

					cn.jpush.android.util.a.f(context);
					return;
				}
				// All original extras are copied into an intent with action `strings[4]`. Its
				// category is the target package from the extra, or this app's own package when
				// that extra is empty.
				Intent extraIntent = new Intent(strings[4]);
				extraIntent.putExtras(intent.getExtras());
				String pkgName = intent
						.getStringExtra(strings[33]);
				if (ai.a(pkgName))
					pkgName = context.getPackageName();
				String category = pkgName;
				extraIntent.addCategory(category);

				new StringBuilder(strings[34]).append(category).toString();

				y.c();

				// Only receivers holding the permission named category plus `strings[19]` get this
				// broadcast.
				context.sendBroadcast(extraIntent, category + strings[19]);
			}
			
		} else if (action.equalsIgnoreCase(strings[32])) {
			// `equalsIgnoreCase` is used here, unlike the other branches; a missing NetworkInfo
			// extra ends handling.
			NetworkInfo networkInfo = (NetworkInfo) intent
					.getParcelableExtra(strings[14]);
			if (networkInfo == null)
				return;

			new StringBuilder(strings[35]).append(networkInfo.toString()).toString();

			y.a();

			// A true `strings[0]` extra takes precedence over the reported state and follows the
			// same path as DISCONNECTED: `ah.d` is incremented, `a.b` is cleared and
			// `ServiceInterface.b` is called.
			if (intent.getBooleanExtra(strings[0],
					false)) {
				ah.d++;
				y.a();

				a.b = false;
				ServiceInterface.b(context);
			} else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
				// On CONNECTED, `a.b` is set, DownloadService resumes when `a()` allows it, and a
				// restart is requested with the value 3000 (counted in `ah.e`) when `p_2` is set.
				// Any pending message is then replayed.
				ServiceInterface.f(context);

				y.a();

				a.b = true;

				if (DownloadService.a())
					DownloadService.a(context);
				if (PushService.p_2) {
					ah.e++;
					ServiceInterface.c(context, 3000);
				}
				if (pendingMessage != null)
					cn.jpush.android.api.m.b(context, pendingMessage);
			} else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
				y.a();

				a.b = false;

				ah.d++;
				ServiceInterface.b(context);
			} else {
				// For other states, only a log entry is made; `a.b` and the counters keep their
				// values.
				new StringBuilder(strings[17]).append(networkInfo.getState()).append(strings[18])
						.toString();

				y.a();
			}
		}

	}
	
}
