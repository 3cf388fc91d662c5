/*
 * Places and tracks the markers of a play diagram on MainActivity.courtView: one home marker and
 * one away marker per player, plus one ball. loadFormation picks preset coordinates and counts for
 * SportConfig.selectedSport, and createPlayerViews, refreshPositions and resizeRoster map those
 * coordinates onto the field. playerViews holds home markers, and numberViews holds away markers
 * followed by the ball at index playerCount, a layout most methods depend on. attachBall snaps a
 * dropped ball to the nearest marker, and buildPlayerInfo snapshots markers and trails into a
 * PlayerInfo. Scales, player count and icon indexes are static, so every instance shares them.
 */
package com.selvitor.lanvovia.free;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.lanvovia.coach.serializable.FloatPair;
import com.lanvovia.coach.serializable.LineInfo;
import com.lanvovia.coach.serializable.PlayerInfo;
import com.selvitor.lanvovia.model.Ball;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;

public final class TeamFormation
{
	
	/**
	 * Markers per team for the selected sport; set by loadFormation and lowered step by step in
	 * resizeRoster's removal loop.
	 */
	private static int playerCount;
    /**
     * Phone scales from a layout grid 320 wide and 440 tall onto the field; on tablets the layout
     * is turned on its side, so the inverse scales map the second coordinate (0 to 440) to x and
     * the first (0 to 320) to y.
     */
    public static float scaleX;
    public static float scaleY;
    public static float inverseScaleX;
    public static float inverseScaleY;
    public static final int redColor = Color.rgb(255, 0, 0);
    public static final int blueColor = Color.rgb(0, 0, 255);
    /**
     * Marker icons chosen through ballIconIndex and playerIconIndex, so those indexes must stay
     * within 0 to 9.
     */
    public static final int[] ballImages = {
        R.drawable.white, R.drawable.black, R.drawable.purple, R.drawable.magenta, R.drawable.cyan, R.drawable.blue, R.drawable.green, R.drawable.yellow, R.drawable.orange, R.drawable.red
    };
    /**
     * Read from SportConfig.playerCountsWithBall; buildPlayerInfo exports playerCount +
     * extraBallCount entries.
     */
    public static int extraBallCount;
    public static int homeColor = redColor;
    public static int awayColor = blueColor;
    /**
     * Index 9 selects R.drawable.red for home markers and index 5 selects R.drawable.blue for away
     * markers, matching homeColor and awayColor.
     */
    public static int ballIconIndex = 9;
    public static int playerIconIndex = 5;
    private ArrayList<Ball> playerViews;
    /**
     * Away markers at indexes 0 to playerCount - 1, then the ball at playerCount; resizeRoster
     * inserts new away markers before the ball to keep this order.
     */
    private ArrayList<Ball> numberViews;
    /**
     * Home preset as interleaved pairs, with the first layout coordinate at an even index and the
     * second right after it; yPositions holds the away pairs in the same form and is read with the
     * same index, so it must be at least as long.
     */
    private int xPositions[];
    private int yPositions[];
    private Context context;
    /**
     * Filled by buildPlayerInfo with one entry per exported marker on every call, and it keeps
     * growing until clearTrailingLines empties it.
     */
    private ArrayList<ArrayList<Spot>> trailingLines;
    
    /**
     * The order matters: createPlayerViews reads the radius, position arrays, scales and
     * playerCount that the two earlier steps set.
     */
    public TeamFormation(Context context)
    {
        trailingLines = new ArrayList<ArrayList<Spot>>();
        this.context = context;
        if(MainActivity.isTablet)
        {
            // Base radius is 114 on tablets and 60 on phones, times SportConfig.scaleFactor / 1.5;
            // with scaleFactor 1.5 a phone radius stays 60.
            SportConfig.pointRadius = (114F * SportConfig.scaleFactor) / 1.5F;
        } else
        {
            SportConfig.pointRadius = (60F * SportConfig.scaleFactor) / 1.5F;
        }
        loadFormation();
        createPlayerViews();
    }

