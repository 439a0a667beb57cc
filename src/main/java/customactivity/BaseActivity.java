package customactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.aboutdelhi.MyApplication;
import com.selvorix.aboutdelhi.R;

import constantcodes.Constants;

import java.io.File;

import lazyloading.ImageLoader;

/**
 * Base of the app's screens: the custom title's text view, toasts, the alerts the screens share
 * and a few helpers.
 */
public abstract class BaseActivity extends Activity {

	public TextView txt_title_bar;

	public abstract void initComponents();

	public abstract void addListener();

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/** OK closes the alert and finishes the screen. */
	public void showNetworkAlert(int title, int msg) {
		showNetworkAlert(title, msg, "");
	}

	/** OK closes the alert; it finishes the screen unless kind is "Non finish". */
	public void showNetworkAlert(int title, int msg, String kind) {
		showAlert(getString(title), getString(msg), !"Non finish".equals(kind));
	}

	/** OK closes the alert and finishes the screen. */
	public void showAlertFinish(String title, String msg) {
		showAlert(title, msg, true);
	}

	private void showAlert(String title, String msg, final boolean finish) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (finish) {
					finish();
				}
			}
		});
		builder.create().show();
	}

	/**
	 * kind is "Location" or "Network". The settings button opens settingsAction in a new task;
	 * Cancel only closes the alert.
	 */
	public void EnableAlert(final String settingsAction, int msg, String kind) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alertDialogTitle);
		builder.setCancelable(false);
		builder.setMessage(msg);
		builder.setPositiveButton(getString(R.string.msg_btnsetting),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(settingsAction);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});
		builder.setNegativeButton(getString(R.string.msg_btncancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	public void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = activity.getCurrentFocus();
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public boolean CheckConnectivity() {
		return ((MyApplication) getApplicationContext()).checkNetworkRechability();
	}

	/**
	 * Downloads an image and saves it as Constants.appfolderDirectory/name. Returns null, and
	 * saves nothing, when the download fails or is not an image. Runs on the calling thread.
	 */
	public Bitmap getBitmapFromURL(String url, String name) {
		File folder = new File(Constants.appfolderDirectory);
		folder.mkdirs();
		return ImageLoader.download(url, new File(folder, name));
	}
}
