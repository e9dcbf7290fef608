/*
 * Edits the member's signature. onCreate fills a text view from the session member. The save menu
 * item posts the text to the signature service and passes the sent value to
 * UpdateSignatureCallback. The action bar colour follows the member's gender when the menu is
 * built.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import unnamed.BaseDialogActivity;
import unnamed.UpdateSignatureCallback;
import unnamed.UserSession;

public class UpdateSignatureActivity extends BaseDialogActivity
{
	private TextView	signatureText;

	public UpdateSignatureActivity()
	{
	}

	private void saveSignature()
	{
		String signature = signatureText.getText().toString();
		// Whitespace-only input is sent as an empty string. Any other text goes exactly as typed,
		// including its spaces.
		if (signature == null || signature.trim().length() == 0)
			signature = "";
		showProgressDialog();
		JsonObject params = new JsonObject();
		params.addProperty("signature", signature);
		Ion.with(this).load(getString(R.string.update_signature_url_v2))
						.setJsonPojoBody(Request.newInstance(this, params)).as(Response.class)
						.setCallback(new UpdateSignatureCallback(this, signature));
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_signature);
		signatureText = (TextView) findViewById(R.id.me_signature_text);
		if (!isFinishing())
		{
			signatureText.setText(UserSession.getMember().signature);
		}
	}

	@Override
	public boolean onCreateOptionsMenu( Menu menu )
	{
		// Only gender M gets the male colour. Any other value, null included, gets the female one.
		boolean male = "M".equals(UserSession.getMember().gender);
		ActionBar bar = getSupportActionBar();
		if (male)
			bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.male_ivory)));
		else
			bar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.female_ivory)));
		getMenuInflater().inflate(R.menu.update_signature, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected( MenuItem item )
	{
		boolean processed;
		if (item.getItemId() == R.id.menu_item_signature_save)
		{
			saveSignature();
			processed = true;
		}
		else
		{
			processed = super.onOptionsItemSelected(item);
		}
		return processed;
	}

}