    /**
     * Converts a marker's trail, a list of drawn Spot lines, into a LineInfo of parallel data: one
     * color and one style per line, plus one list of x and one list of y integers per line. A null
     * or empty trail gives null, which callers must accept.
     */
    private static LineInfo buildLineInfo(ArrayList<Spot> trail)
    {
        LineInfo lineinfo = null;
        if(trail != null) {
        if(trail.size() != 0)
        {
        	int size = trail.size();
            int colors[] = new int[size];
            int styles[] = new int[size];
            ArrayList<ArrayList<Integer>> linesX = new ArrayList<ArrayList<Integer>>();
            ArrayList<ArrayList<Integer>> linesY = new ArrayList<ArrayList<Integer>>();
            Spot line = null;
            for(int i = 0; i < size; i++)
            {
                line = trail.get(i);
                colors[i] = line.getColor();
                styles[i] = line.getStyle();
                ArrayList<Integer> pointsX = new ArrayList<Integer>();
                ArrayList<Integer> pointsY = new ArrayList<Integer>();
                ArrayList<FloatPair> points = line.getPoints();
                for(int p = 0; p < points.size(); p++)
                {
                    // The int cast truncates toward zero, so a point at (12.7, -3.5) is stored as
                    // (12, -3).
                    pointsX.add(Integer.valueOf((int)points.get(p).getFirst()));
                    pointsY.add(Integer.valueOf((int)points.get(p).getSecond()));
                }

                linesX.add(pointsX);
                linesY.add(pointsY);
            }

            lineinfo = new LineInfo();
            lineinfo.setColor(colors);
            lineinfo.setStyle(styles);
            lineinfo.setX(linesX);
            lineinfo.setY(linesY);
            Log.e("trailing", (new StringBuilder()).append(lineinfo).toString());
        }
        }
        return lineinfo;
    }

    private void loadFormation()
    {
        // For example, fieldMarginX 640 gives scaleX 2, so a layout x of 100 lands at 200; the y
        // scales use fieldMarginY minus fieldWidth as the field height.
        scaleX = SportConfig.fieldMarginX / 320F;
        scaleY = (SportConfig.fieldMarginY - SportConfig.fieldWidth) / 440F;
        inverseScaleX = SportConfig.fieldMarginX / 440F;
        inverseScaleY = (SportConfig.fieldMarginY - SportConfig.fieldWidth) / 320F;
    
        int sport=SportConfig.selectedSport;
            // selectedSport is expected to be 1 to 18. Any other value leaves the previous
            // position arrays in place, and playerCounts is indexed with sport - 1.
            switch (sport) {
	            case 1:
	            	xPositions=SportConfig.positionsRow1Top;
	            	yPositions=SportConfig.positionsRow1Bottom;
	                break;
	            case 2:
	            	xPositions=SportConfig.positionsGridTop;
	            	yPositions=SportConfig.positionsGridBottom;
	                break;
	            case 3:
	            	xPositions=SportConfig.compactPositionsTop;
	            	yPositions=SportConfig.compactPositionsBottom;
	                break;
	            case 4:
	            	xPositions=SportConfig.compactAltPositionsTop;
	            	yPositions=SportConfig.compactAltPositionsBottom;
	                break;
	            case 5:
	            	xPositions=SportConfig.gridPositionsTop;
	            	yPositions=SportConfig.gridPositionsBottom;
	                break;
	            case 6:
	            	xPositions=SportConfig.midPositionsTop;
	            	yPositions=SportConfig.midPositionsBottom;
	                break;
	            case 7:
	            	xPositions=SportConfig.extendedPositionsTop;
	            	yPositions=SportConfig.extendedPositionsBottom;
	                break;
	            case 8:
	            	xPositions=SportConfig.slimPositionsTop;
	            	yPositions=SportConfig.slimPositionsBottom;
	                break;
	            case 9:
	            	xPositions=SportConfig.wideLayoutTop;
	            	yPositions=SportConfig.wideLayoutBottom;
	                break;
	            case 10:
	            	xPositions=SportConfig.fullLayoutTop;
	            	yPositions=SportConfig.fullLayoutBottom;
	                break;
	            case 11:
	            	xPositions=SportConfig.fullAltTop;
	            	yPositions=SportConfig.fullAltBottom;
	                break;
	            case 12:
	            	xPositions=SportConfig.wideAltTop;
	            	yPositions=SportConfig.wideAltBottom;
	                break;
	            case 13:
	            	xPositions=SportConfig.tallLayoutTop;
	            	yPositions=SportConfig.tallLayoutBottom;
	                break;
	            case 14:
	            	xPositions=SportConfig.narrowLayoutTop;
	            	yPositions=SportConfig.narrowLayoutBottom;
	                break;
	            case 15:
	            	xPositions=SportConfig.classicLayoutTop;
	            	yPositions=SportConfig.classicLayoutBottom;
	                break;
	            case 16:
	            	xPositions=SportConfig.shortLayoutTop;
	            	yPositions=SportConfig.shortLayoutBottom;
	                break;
	            case 17:
	            	xPositions=SportConfig.shortAltTop;
	            	yPositions=SportConfig.shortAltBottom;
	                break;
	            case 18:
	            	xPositions=SportConfig.midLayoutTop;
	            	yPositions=SportConfig.midLayoutBottom;
	            	break;
            }

        // Only playerCount pairs of the preset are read; if a preset has fewer pairs, the extra
        // markers are hidden by createPlayerViews and refreshPositions.
        playerCount = SportConfig.playerCounts[sport - 1];
        extraBallCount = SportConfig.playerCountsWithBall[sport - 1];
    }

