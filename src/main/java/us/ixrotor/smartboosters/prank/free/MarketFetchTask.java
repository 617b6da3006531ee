/*
 * Fetches a short text reply over HTTP in the background and handles it on the UI thread. The
 * reply names two packages separated by a space. If the first differs from this app's package and
 * the second is not installed, an UpdateDialog is shown. targetPackage keeps the second name for
 * the dialog's button.
 */
package us.ixrotor.smartboosters.prank.free;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class MarketFetchTask extends AsyncTask<String, Void, String> {
	Activity activity;
	String targetPackage = null;
	
	public MarketFetchTask(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Reads each URL's body line by line and joins the lines with their line breaks dropped. A
	 * failure on any URL resets the whole result to empty, and later URLs append after that.
	 */
	protected String fetchText(String... urls) {
		String responseBody = "";
		for (String url : urls) {
			DefaultHttpClient client = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			try {
				HttpResponse execute = client.execute(httpGet);
				InputStream content = execute.getEntity().getContent();

				BufferedReader buffer = new BufferedReader(
						new InputStreamReader(content));
				String s = "";
				while ((s = buffer.readLine()) != null) {
					responseBody += s;
				}

			} catch (Exception e) {
				e.printStackTrace();
				responseBody = "";
			}
			// Shuts the client down after each URL, whether or not the request failed.
			client.getConnectionManager().shutdown();
		}
		return responseBody;
	}

	// The response holds "<package to skip> <package to promote>", separated by a space.
	protected void handleResponse(String response) {
		if(response.equals("") || response == null) {
			return;
		}
		
		String currentPackage = response.trim();
		// Text before the first space, so "a.b c.d" gives "a.b"; a reply with no space makes
		// substring throw StringIndexOutOfBoundsException.
		currentPackage = currentPackage.substring(0,currentPackage.indexOf(" "));
		
		targetPackage = response.trim();
		// Everything after the first space, so "a.b c.d" gives "c.d".
		targetPackage = targetPackage.substring(targetPackage.indexOf(" ")+1, targetPackage.length());
		
		List<ApplicationInfo> packages = activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		// The dialog is skipped when the reply's first name is this app's own package.
		if(!(activity.getPackageName().equals(currentPackage))) {		
			boolean installed = false;
			// Scans every installed application for an exact package-name match.
			for (ApplicationInfo packageInfo : packages) {
				if(targetPackage.equals(packageInfo.packageName)) {
					installed = true;
				}
			}
			if(!installed) {
				UpdateDialog ud = new UpdateDialog(this, activity);
				ud.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Not shown if the activity is finishing by the time the reply arrives.
				if(!activity.isFinishing())
					ud.show();
				
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchText(params);
	}
	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}
}
