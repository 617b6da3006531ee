/*
 * Untitled dialog shown by MarketFetchTask. Its button opens the store page for the task's
 * targetPackage in a new task. Every click it receives ends in dismiss, whether or not the launch
 * succeeded. onCreate swaps the message text for a few device languages.
 */
package us.ixrotor.smartboosters.prank.free;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

class UpdateDialog extends Dialog implements
		View.OnClickListener {
	/**
	 * Source of targetPackage, read at click time rather than copied in.
	 */
	final MarketFetchTask task;
	public Activity activity;

	public Button updateButton;

	public UpdateDialog(MarketFetchTask task, Activity a) {
		super(a);
		this.task = task;
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This id opens the store only when the task has parsed a package name; launch errors are
		// swallowed so the dialog still closes.
		case 2131099716:
			try {
				if(task.targetPackage != null) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setData(Uri.parse("market://details?id="
						+ task.targetPackage));
					activity.startActivity(i);
				}
			} catch (Exception e) {
			}
		default:
			break;
		}
		// Runs for every click, so the dialog closes after the button is pressed.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_update_dialog);
		// Looked up by the same literal id that onClick switches on.
		updateButton = (Button) findViewById(2131099716);
		updateButton.setOnClickListener(this);
		
		TextView textView = (TextView)findViewById(R.id.textView1);
		// The default locale's language picks the text; a language code not matched here keeps the
		// layout's text.
		String currentLanguage = Locale.getDefault().getLanguage();
		if(currentLanguage != null) {
			if(currentLanguage.equals("pl"))
				textView.setText("Dostępna jest nowa wersja. Prosze, pobierz ją teraz");
			if(currentLanguage.equals("fil"))
				textView.setText("Mangyaring i-download bago, mas mabilis na bersyon");
			// Compared through new Locale("id").getLanguage() because Java may turn that code into
			// its older form.
			if(currentLanguage.equals(new Locale("id").getLanguage()))
				textView.setText("Silahkan download baru, versi lebih cepat");
			if(currentLanguage.equals("de"))
				textView.setText("Bitte laden Sie sich neue, schnellere Version");
		}
	}
}