    /**
     * Builds the markers in the list order the rest of the class relies on and adds each to
     * courtView. Ids are j for home, playerCount + j for away and 2 * playerCount for the ball, so
     * with 11 players they are 0 to 10, 11 to 21 and 22.
     */
    private void createPlayerViews()
    {
        playerViews = new ArrayList<Ball>();
        numberViews = new ArrayList<Ball>();
        
        int i = 0;
        for (int j = 0; j < playerCount; j++)
        {
        	Ball ball1=null;
            Ball ball = null;
            // i advances two entries per player. Once the preset runs out of pairs, the remaining
            // markers are parked at -500, -500 and hidden; a 10-entry preset with 7 players places
            // players 1 to 5 and hides 6 and 7.
            if (i < xPositions.length)
            {
	            float homeX = (float)xPositions[i] * scaleX;
	            float homeY = (float)xPositions[i + 1] * scaleY;
	            if (MainActivity.isTablet)
	            {
	                // On tablets the pair is rotated: x comes from the second coordinate, and y is
	                // counted back from the field height minus 114. With field height 640, inverse
	                // scales of 2 and pair (100, 200), the marker goes to (400, 326).
	                homeX = (float)xPositions[i + 1] * inverseScaleX;
	                homeY = ((SportConfig.fieldMarginY - SportConfig.fieldWidth) - (float)xPositions[i] * inverseScaleY) - 114F;
	            }
	            ball1 = new Ball(context, homeX, homeY);
	            ball1.setIconResource(ballImages[TeamFormation.ballIconIndex]);
	            ball1.setNumber((new StringBuilder(String.valueOf(j + 1))).toString());
	            ball1.setRadius(SportConfig.pointRadius);
	            if (j == 0)
	            {
	                // Only the first home marker is given a name here.
	                ball1.setName("Default Name");
	            }
	            float awayX = (float)yPositions[i] * scaleX;
	            float awayY = (float)yPositions[i + 1] * scaleY;
	            if (MainActivity.isTablet)
	            {
	                awayX = (float)yPositions[i + 1] * inverseScaleX;
	                awayY = ((SportConfig.fieldMarginY - SportConfig.fieldWidth) - (float)yPositions[i] * inverseScaleY) - 114F;
	            }
	            ball = new Ball(context, awayX, awayY);
	            ball.setIconResource(ballImages[TeamFormation.playerIconIndex]);
	            ball.setNumber((new StringBuilder(String.valueOf(j + 1))).toString());
	            ball.setRadius(SportConfig.pointRadius);
	            i += 2;
            }
            else
            {
                ball1 = new Ball(context, -500F, -500F);
                ball1.setIconResource(ballImages[TeamFormation.ballIconIndex]);
                ball1.setNumber((new StringBuilder(String.valueOf(j + 1))).toString());
                ball1.setVisible(false);
                ball1.setRadius(SportConfig.pointRadius);
                ball = new Ball(context, -500F, -500F);
                ball.setIconResource(ballImages[TeamFormation.playerIconIndex]);
                ball.setNumber((new StringBuilder(String.valueOf(j + 1))).toString());
                ball.setVisible(false);
                ball.setRadius(SportConfig.pointRadius);
            }
            ball1.setType(0);
            ball.setType(0);
            playerViews.add(ball1);
            numberViews.add(ball);
            ball1.setId(j);
            ball.setId(playerCount + j);
            MainActivity.courtView.addView(ball1);
            MainActivity.courtView.addView(ball);
        }

        // The ball starts at layout point (145, 205); tablets rotate it like the players, but with
        // an offset of 120 instead of 114.
        Ball ball2 = new Ball(context, 145F * scaleX, 205F * scaleY);
        if (MainActivity.isTablet)
            ball2 = new Ball(context, 205F * inverseScaleX, ((SportConfig.fieldMarginY - SportConfig.fieldWidth) - 145F * inverseScaleY) - 120F);
        // The ball icon comes from sportContext's resources when that context is set, otherwise
        // from the marker's own resources.
        if(MainActivity.sportContext != null)
        	ball2.setIconDrawable(MainActivity.sportContext.getResources().getDrawable(R.drawable._ball));
        else
        	ball2.setIconResource(R.drawable._ball);
        // The icon is measured first so its measured width can be stored in
        // SportConfig.strokeWidth and reused as both the icon width and height, giving a square
        // icon.
        MainActivity.measureView(ball2.getIconView());
        SportConfig.strokeWidth = ball2.getIconView().getMeasuredWidth();
        ball2.setIconWidth((int)SportConfig.strokeWidth);
        ball2.setIconHeight((int)SportConfig.strokeWidth);
        ball2.setType(1);
        // Added last, so the ball sits at numberViews index playerCount.
        ball2.setId(playerCount * 2);
        numberViews.add(ball2);
        MainActivity.courtView.addView(ball2);
    }

