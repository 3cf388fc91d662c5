/*
 * Lets the user draw play lines over a field and keeps each one as a Spot. Touches reach it
 * through onTouchEvent or handleTouchAt. These start a Spot at the down point and extend it by
 * straight segments or sine waves each time the finger leaves a 30-pixel box, then add an end
 * shape on lift. onDraw shows the backing bitmap and then paints the line in progress and any
 * pending displayLines into that bitmap, so strokes accumulate there instead of being redrawn from
 * lines on each frame. rebuildLine, rebuildLineSets and rescaleLines replay stored points through
 * the same extend and finish steps, sharing currentLine, lastX, lastY and angle.
 */
package com.selvitor.lanvovia.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanvovia.coach.serializable.FloatPair;
import com.lanvovia.coach.serializable.LineInfo;
import com.selvitor.lanvovia.model.Spot;
import com.selvitor.lanvovia.teams.SportConfig;

import java.util.ArrayList;

public final class SketchView extends View{

	
	
	/**
	 * Spots drawn or rebuilt so far. onTouchEvent adds a Spot here as soon as a line starts, and
	 * rebuildLine appends here.
	 */
	private ArrayList<Spot> lines;
	/**
	 * The Spot being built. Every extend and finish helper writes into it, so it has to be set
	 * before they run.
	 */
	private Spot currentLine;

	/**
	 * Backing layer the size of the field margins. Strokes are painted into it, and onDraw shows
	 * it first.
	 */
	private Bitmap bitmap;

	/**
	 * End of the path as last extended, not the raw finger position; waves and end shapes start
	 * from this point.
	 */
	private float lastX;
	private float lastY;
	/**
	 * Set once a move leaves the touch box. ACTION_UP uses it to tell a drag from a tap.
	 */
	private boolean moved = false;
	
	/**
	 * A 30-by-30 box around the last accepted point. Moves inside it are ignored, which filters
	 * out finger jitter.
	 */
	private RectF touchArea;

	private Canvas canvas;
	private Paint drawPaint;
	private final PorterDuffXfermode eraseMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
	/**
	 * These are static, so every SketchView shares one width, and each constructor recomputes it.
	 */
	private static float halfStrokeWidth ;
	private static float strokeWidth ;
	private Path wavePath;
	private PathEffect dashEffect;
	private int amplitude = 4;
	/**
	 * Direction, in degrees, of the last segment; finishShape rotates the end shape by it.
	 */
	private float angle;
	private Matrix matrix ;
	private RectF dirtyRect;
	 /**
	  * Spots that drawSavedLines paints into the bitmap; null when nothing is pending.
	  */
	 private ArrayList<Spot> displayLines;
	 private int currentPage;
	 Paint textPaint;

	
	
	
	/**
	 * The point currently being remapped in rescaleLines.
	 */
	int scratchX, scratchY;
	
	
	public SketchView(Context c){
		super(c);
		dirtyRect = new RectF();
		bitmap = Bitmap.createBitmap(SportConfig.fieldMarginX, SportConfig.fieldMarginY, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.TRANSPARENT);
		canvas = new Canvas(bitmap);
		canvas.drawColor(Color.TRANSPARENT);

		// Example: scaleFactor 2 gives strokeWidth 0.5 + 4 = 4.5 and halfStrokeWidth 2.25.
		halfStrokeWidth = (strokeWidth = 0.5F + 2*SportConfig.scaleFactor)/2 ;

		// Dashes are 3*scaleFactor on and 2*scaleFactor off.
		float[] p = {3*SportConfig.scaleFactor,2*SportConfig.scaleFactor};
		dashEffect = new DashPathEffect(p,0);
		// Truncated to an int, so scaleFactor 1.5 gives an amplitude of 6.
		amplitude = (int) (4 * SportConfig.scaleFactor);
		wavePath = new Path();
		touchArea = new RectF();
		matrix = new Matrix();
		drawPaint = new Paint();
		lines = new ArrayList<Spot>();
		displayLines = new ArrayList<Spot>();
		
		
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// Area in which a tap may place a marker. With scaleFactor 1, fieldMarginX 800,
		// fieldMarginY 1000 and fieldWidth 200 it runs from 0,0 to 759,759.
		clipRect = new Rect(0,0,(int) (SportConfig.fieldMarginX - (40*SportConfig.scaleFactor + 0.5f)), (int) (SportConfig.fieldMarginY - SportConfig.fieldWidth - (40*SportConfig.scaleFactor + 0.5f)));
		
	}
	
	
	/**
	 * Appends a straight segment and records the point. The angle is measured from the previous
	 * end, so moving straight down gives 90 degrees.
	 */
	private void extendLineTo(float x, float y){
		angle =  (float) Math.toDegrees(Math.atan2(y - lastY, x - lastX));
		currentLine.getPath().lineTo(x, y);
		currentLine.addPoint(x, y);
		lastX = x;
		lastY = y;
	}
	
