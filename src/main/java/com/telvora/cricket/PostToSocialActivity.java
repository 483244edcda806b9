/*
 * Shows the post-to-social layout and does nothing else.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.os.Bundle;

import com.app.resources.LayoutRes;

public class PostToSocialActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.post_to_social);
	}

}
