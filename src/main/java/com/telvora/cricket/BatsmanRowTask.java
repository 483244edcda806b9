/*
 * Builds one batsman row of the scoreboard in two stages on an AsyncTask. doInBackground inflates
 * the row layout through the scoreboard's inflater. onPostExecute runs on the UI thread and passes
 * that view, the captured players and the slot index to ScoreboardView.addBatsmanRow, which fills
 * the row and inserts it.
 */
package com.telvora.cricket;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.app.resources.LayoutRes;
import com.telvora.cricket.match.Player;

class BatsmanRowTask extends AsyncTask {
	
	private Player currentNonStriker;
	private LinearLayout battingRows;
	private Player currentBatsman;
	private Player player;
	private int position;
	final ScoreboardView scoreboard;
	
	
	BatsmanRowTask(ScoreboardView scoreboard, LinearLayout battingRows, Player currentBatsman, Player currentNonStriker, Player player, int position) {
		this.scoreboard = scoreboard;
		this.battingRows = battingRows;
		this.currentBatsman = currentBatsman;
		this.currentNonStriker = currentNonStriker;
		this.player = player;
		this.position = position;
	}
	
	protected LinearLayout inflateRow(Void... units) {
		LinearLayout batsmanRowView = null;
		batsmanRowView = (LinearLayout) scoreboard.inflater.inflate(LayoutRes.batsman_score,  null);
		return batsmanRowView;
	}
	
	protected void addRow(LinearLayout batsmanRowView) {
		scoreboard.addBatsmanRow(battingRows, currentBatsman, currentNonStriker, player, batsmanRowView, position);
	}

	@Override
	protected Object doInBackground(Object[] args) {
		// The cast works only because callers pass a Void array, as addBattingRows does with new
		// Void[0].
		return inflateRow((Void[]) args);
	}

	@Override
	protected void onPostExecute(Object layoutObject) {
		addRow((LinearLayout)layoutObject);
	}
}