	private void handleMove(MotionEvent event){
		float x = event.getX();
		float y = event.getY();
		
		// Example: after an accepted point at (100,100), a move to (110,105) is ignored, while a
		// move to (120,100) is accepted.
		if(!touchArea.contains(x, y)){
			
			
			moved = true;
			dirtyRect.left = (int) Math.min(dirtyRect.left, x);
			dirtyRect.right = (int) Math.max(dirtyRect.right, x);
			dirtyRect.top = (int) Math.min(dirtyRect.top, y);
			dirtyRect.bottom = (int) Math.max(dirtyRect.bottom, y);

		
			
			touchArea.set(x-15, y-15, x+15, y+15);
			
			
			// Column 0 of the style table picks how the line grows: 1 is straight, 2 is a wave,
			// and any other value adds nothing.
			int shape = SportConfig.lineStyleTable[currentLine.getStyle()][0];
			switch (shape) {
			case 1:
				extendLineTo(x, y);
				break;
			case 2:
				extendWave(x, y);
			default:
				break;
			}
		}
		
		// grow the dirty area by the stroke half width plus a margin
		dirtyRect.left = (int) (dirtyRect.left - halfStrokeWidth);
		dirtyRect.left -= 30;
		dirtyRect.right = (int) (dirtyRect.right + halfStrokeWidth);
		dirtyRect.right += 30;
		dirtyRect.top = (int) (dirtyRect.top - halfStrokeWidth);
		dirtyRect.top -= 30;
		dirtyRect.bottom = (int) (dirtyRect.bottom + halfStrokeWidth);
		dirtyRect.bottom += 30;
		
	}
	
	/**
	 * Adds one sine wave, 20*scaleFactor wide, from the last end toward the finger, whatever the
	 * finger's distance. A fast drag therefore advances only one wave per accepted move.
	 */
	private void extendWave(float x, float y){
		float fx = x - lastX;
		float fy = y - lastY;
		float waveWidth = 20*SportConfig.scaleFactor;
		float factor = 8f;

		float waveAngle =  (float) Math.toDegrees(Math.atan2(fy, fx));
		float hyp = (float) Math.sqrt(fx*fx + fy*fy);
		
		
		// a wave segment is only added once the finger moved a full wave width
		if (hyp < 20 * SportConfig.scaleFactor)
			return;
		
		float[] p = new float[2];
		wavePath.reset();
		wavePath.moveTo(lastX, lastY);
		for(int i=1; i<=factor;i++){
			// Eight steps cover one full period: i=2 reaches +amplitude, i=4 returns to the axis,
			// i=6 reaches -amplitude and i=8 ends on the axis.
			wavePath.lineTo(lastX + (i*waveWidth)/factor, (float) (lastY + amplitude*Math.sin(Math.PI*i/(factor/2))));
		}

		p[0] = waveWidth +lastX;
		// sin(2*pi) is about zero, so before rotation the end point sits on the axis, one wave
		// width ahead.
		p[1] = (float) (lastY + amplitude*Math.sin(Math.PI*2));
		matrix.reset();
		// The wave is built along +x and then rotated about its start toward the finger. The end
		// point gets the same rotation, so the next wave joins it.
		matrix.setRotate(waveAngle,lastX,lastY);
		matrix.mapPoints(p);
		wavePath.transform(matrix);
		
		
		currentLine.getPath().addPath(wavePath);
		// Only the end point is recorded, so replaying the stored points rebuilds the wave one
		// segment per point.
		currentLine.addPoint(p[0], p[1]);
		lastX = p[0];
		lastY = p[1];
		angle = waveAngle;
	}
	
