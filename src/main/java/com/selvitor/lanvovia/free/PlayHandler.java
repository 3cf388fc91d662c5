/*
 * Replays one saved step of a play. msg.arg1 is a 1-based step number, and while it does not
 * exceed SportConfig.playerCount the handler loads that PlayStep from MainActivity.stateHistory
 * into the activity's shared static fields. It then redraws lines and markers, places each player
 * with a path taken from its recorded spots or from its previous position, and moves balls along
 * their trails. fillCoords flattens spot lists into the xCoords and yCoords fields that the path
 * calls read right after it returns. Once arg1 passes playerCount, the step marker is pinned to
 * playerCount and the play button shows the play icon again.
 */
package com.selvitor.lanvovia.free;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvovia.coach.serializable.FloatPair;
import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.model.PlayStep;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;

final class PlayHandler extends Handler {
    /**
     * Scratch buffers that fillCoords fills and the caller reads straight afterwards; each
     * successful call replaces both arrays.
     */
    float[] xCoords, yCoords;
    /**
     * Read once when the handler is created, so later changes to SportConfig.courtOffsetY are not
     * picked up.
     */
    int yOffset = SportConfig.courtOffsetY;

    /**
     * Gathers every point of every spot, in order, into xCoords and yCoords. Each point is shifted
     * up and left by half the point radius so a dot centers on it, and moved down by yOffset.
     * Returns true only when there are at least two points; with zero or one point the arrays keep
     * their old contents. Example: pointRadius 20, point (100, 50) and yOffset 30 give (90, 70).
     */
    private boolean fillCoords(ArrayList<Spot> source) {
        boolean hasValues = false;
        ArrayList<Float> xValues = new ArrayList<Float>();
        ArrayList<Float> yValues = new ArrayList<Float>();
        int size = source.size();
        int totalCount = 0;
        int pointCount;
        float ballCenter = SportConfig.pointRadius / 2.0F;

        for (int j = 0; j < size; j++) {
            ArrayList<FloatPair> pointPairs = source.get(j).getPoints();
            totalCount += pointPairs.size();
            pointCount = pointPairs.size();

            for (int k = 0; k < pointCount; k++) {
                xValues.add(pointPairs.get(k).getFirst());
                yValues.add(pointPairs.get(k).getSecond());
            }
        }

        if (totalCount > 1) {
            hasValues = true;
            xCoords = new float[totalCount];
            yCoords = new float[totalCount];

            // The branch reads whichever entry MainActivity.currentPlayer holds at call time. Mode
            // 1 also adds SportConfig.zoomLevel to x. Ball trails therefore use the mode of the
            // last player set in the player loop.
            if (MainActivity.currentPlayer.getMode() != 1) {
                for (int j = 0; j < totalCount; j++) {
                    xCoords[j] = (xValues.get(j) - ballCenter);
                    yCoords[j] = (yValues.get(j) - ballCenter + yOffset);
                }
            } else {
                for (int j = 0; j < totalCount; j++) {
                    xCoords[j] = (xValues.get(j) - ballCenter);
                    yCoords[j] = (yValues.get(j) - ballCenter + yOffset);
                    xCoords[j] += SportConfig.zoomLevel;
                }
            }
        }

        return hasValues;
    }

