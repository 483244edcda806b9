/*
 * Runs an AuthRequest through a raw AsyncTask. The background step copies the callback into a
 * TaskResult, and the UI-thread step reports onError or onSuccess.
 */
package com.telvora.socialsdk.gplus;

import android.os.AsyncTask;
import android.os.Bundle;

class TokenRenewalTask extends AsyncTask {
	final GPlusProvider provider;

	TokenRenewalTask(GPlusProvider provider) {
		super();
		this.provider = provider;
	}

	protected TaskResult performRequest(AuthRequest... reqArray) {
		AuthRequest request = reqArray[0];
		TaskResult result = new TaskResult();
		// Error is set null here and nowhere else, so deliverResult takes the success branch with
		// an empty Bundle.
		result.error = null;

		result.listener = request.callback;
		Bundle params = request.extras;

		

		return result;
	}

	protected void deliverResult(TaskResult result) {
		if (result.error != null) {

			result.listener.onError(result.error);
			
		} else {

			Bundle reply = new Bundle();
			
			result.listener.onSuccess(reply);
		
		}

	}

	@Override
	protected Object doInBackground(Object[] paramsList) {
		// The cast works because publish passes an AuthRequest[] as the varargs array itself.
		return performRequest((AuthRequest[]) paramsList);
	}

	@Override
	protected void onPostExecute(Object taskResult) {
		deliverResult((TaskResult) taskResult);
	}

}