	/**
	 * Builds the end shape chosen by column 2 of the style table. Each shape is drawn along +x at
	 * the last end and then rotated by angle, so it follows the final segment. Style 1 and unknown
	 * values add no end shape.
	 */
	private void finishShape(){
		int shape;
		Path path = null;
		if(currentLine!= null){
			
			shape = SportConfig.lineStyleTable[currentLine.getStyle()][2];
			switch (shape) {
			case 1:
				break;
			case 2:
				path = new Path();
				path.setFillType(Path.FillType.WINDING);
				// Shape 2 is an arrowhead whose tip is the last end, with wings 15 back and 10 to
				// each side.
				path.moveTo(lastX-15*SportConfig.scaleFactor, lastY-10*SportConfig.scaleFactor);
				path.lineTo(lastX,lastY);
				path.lineTo(lastX-15*SportConfig.scaleFactor, lastY+10*SportConfig.scaleFactor);
				break;
			case 3:
				path = new Path();
				path.moveTo(lastX, lastY);
				// Shape 3 is a bar reaching 15 to each side, which lies across the line after
				// rotation.
				path.lineTo(lastX,lastY-15*SportConfig.scaleFactor);
				path.moveTo(lastX, lastY);
				path.lineTo(lastX, lastY+15*SportConfig.scaleFactor);
				path.close();

				break;
			case 4:
				path = new Path();
				// Shape 4 is a 25-long shaft beyond the end, with an arrowhead at its tip.
				path.moveTo(lastX, lastY);
				path.lineTo(lastX+25*SportConfig.scaleFactor, lastY);
				path.moveTo(lastX+15*SportConfig.scaleFactor, lastY-10*SportConfig.scaleFactor);
				path.lineTo(lastX+25*SportConfig.scaleFactor, lastY);
				path.lineTo(lastX+15*SportConfig.scaleFactor, lastY+10*SportConfig.scaleFactor);
				break;
			default:
				break;
			}
			
			if(path!=null){
				matrix.reset();
				matrix.setRotate(angle, lastX, lastY);
				path.transform(matrix);
				currentLine.setEndPath(path);

			}
		}
	}
	
	public final void setCurrentPage(int i){
		currentPage = i;		
	}
	

