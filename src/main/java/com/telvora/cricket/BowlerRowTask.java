/*
 * Builds one bowler row of the scoreboard in two AsyncTask stages. doInBackground inflates the
 * bowler layout. onPostExecute, on the UI thread, passes the view, the chart's bowler, the squad
 * player and the slot index to ScoreboardView.addBowlerRow.
 */
package com.telvora.cricket;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.app.resources.LayoutRes;
import com.telvora.cricket.match.Player;

class BowlerRowTask extends AsyncTask {
	
	private LinearLayout bowlingRows;
	private Player currentBowler;
	private Player bowler;
	private int position;
	private boolean current;
	final ScoreboardView scoreboard;
	
	BowlerRowTask(ScoreboardView scoreboard, LinearLayout bowlingRows, Player currentBowler, Player bowler, boolean current, int position) {
		this.scoreboard = scoreboard;
		this.bowlingRows = bowlingRows;
		this.currentBowler = currentBowler;
		this.position = position;
		this.bowler = bowler;
		this.current = current;
	}

	protected LinearLayout inflateRow(Void... units) {
		LinearLayout batsmanRowView = null;
		batsmanRowView = (LinearLayout) scoreboard.inflater.inflate(LayoutRes.bowler_stats,  null);
		return batsmanRowView;
	}
	
	protected void addRow(LinearLayout bowlerView) {
		// addBowlerRow may still discard this view when the bowler has bowled no balls and is not
		// the chart's bowler.
		scoreboard.addBowlerRow(bowlingRows, currentBowler,  position, bowler, current, bowlerView);
	}
	
	@Override
	protected Object doInBackground(Object[] args) {
		return inflateRow((Void[]) args);
	}

	@Override
	protected void onPostExecute(Object layoutObject) {
		addRow((LinearLayout) layoutObject);
	}
}
