package com.selvitor.lanvovia.model;

import com.lanvovia.coach.serializable.PlayerInfo;

import java.util.ArrayList;

/**
 * One step of a play: the players, their trails, the drawn lines and the three kinds of markers
 * as they were when the step was added. A plain holder; the lists are kept as given.
 */
public final class PlayStep {

	private PlayerInfo playerInfo;
	private ArrayList<ArrayList<Spot>> playerLines;
	private ArrayList<Spot> courtLines;
	private ArrayList<Ball> coneBalls;
	private ArrayList<Ball> refereeBalls;
	private ArrayList<Ball> ballBalls;

	public final PlayerInfo getPlayerInfo() {
		return playerInfo;
	}

	public final void setPlayerInfo(PlayerInfo playerInfo) {
		this.playerInfo = playerInfo;
	}

	/** One trail list per player slot. */
	public final ArrayList<ArrayList<Spot>> getPlayerLines() {
		return playerLines;
	}

	public final void setPlayerLines(ArrayList<ArrayList<Spot>> playerLines) {
		this.playerLines = playerLines;
	}

	public final ArrayList<Spot> getCourtLines() {
		return courtLines;
	}

	public final void setCourtLines(ArrayList<Spot> courtLines) {
		this.courtLines = courtLines;
	}

	public final ArrayList<Ball> getConeBalls() {
		return coneBalls;
	}

	public final void setConeBalls(ArrayList<Ball> coneBalls) {
		this.coneBalls = coneBalls;
	}

	public final ArrayList<Ball> getRefereeBalls() {
		return refereeBalls;
	}

	public final void setRefereeBalls(ArrayList<Ball> refereeBalls) {
		this.refereeBalls = refereeBalls;
	}

	/** The ball markers (multiballs). */
	public final ArrayList<Ball> getBallBalls() {
		return ballBalls;
	}

	public final void setBallBalls(ArrayList<Ball> ballBalls) {
		this.ballBalls = ballBalls;
	}
}
