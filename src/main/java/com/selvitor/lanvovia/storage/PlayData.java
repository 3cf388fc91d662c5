/*
 * Holds one play's data for upload: per-step lists of serialized byte arrays for referees, lines,
 * cones, multiballs and players, plus a settings map. Setters store the given references, and
 * PlayUploader.uploadPlay reads the package-private fields directly, indexing each list by
 * animation step.
 */
package com.selvitor.lanvovia.storage;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlayData {
	ArrayList<byte[]> refereeInfos;
	ArrayList<byte[]> lineInfos;
	ArrayList<byte[]> coneInfos;
	ArrayList<byte[]> multiballInfos;
	ArrayList<byte[]> playerInfos;
	HashMap<String, Object> settings;
	public PlayData() {
		
	}
	public final void setRefereeInfos(ArrayList<byte[]> infos) {
		refereeInfos = infos;
	}
	public final void setSettings(HashMap<String, Object> s) {
		settings = s;
	}
	public final void setConeInfos(ArrayList<byte[]> infos) {
		coneInfos = infos;
	}
	public final void setMultiballInfos(ArrayList<byte[]> infos) {
		multiballInfos = infos;
	}
	public final void setLineInfos(ArrayList<byte[]> infos) {
		lineInfos = infos;
	}
	public final void setPlayerInfos(ArrayList<byte[]> infos) {
		playerInfos = infos;
	}
}