    /**
     * Returns every marker to its preset spot, or hides it off-screen past the preset's pairs,
     * clears trails and attachments, and rewrites ids and numbers. It reuses the existing views,
     * so the lists must already hold playerCount markers per team plus the ball.
     */
    public final void refreshPositions()
    {
        int i = 0;
        for (int j = 0; j < playerCount; j++)
        {
            Ball ball = playerViews.get(j);
            Ball ball1 = numberViews.get(j);
            float homeX;
            float homeY;
            float awayY;
            if (i < xPositions.length)
            {
                homeX = (float)xPositions[i] * scaleX;
                homeY = (float)xPositions[i + 1] * scaleY;
                float awayX = (float)yPositions[i] * scaleX;
                awayY = (float)yPositions[i + 1] * scaleY;
                if (MainActivity.isTablet)
                {
                    homeX = (float)xPositions[i + 1] * inverseScaleX;
                    homeY = ((SportConfig.fieldMarginY - SportConfig.fieldWidth) - (float)xPositions[i] * inverseScaleY) - 114F;
                    awayX = (float)yPositions[i + 1] * inverseScaleX;
                    awayY = ((SportConfig.fieldMarginY - SportConfig.fieldWidth) - (float)yPositions[i] * inverseScaleY) - 114F;
                }
                // Visibility is restored because a marker hidden under an earlier, shorter preset
                // may now have a pair.
                ball.setPosition(homeX, homeY);
                ball1.setPosition(awayX, awayY);
                ball.setVisible(true);
                ball1.setVisible(true);
                i += 2;
            } else
            {
                ball.setPosition(-500F, -500F);
                ball.setVisible(false);
                ball1.setPosition(-500F, -500F);
                ball1.setVisible(false);
            }
            ball.setTrail(null);
            ball1.setTrail(null);
            ball.setId(j);
            ball1.setId(playerCount + j);
            ball.setNumber((new StringBuilder(String.valueOf(j + 1))).toString());
            ball1.setNumber((new StringBuilder(String.valueOf(j + 1))).toString());
            ball.setAttached(false);
            ball1.setAttached(false);
            ball.setAttachedBall(null);
            ball1.setAttachedBall(null);
        }

        // Unlike the players, the ball's own attachment state is left as it is.
        Ball ball2 = numberViews.get(playerCount);
        ball2.setPosition(145F * scaleX, 205F * scaleY);
        if (MainActivity.isTablet)
        {
            ball2.setPosition(205F * inverseScaleX, ((SportConfig.fieldMarginY - SportConfig.fieldWidth) - 145F * inverseScaleY) - 120F);
        }
        ball2.setTrail(null);
        ball2.setId(playerCount * 2);
    }