    public final void handleMessage(Message msg) {
        // A value above playerCount means playback has gone past the last step.
        if (SportConfig.playerCount >= msg.arg1) {
            MainActivity.refreshViews();
            int stepPosition = msg.arg1;

            if (MainActivity.stateHistory.size() > 0) {
                // stateHistory is 0-based, so step 3 reads entry 2.
                PlayStep step = MainActivity.stateHistory.get(stepPosition - 1);
                MainActivity.currentState = step;
                MainActivity.currentInfo = step.getPlayerInfo();
                MainActivity.playerLines = step.getPlayerLines();
                MainActivity.courtLines = step.getCourtLines();
                MainActivity.coneBalls = step.getConeBalls();
                MainActivity.refereeBalls = step.getRefereeBalls();
                MainActivity.ballBalls = step.getBallBalls();
                // Both team lists are re-read from playerLayer on each step, and the player loop
                // below indexes into them.
                MainActivity.homeTeam = MainActivity.playerLayer.getPlayerViews();
                MainActivity.awayTeam = MainActivity.playerLayer.getNumberViews();

                MainActivity.courtDrawView.setCurrentPage(stepPosition);
                MainActivity.courtDrawView.showLines(MainActivity.courtLines);
                MainActivity.overlayView.restoreMarkers(MainActivity.coneBalls, MainActivity.refereeBalls, MainActivity.ballBalls);
                ArrayList<Spot> spots;

                // Players are indexed home team first, then away team. With playerCount 10, index
                // 7 is away entry 2.
                for (int i = 0; i < MainActivity.playerCount; i++) {
                    if (MainActivity.playerLines == null || MainActivity.playerLines.size() == 0) {
                        spots = null;
                    } else {
                        spots = MainActivity.playerLines.get(i);
                    }

                    if (i >= (MainActivity.playerCount / 2)) {
                        MainActivity.currentPlayer = MainActivity.awayTeam
                                .get(i - (MainActivity.playerCount / 2));
                    } else {
                        MainActivity.currentPlayer = MainActivity.homeTeam.get(i);
                    }

                    MainActivity.currentPlayer.setNumber(MainActivity.currentInfo.getPlayernumber()[i]);
                    MainActivity.currentPlayer.setName(MainActivity.currentInfo.getPlayername()[i]);

                    // Index 0 holds the previous position and index 1 this step's position; the
                    // step's y is moved into screen space by yOffset.
                    MainActivity.pairX = new float[2];
                    MainActivity.pairY = new float[2];

                    MainActivity.pairX[1] = MainActivity.currentInfo.getX()[i];
                    MainActivity.pairY[1] = MainActivity.currentInfo.getY()[i] + yOffset;

                    // Recorded spots take priority: their points become the path and their lines
                    // are drawn. Without spots, from step 2 on a straight path runs from the last
                    // stored position, and only if the player moved.
                    if (spots != null && spots.size() != 0) {
                        if (fillCoords(spots)) {
                            MainActivity.currentPlayer.setPath(xCoords, yCoords);
                        }

                        MainActivity.courtDrawView.showLines(spots);
                    } else if (stepPosition > 1) {
                        // playerXs and playerYs hold the positions written at the end of the
                        // previously handled step.
                        MainActivity.pairX[0] = MainActivity.playerXs[i];
                        MainActivity.pairY[0] = MainActivity.playerYs[i];

                        if (MainActivity.pairX[0] != MainActivity.pairX[1]
                                || MainActivity.pairY[0] != MainActivity.pairY[1]) {
                            MainActivity.currentPlayer.setPath(MainActivity.pairX, MainActivity.pairY);
                            Log.i("trailingLine", "---play");
                        }
                    }

                    // Storing the end position lets the next step draw a straight path from it
                    // when no spots are recorded.
                    MainActivity.currentPlayer.setPosition(MainActivity.pairX[1], MainActivity.pairY[1]);
                    MainActivity.playerXs[i] = MainActivity.pairX[1];
                    MainActivity.playerYs[i] = MainActivity.pairY[1];
                    Log.i("play:" + i, MainActivity.playerXs[i] + ":" + MainActivity.playerYs[i]);
                }

                Ball ball;

                // Each ball whose trail holds at least two points follows it and comes to rest on
                // the trail's last point.
                for (int i = 0; i < MainActivity.ballBalls.size(); i++) {
                    ball = MainActivity.ballBalls.get(i);

                    // The null check runs first, so fillCoords is never handed a missing trail.
                    if (ball.getTrail() != null && fillCoords(ball.getTrail())) {
                        ball.setPath(xCoords, yCoords);
                        ball.setPosition(xCoords[xCoords.length - 1], yCoords[yCoords.length - 1]);
                        Log.d("play-multiball", "true");
                    }
                }
            }

            super.handleMessage(msg);
        } else {
            // markerStyle is set to the last step, so the marker rests at the end of the play.
            SportConfig.markerStyle = SportConfig.playerCount;
            MainActivity.playButton.setImageResource(R.drawable.play);
        }
    }

}