	/**
	 * Runs the same gesture steps as onTouchEvent on coordinates the caller supplies. The new Spot
	 * is not added to lines; it is reachable only through getCurrentLine.
	 */
	public final void handleTouchAt(MotionEvent event, float x, float y){
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			moved = false;
			lastX = x;
			lastY = y;
			
			touchArea.set(x - 15, y - 15, x + 15, y + 15);
			

        	currentLine = new Spot();
        	currentLine.addPoint(x, y);
        	currentLine.setColor(SportConfig.lineColor);
        	currentLine.setStyle(SportConfig.lineStyle);
        	currentLine.moveTo(x, y);
        	
        	// A value of 2 in column 1 marks a dashed style.
        	if(SportConfig.lineStyleTable[SportConfig.lineStyle][1] == 2)
        	{
        		currentLine.setPathEffect(dashEffect);
        	}
        	
    		android.util.Log.e("", "true");
    		
    		this.invalidate();
			

			break;
		case MotionEvent.ACTION_MOVE:
			
			// Unlike handleMove, this tests the given x and y and does not track a dirty area.
			if (currentLine != null && !touchArea.contains(x, y)) {
				moved = true;
				touchArea.set(x - 15, y - 15, x + 15, y + 15);

				int shape = SportConfig.lineStyleTable[currentLine.getStyle()][0];

				switch (shape) {
				case 1:
					extendLineTo(x, y);
					break;
				case 2:
					extendWave(x,y);
				default:
					break;
				}
			}
			this.invalidate();
			
			break;
		case MotionEvent.ACTION_UP:
			if (moved) {
				finishShape();
				this.invalidate();
			}
			break;	
			
		}


	}
	
    
    
    
	/**
	 * For each LineInfo, optionally empties lines, rebuilds into it and stores a copy. The copy is
	 * needed because clearLines empties lines in place. Without clearFirst each copy also holds
	 * every earlier set. Returns null when infos is null.
	 */
	public final ArrayList<ArrayList<Spot>> rebuildLineSets(ArrayList<LineInfo> infos, boolean clearFirst) {
		LineInfo ii;
		int i;
		ArrayList<ArrayList<Spot>> arrayOfArrays = null;
		if(infos!=null){
			arrayOfArrays = new ArrayList<ArrayList<Spot>>();
			for(i = 0; i < infos.size(); i++){
				ii = infos.get(i);
				if (clearFirst) {
					clearLines();
				}
				rebuildLine(ii);
				// ArrayList.clone is shallow, so each copy shares its Spot objects with lines.
				arrayOfArrays.add((ArrayList<Spot>) lines.clone());
				Log.e("rebuild_trailline",lines.size()+"");
			}
		}
		return arrayOfArrays;
		
	}
	



	/**
	 * Replays each stored line of li into a new Spot. The first point starts the path, later
	 * points extend it according to the style, and the last point adds the end shape. A line with
	 * a single point gets no end shape.
	 */
	public final void rebuildLine(LineInfo li)
	{
		if(li==null)
			return;
		
		// Only y is shifted by courtOffsetY; x is used as stored.
		int paddingY = SportConfig.courtOffsetY;
		
		// x and y hold one list of points per line, matched by index with the color and style
		// arrays.
		ArrayList<ArrayList<Integer>> xx = li.getX();

		ArrayList<ArrayList<Integer>> yy = li.getY();

		
        for(int i = 0; i<xx.size(); i++)
        {
        	currentLine = new Spot();
        	currentLine.setColor(li.getColor()[i]);
        	currentLine.setStyle(li.getStyle()[i]);
        	Log.e("rebulider-style", li.getStyle()[i]+"");
        	
        	if(SportConfig.lineStyleTable[li.getStyle()[i]][1] == 2)
        		currentLine.setPathEffect(dashEffect);
        	
        	ArrayList<Integer> x = xx.get(i);
        	ArrayList<Integer> y = yy.get(i);
        	
        	boolean isFrontPoint = true;
        	
        	for(int j=0; j<x.size(); j++)
        	{
        		
        		if(isFrontPoint)
        		{
        			lastX = x.get(j);
        			lastY = y.get(j)+paddingY;
        			currentLine.addPoint(x.get(j), y.get(j)+paddingY);
                	currentLine.moveTo(x.get(j), y.get(j)+paddingY);
                	isFrontPoint = false;
        		}
        		else 
        		{
        			int shape = SportConfig.lineStyleTable[currentLine.getStyle()][0];
    				switch (shape) {
    				case 1:
    					extendLineTo(x.get(j), y.get(j)+paddingY);
    					break;
    				case 2:
    					extendWave(x.get(j), y.get(j)+paddingY);
    				default:
    					break;
    				}
    				
    				// finishShape reads lastX, lastY and angle, which the extension has just set.
    				if(j==x.size()-1)
    					finishShape();
        		}
            		

        	}
        	lines.add(currentLine);
        	
        }
        
        
    	Log.i("rebuildPath",(""+xx.size()));
	}
	
    
    
    
	/**
	 * Paints list into the bitmap once and then drops it, so the lines stay in the bitmap without
	 * being redrawn on each frame.
	 */
	public final void showLines(ArrayList<Spot> list)
	{
		displayLines = list;
		android.util.Log.i("line-show",displayLines.size()+"" );
	   	
	   	drawSavedLines();
	   	displayLines = null;
	   	invalidate();
	}
    
	/**
	 * Drops the line in progress and the last saved line. Setting displayLines to lines makes
	 * onDraw paint the remaining lines into the bitmap, and emptying touchArea makes the next down
	 * start a new line.
	 */
	public final void undoLastLine()
	{
		currentLine = null;
		touchArea.setEmpty();
		
    	if(lines != null)
    			if(lines.size()!=0 )
    			{
    				lines.remove(lines.size()-1);
    				displayLines = lines;
    			}

    	
		
		
	}
	
	/**
	 * Rebuilds each Spot with its points mapped to the other field orientation, replacing the
	 * contents of list in place, then paints the result through showLines.
	 */
	public final void rescaleLines(ArrayList<Spot> list){
		ArrayList<Spot> beforeLines = (ArrayList<Spot>) list.clone();
		Log.e("adjustPath", beforeLines.size()+"");
		
		list.clear();
		// On tablets the lock flag has the opposite meaning.
		boolean shouldRotate = SportConfig.isLocked;
		if(MainActivity.isTablet)
			shouldRotate = !SportConfig.isLocked;
		
		ArrayList<FloatPair> points;
		for (int i = 0; i < beforeLines.size(); i++) {

			currentLine = new Spot();
			currentLine.setColor(beforeLines.get(i).getColor());
			currentLine.setStyle(beforeLines.get(i).getStyle());
			if (SportConfig.lineStyleTable[beforeLines.get(i).getStyle()][1] == 2)
				currentLine.setPathEffect(dashEffect);

			boolean isFrontPoint = true;
			points = beforeLines.get(i).getPoints();
			for (int j = 0; j < points.size(); j++) {

				
				scratchX = (int) points.get(j).getFirst();
				scratchY = (int) points.get(j).getSecond();
				// map each point between the two field orientations
				switch (shouldRotate?1:0) {
				// Example on a phone with fieldMarginX 800 and fieldMarginY - fieldWidth 800:
				// (400,200) maps to x = 800 - 200 = 600 and y = 400*800/1600 = 200. Integer
				// division truncates.
				case 0:

					int tmpYy = SportConfig.fieldMarginX
							- (scratchY * SportConfig.fieldMarginX) / (SportConfig.fieldMarginY - SportConfig.fieldWidth);
					int tmpXx = (scratchX * (SportConfig.fieldMarginY - SportConfig.fieldWidth))
							/ (2 * SportConfig.fieldMarginX);
					scratchX = tmpYy;
					scratchY = tmpXx;
					if (MainActivity.isTablet) {
						scratchY = scratchY * 4;
					}
					break;
				case 1:

					// This is the inverse of case 0: (600,200) maps back to x = 200*1600/800 = 400
					// and y = 800 - 600 = 200.
					tmpYy = ((SportConfig.fieldMarginX - scratchX) * (SportConfig.fieldMarginY - SportConfig.fieldWidth))
							/ SportConfig.fieldMarginX;
					tmpXx = (scratchY * 2 * SportConfig.fieldMarginX) / (SportConfig.fieldMarginY - SportConfig.fieldWidth);
					scratchX = tmpXx;
					scratchY = tmpYy;
					if (MainActivity.isTablet) {
						scratchX = (int) (scratchX / 4f);
					}
					break;

				}
				if (isFrontPoint) {
					lastX = scratchX;
					lastY = scratchY;
					currentLine.addPoint(scratchX, scratchY);
					currentLine.moveTo(scratchX, scratchY);
					isFrontPoint = false;
				} else {
					int shape = SportConfig.lineStyleTable[currentLine.getStyle()][0];
					switch (shape) {
					case 1:
						extendLineTo(scratchX, scratchY);
						break;
					case 2:
						extendWave(scratchX, scratchY);
					default:
						break;
					}

					if (j == points.size() - 1)
						finishShape();

				}

			}
			list.add(currentLine);
		}
		
		showLines(list);
		
        

	}
    
    
	/**
	 * Empties both lists in place, so a list handed in from outside, such as one given to
	 * setLines, is emptied too.
	 */
	public final void clearLines()
	{
		if(displayLines!=null)
			if (displayLines.size() != 0) {
				displayLines.clear();
			}
		if (lines != null)
			if (lines.size() != 0) {
				lines.clear();
			}

	}
    
    
	/**
	 * Replaces the backing bitmap, which wipes every painted stroke, but leaves lines untouched.
	 */
	public final void clearCanvas()
	{
			bitmap = Bitmap.createBitmap(SportConfig.fieldMarginX, SportConfig.fieldMarginY, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.TRANSPARENT);
			canvas = new Canvas(bitmap);
			canvas.drawColor(Color.TRANSPARENT);
			currentLine = null;
			invalidate();
			
	}
	
	public final void setLines(ArrayList<Spot> lines)
	{
		this.lines = lines;
	}
	
	public final ArrayList<Spot> getLines()
	{
		return lines;
	}
	
	public final Spot getCurrentLine()
	{
		return currentLine;
	}
	
	  @Override

	  protected final void onDraw(Canvas canvas) {
	        // The bitmap is copied before the current line is painted into it, so that stroke
	        // shows up on the next frame. No paint, so an erasing stroke's mode stays off the screen.
	        canvas.drawBitmap(bitmap, 0, 0, null);

	        // the line in progress is painted into the backing bitmap
	        if(currentLine!= null){
	        	
	        	// applyStrokePaint resets the paint, so an erase mode left from an earlier stroke
	        	// does not carry over.
	        	applyStrokePaint();
	        	drawPaint.setPathEffect(currentLine.getPathEffect());
	        	
	        	int dColor = currentLine.getColor();
	        	// White erases: it clears what it crosses in the bitmap.
	        	if(dColor == Color.WHITE)
	        	{
	        		drawPaint.setColor(Color.TRANSPARENT);
	        		drawPaint.setXfermode(eraseMode);
	        	}
	        	else
	        		drawPaint.setColor(dColor);
	        	Path p = currentLine.getPath();
	        	p.offset(0, 0);
	     		this.canvas.drawPath(p, drawPaint);
	        	if(currentLine.getEndPath() != null)
	        	{
	        		// End shape 3 reuses the body paint, dash effect included; every other end
	        		// shape gets a fresh solid paint.
	        		if(SportConfig.lineStyleTable[currentLine.getStyle()][2] != 3){
		        		applyStrokePaint();
		        		dColor = currentLine.getColor();
			        	if(dColor == Color.WHITE)
			        	{
			        		drawPaint.setColor(Color.TRANSPARENT);
			        		drawPaint.setXfermode(eraseMode);
			        	}
			        	else
			        		drawPaint.setColor(dColor);
	        		}
		     		this.canvas.drawPath(currentLine.getEndPath(), drawPaint);
		        }

	        }
	        
	        // Pending displayLines are also painted into the bitmap. showLines clears them after
	        // one pass, while undoLastLine leaves them set.
	        drawSavedLines();
	    
	        
	        // The page counter is drawn on the screen canvas. Example: fieldMarginX 800 gives a
	        // text size of 32 on tablets and 64 on phones.
	        if (SportConfig.playerCount > 0) {
				textPaint.setTextAlign(Paint.Align.LEFT);
				
				textPaint.setColor(Color.BLACK);
				textPaint.setTextSize(
				  (int) (MainActivity.isTablet ? 0.04 * SportConfig.fieldMarginX : 0.08 * SportConfig.fieldMarginX)
				);
				
				canvas.drawText(
						currentPage + "/" + SportConfig.playerCount,
						
						MainActivity.isTablet ? SportConfig.fieldMarginX * 0.47f
								: SportConfig.fieldMarginX * 0.02f,

						MainActivity.isTablet ? SportConfig.fieldWidth + 10
								: SportConfig.fieldMarginY * 0.1f, textPaint);
			}
	        
	        
	        android.util.Log.e("ondraw", "true");
	        super.onDraw(canvas);
	  }
	
	
	/**
	 * Resets the paint before each stroke, so colour, erase mode and dash effect do not leak from
	 * the previous one.
	 */
	private void applyStrokePaint(){
		drawPaint.reset();

        
        drawPaint.setAntiAlias(true);

        
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.BEVEL);
        drawPaint.setStrokeWidth(strokeWidth);
	}
	
	/**
	 * Paints each pending Spot and its end shape into the backing bitmap, using the same colour
	 * and erase rules as onDraw.
	 */
	private void drawSavedLines(){
		Spot item;
		Path p;
		if(displayLines!=null){
			
	        int s = displayLines.size();
	        for(int i = 0; i < s; i++){
	        	applyStrokePaint();
	        	item = displayLines.get(i);
	        	drawPaint.setPathEffect(item.getPathEffect());
	        	
	        	int dColor = item.getColor();
	        	if(dColor == Color.WHITE)
	        	{
	        		drawPaint.setColor(Color.TRANSPARENT);
	        		drawPaint.setXfermode(eraseMode);
	        	}
	        	else
	        		drawPaint.setColor(dColor);
	        	p = item.getPath();
	        	p.offset(0, 0);
	        	canvas.drawPath(p, drawPaint);
	        	p.offset(0, 0);

	        	if(item.getEndPath()!= null){
	        		if(SportConfig.lineStyleTable[item.getStyle()][2] != 3){
		        		applyStrokePaint();
		        		dColor = item.getColor();
		        		if(dColor == Color.WHITE)
			        	{
			        		drawPaint.setColor(Color.TRANSPARENT);
			        		drawPaint.setXfermode(eraseMode);
			        	}
			        	else
			        		drawPaint.setColor(dColor);
	        		}
		        	canvas.drawPath(item.getEndPath(), drawPaint);
		        	
		        }

	        }
		}
	}

	private Rect clipRect;

	/**
	 * Handles finger input directly. Unlike handleTouchAt, it adds each new line to lines at once
	 * and tracks a dirty area.
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		float x, y;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:{
				// Returning false on a down means this view gets no further events for the
				// gesture, so that touch only dismisses the panel.
				if(MainActivity.infoPanel.getVisibility()==View.VISIBLE)
				{
					MainActivity.infoPanel.startAnimation(MainActivity.fadeOutAnim);
					MainActivity.infoPanel.setVisibility(View.INVISIBLE);
					return false;
				}  
				else
				{
					x = event.getX();
					y = event.getY();
					System.out.println("line-down-----" + x + "------" + y);

					// A down inside the previous box keeps currentLine, lastX and lastY, so the
					// following moves continue the earlier line.
					if (!touchArea.contains(x, y)) {
						
						moved = false;
						lastX = x;
						lastY = y;
						
						touchArea.set(x - 15, y - 15, x + 15, y + 15);
						
						dirtyRect.set((int)(x - 15), (int)(y - 15), (int)(x + 15), (int)(y + 15));
		
			        	currentLine = new Spot();
			        	currentLine.addPoint(x, y);
			        	currentLine.setColor(SportConfig.lineColor);
			        	currentLine.setStyle(SportConfig.lineStyle);
			        	currentLine.moveTo(x, y);
			        	
			        	if(SportConfig.lineStyleTable[SportConfig.lineStyle][1] == 2)
			        	{
			        		currentLine.setPathEffect(dashEffect);
			        	}
			        	
			    		
						
						lines.add(currentLine);
					}
	
	
					this.invalidate();	
				}
			
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			
			if(currentLine != null) {
				handleMove(event);

				this.invalidate();
			}

			return true;
		case MotionEvent.ACTION_UP:
			if (moved) {
				finishShape();
				this.invalidate();

			}
			else
			{
				// a tap without movement places a marker instead of a line, so a down beside it
				// starts a new one
				lines.remove(currentLine);
				touchArea.setEmpty();
				
				if(SportConfig.markerToolActive){
					float x2 = event.getX() - 15 * SportConfig.scaleFactor;
					float y2 = event.getY() - 15 * SportConfig.scaleFactor;
					
					
					// x2 and y2 are the tap point moved up and left by 15*scaleFactor. The marker
					// is added only when that point lies inside clipRect.
					if(clipRect.contains((int)x2, (int)y2))
						MainActivity.overlayView.addMarker((int)x2,(int)y2,SportConfig.activeTool);
				}

				
				
			}
			return true;
		}

		return super.onTouchEvent(event);
	}

   
}