    /**
     * Team 1 reapplies ballIconIndex to every home marker, and team 2 reapplies playerIconIndex to
     * numberViews entries 0 to extraBallCount - 2, so extraBallCount 12 covers indexes 0 to 10;
     * any other value changes nothing.
     */
    public final void updateIconColors(int team)
    {
        switch (team)
        {
        default:
            return;

        case 1:
            for (int j = 0; j < playerCount; j++)
            {
                Ball ball2 = playerViews.get(j);
                ball2.setIconResource(ballImages[ballIconIndex]);
            }

            return;

        case 2:
            break;
        }
        int k = 0;
        while (k < extraBallCount - 1)
        {
            Ball ball = numberViews.get(k);
            ball.setIconResource(ballImages[playerIconIndex]);
            k++;
        }
    }

    /**
     * Adjusts both teams to the player count of the sport now selected, gives the last numberViews
     * entry the new drawable, then reloads presets and repositions everything. The add and remove
     * steps keep the ball as that last entry.
     */
    public final void resizeRoster(Drawable drawable)
    {
        int newCount = SportConfig.playerCounts[SportConfig.selectedSport - 1];
        if (newCount < playerCount)
        {
            // Each pass removes the last home marker and the away marker just before the ball,
            // then lowers playerCount so the next pass takes the next pair; the ball stays at the
            // end.
            int removeCount = playerCount - newCount;
            for (int k = 0; k < removeCount; k++)
            {
            	Ball ball1 = playerViews.get(playerCount - 1);
                playerViews.remove(ball1);
                MainActivity.courtView.removeView(ball1);
                Ball ball3 = numberViews.get(playerCount - 1);
                numberViews.remove(ball3);
                MainActivity.courtView.removeView(ball3);
                playerCount--;
            }
        } else
        {
            // playerCount is not changed in this loop, so away markers go in at playerCount + k,
            // just before the ball: growing from 5 to 7 inserts at 5 and 6 and moves the ball from
            // 5 to 7. New markers start at 0, 0 without numbers or ids until refreshPositions sets
            // them.
            int addCount = newCount - playerCount;
            for (int k = 0; k < addCount; k++)
            {
                Ball ball = new Ball(context, 0F, 0F);
                ball.setIconResource(ballImages[TeamFormation.ballIconIndex]);
                ball.setRadius(SportConfig.pointRadius);
                Ball ball2 = new Ball(context, 0F, 0F);
                ball2.setIconResource(ballImages[TeamFormation.playerIconIndex]);
                ball2.setRadius(SportConfig.pointRadius);
                playerViews.add(ball);
                numberViews.add(playerCount + k, ball2);
                MainActivity.courtView.addView(ball);
                MainActivity.courtView.addView(ball2);
            }

        }
        numberViews.get(-1 + numberViews.size()).setIconDrawable(drawable);
        // loadFormation sets playerCount to the new count and loads the new presets that
        // refreshPositions needs, so these calls must stay in this order.
        loadFormation();
        refreshPositions();
    }

    /**
     * Snaps a dropped ball of type 1 or 4 to the nearest home or away marker within
     * SportConfig.zoomLevel; other types are ignored. Distances stay squared and are compared with
     * zoomLevel squared, so no square root is taken. Markers already holding this ball but now out
     * of reach are released first, and the ball's own numberViews slot is never a candidate.
     */
    public final void attachBall(Ball ball, float x, float y)
    {
        int type = ball.getType();
        double distances[] = new double[playerCount * 2];
        double reach = Math.pow(SportConfig.zoomLevel, 2D);
        int nearest = -1;
        if (type == 1 || type == 4)
        {
            for (int k = 0; k < playerCount; k++)
            {
                Ball ball1 = playerViews.get(k);
                // With zoomLevel 40 the reach is 1600, so a marker 30 across and 10 down (900 +
                // 100 = 1000) is in range.
                distances[k] = Math.pow(Math.abs(x - ball1.getPosX()), 2D) + Math.pow(Math.abs(y - ball1.getPosY()), 2D);
                if (ball.equals(ball1.getAttachedBall()) && distances[k] > reach)
                {
                    ball1.setAttached(false);
                    ball1.setAttachedBall(null);
                }
                Ball ball2 = numberViews.get(k);
                distances[playerCount + k] = Math.pow(Math.abs(x - ball2.getPosX()), 2D) + Math.pow(Math.abs(y - ball2.getPosY()), 2D);
                if (ball.equals(ball2.getAttachedBall()) && distances[playerCount + k] > reach)
                {
                    ball2.setAttached(false);
                    ball2.setAttachedBall(null);
                }
            }

            // Pick the closest player within reach.
            for (int l = 0; l < playerCount * 2; l++)
                if (distances[l] <= reach)
                {
                    // Narrowing reach to each match means the nearest player wins. Because the test
                    // uses <=, a tie goes to the later index.
                    reach = distances[l];
                    nearest = l;
                }

            if (nearest != -1)
            {
                Ball ball3;
                // Indices below playerCount are playerViews; the rest map to numberViews[nearest -
                // playerCount].
                if (nearest < playerCount)
                    ball3 = playerViews.get(nearest);
                else
                    ball3 = numberViews.get(nearest - playerCount);
                ball3.setAttached(true);
                // The ball is placed zoomLevel to the right of the marker at the same y, and the
                // marker records the ball so a later call can release it.
                ball.setPosition(SportConfig.zoomLevel + ball3.getX(), ball3.getY());
                ball3.setAttachedBall(ball);
                Log.i("attach", "true");
            }
        }
    }

    /**
     * Sets one draggable flag on every marker and the ball: on phones it is 1 when
     * SportConfig.isLocked is set and 0 otherwise, while tablets use the opposite value.
     */
    public final void toggleDraggable()
    {
        int i = 0;
        if (SportConfig.isLocked)
            i = 1;
        if (MainActivity.isTablet)
            i = SportConfig.isLocked ? 0 : 1;
        for (int j = 0; j < playerCount; j++)
        {
            Ball ball1 = playerViews.get(j);
            Ball ball2 = numberViews.get(j);
            ball1.setDraggable(i);
            ball2.setDraggable(i);
        }

        numberViews.get(playerCount).setDraggable(i);
    }

    /**
     * Both getters return the live lists, so changes made by callers affect the markers this class
     * manages.
     */
    public final ArrayList<Ball> getPlayerViews()
    {
        return playerViews;
    }

    public final ArrayList<Ball> getNumberViews()
    {
        return numberViews;
    }

    /**
     * Exports playerCount + extraBallCount entries into a PlayerInfo, with the home markers first
     * and then numberViews from index 0. Along the way it appends each trail to trailingLines,
     * clears each marker's trail so a trail is exported only once, and copies positions into
     * MainActivity.playerXs and playerYs, which must be at least that long.
     */
    public final PlayerInfo buildPlayerInfo()
    {
        ArrayList<Spot> heldBallTrail = new ArrayList<Spot>();
        int teamTypes[] = new int[playerCount + extraBallCount];
        String names[] = new String[playerCount + extraBallCount];
        String numbers[] = new String[playerCount + extraBallCount];
        int teamColors[] = new int[playerCount + extraBallCount];
        int nameColors[] = new int[playerCount + extraBallCount];
        int numberColors[] = new int[playerCount + extraBallCount];
        int xs[] = new int[playerCount + extraBallCount];
        int ys[] = new int[playerCount + extraBallCount];
        boolean attached[] = new boolean[playerCount + extraBallCount];
        ArrayList<LineInfo> trailLineInfos = new ArrayList<LineInfo>();
        ArrayList<Ball> views = playerViews;
        int i = 0;
        while (i < playerCount + extraBallCount)
        {
            teamTypes[i] = 0;
            int index;
            // views switches to numberViews at the first away entry and stays there; with
            // playerCount 11 and extraBallCount 12, i from 11 to 22 reads numberViews 0 to 11, the
            // last being the ball slot.
            if (i >= playerCount)
            {
                index = i - playerCount;
                views = numberViews;
                teamTypes[i] = 1;
            } else
            {
                index = i;
            }
            names[i] = views.get(index).getName();
            numbers[i] = views.get(index).getNumber();
            teamColors[i] = i < playerCount ? homeColor : awayColor;
            nameColors[i] = Color.BLACK;
            numberColors[i] = Color.WHITE;
            xs[i] = (int)views.get(index).getX();
            ys[i] = (int)views.get(index).getY();
            // This tests SportConfig.playerCount, not this class's playerCount; when it is zero or
            // less, the attached flags stay false.
            if (SportConfig.playerCount > 0)
            {
                attached[i] = views.get(index).isAttached();
                Log.i(i + ",isAttach", "" + views.get(index).isAttached());
            }
            // A marker holding a type-4 ball hands its trail to that ball; for any other held
            // ball, the marker's trail becomes heldBallTrail, and if several markers hold one, the
            // last in order wins.
            if (views.get(index).isAttached())
            {
                if (views.get(index).getAttachedBall().getType() == 4)
                {
                    views.get(index).getAttachedBall().setTrail(views.get(index).getTrail());
                    Log.i("OBJ_LABEL_MULTIBALL", "true");
                } else
                {
                    heldBallTrail = views.get(index).getTrail();
                }
            }
            // The final entry records heldBallTrail, or the empty list if no marker holds a ball,
            // in place of its own trail, and gets a null LineInfo.
            if (i == (playerCount + extraBallCount) - 1)
            {
                trailingLines.add(heldBallTrail);
                trailLineInfos.add(null);
            } else
            {
                trailingLines.add(views.get(index).getTrail());
                trailLineInfos.add(buildLineInfo(views.get(index).getTrail()));
            }
            views.get(index).setTrail(null);
            MainActivity.playerXs[i] = xs[i];
            MainActivity.playerYs[i] = ys[i];
            i++;
        }
        PlayerInfo playerinfo = new PlayerInfo();
        playerinfo.setTeamType(teamTypes);
        playerinfo.setTeamColor(teamColors);
        playerinfo.setPlayername(names);
        playerinfo.setPlayernumber(numbers);
        playerinfo.setNameColor(nameColors);
        playerinfo.setNumberColor(numberColors);
        playerinfo.setX(xs);
        playerinfo.setY(ys);
        playerinfo.setTrailingLines(trailLineInfos);
        playerinfo.setIsAttached(attached);
        return playerinfo;
    }

    public final ArrayList<ArrayList<Spot>> getTrailingLines()
    {
        return trailingLines;
    }

    public final void clearTrailingLines()
    {
        if (trailingLines != null)
            trailingLines.clear();
    }

    /**
     * Resets every home and away marker and the ball, again relying on the ball being at
     * numberViews index playerCount.
     */
    public final void resetViews()
    {
        for (int i = 0; i < playerCount; i++)
        {
            Ball ball1 = playerViews.get(i);
            Ball ball2 = numberViews.get(i);
            ball1.reset();
            ball2.reset();
        }

        numberViews.get(playerCount).reset();
    }

    /**
     * Only trails are cleared here; attachment flags and held balls are left as they are.
     */
    public final void clearAttachments()
    {
        for (int i = 0; i < playerCount; i++)
        {
            Ball ball1 = playerViews.get(i);
            Ball ball2 = numberViews.get(i);
            ball1.setTrail(null);
            ball2.setTrail(null);
        }

        numberViews.get(playerCount).setTrail(null);
    }
}
