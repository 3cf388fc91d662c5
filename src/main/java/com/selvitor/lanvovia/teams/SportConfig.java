/*
 * Process-wide static settings and lookup tables for the sports board. They hold the selected
 * sport, drawing options, the download-idle flag and the S3 bucket name used by the updater, along
 * with per-sport arrays indexed in the same order as sportKeys.
 */
package com.selvitor.lanvovia.teams;

import android.graphics.drawable.Drawable;

public final class SportConfig {

	public static int selectedSport;
	public static int courtOffsetY;
	public static int activeTool;
    public static boolean isSyncing;
    /**
     * Set back to true by DownloadTask when a download finishes or is cancelled.
     */
    public static boolean downloadIdle = true;
    public static boolean isFullscreen = false;
    public static boolean isLocked = false;
    /**
     * Matches the 18 entries in sportNames, sportKeys and the per-sport count arrays.
     */
    public static int sportCount = 18;
    public static int hintStep;
    public static int playerCount;
    public static int markerStyle;
    public static String courtType;
    public static boolean markerToolActive;
    public static boolean showLabels;
    public static int timeoutMillis;
    public static boolean autoSave;
    public static float pointRadius;
    public static float strokeWidth;
    public static float zoomLevel;
    public static Drawable courtBackground;
    public static int fieldWidth;
    public static int fieldMarginX;
    public static int fieldMarginY;
    public static float scaleFactor;
    public static Drawable courtDrawable;

    static {
        // These defaults are assigned once when the class is loaded; later writes are shared by
        // every user of the class.
        selectedSport = 1;
        hintStep = 0;
        playerCount = 0;
        markerStyle = 0;
        isSyncing = false;
        courtType = "Default";
        markerToolActive = false;
        showLabels = false;
        timeoutMillis = 2000;
        autoSave = true;
        courtOffsetY = 0;
    }

    /**
     * Display labels, one per sport, in the same order as sportKeys.
     */
    public static String[] sportNames = {
        "篮球",
        "足球",
        "排球",
        "冰球",
        "美式橄榄球",
        "羽毛球",
        "曲棍球",
        "地板球",
        "手球",
        "长曲棍球(男)",
        "长曲棍球(女)",
        "篮网球",
        "橄榄球",
        "棒球",
        "板球",
        "飞盘",
        "水球",
        "网球"
    };
    
    /**
     * Indexed by sport in sportKeys order; for basketball the three arrays give 12, 13 and 25.
     */
    public static int playerCounts[] = { 12, 22, 12, 12, 22, 4, 22, 12, 14, 22, 22, 14, 30, 18, 22, 14, 14, 4 };
    public static int playerCountsWithBall[] = { 13, 23, 13, 13, 23, 5, 23, 13, 15, 23, 23, 15, 31, 19, 23, 15, 15, 5 };
    public static int pieceCounts[] = { 25, 45, 25, 25, 45, 9, 45, 25, 29, 45, 45, 29, 61, 27, 45, 29, 29, 9 };
    
    /**
     * Each array is flattened (x, y) pairs, so ten numbers give five points. Each Bottom array
     * repeats the x values of its Top array and mirrors y around 205, e.g. 114 and 296, 60 and
     * 350, 36 and 374 each sum to 410.
     */
    public static int[] positionsRow1Top = {50, 114, 97, 114, 145, 114, 192, 114, 240, 114};
    public static int[] positionsRow1Bottom = {50, 296, 97, 296, 145, 296, 192, 296, 240, 296};
    public static int[] positionsGridTop = {27, 114, 75, 114, 122, 114, 169, 114, 216, 114, 263, 114, 50, 60, 97, 60, 145, 60, 192, 60, 240, 60};
    public static int[] positionsGridBottom = {27, 296, 75, 296, 122, 296, 169, 296, 216, 296, 263, 296, 50, 350, 97, 350, 145, 350, 192, 350, 240, 350};
    public static int[] compactPositionsTop = {50, 114, 145, 114, 240, 114, 50, 60, 145, 60, 240, 60};
    public static int[] compactPositionsBottom = {50, 296, 145, 296, 240, 296, 50, 350, 145, 350, 240, 350};
    public static int[] compactAltPositionsTop = {50, 114, 145, 114, 240, 114, 50, 60, 145, 60, 240, 60};
    public static int[] compactAltPositionsBottom = {50, 296, 145, 296, 240, 296, 50, 350, 145, 350, 240, 350};
    public static int[] gridPositionsTop = {27, 114, 75, 114, 122, 114, 169, 114, 216, 114, 263, 114, 50, 60, 97, 60, 145, 60, 192, 60, 240, 60};
    public static int[] gridPositionsBottom = {27, 296, 75, 296, 122, 296, 169, 296, 216, 296, 263, 296, 50, 350, 97, 350, 145, 350, 192, 350, 240, 350};
    public static int[] midPositionsTop = {75, 114, 216, 114};
    public static int[] midPositionsBottom = {75, 296, 216, 296};
    public static int[] extendedPositionsTop = {27, 114, 75, 114, 122, 114, 169, 114, 216, 114, 263, 114, 50, 60, 97, 60, 145, 60, 192, 60, 240, 60};
    public static int[] extendedPositionsBottom = {27, 296, 75, 296, 122, 296, 169, 296, 216, 296, 263, 296, 50, 350, 97, 350, 145, 350, 192, 350, 240, 350};
    public static int[] slimPositionsTop = {50, 114, 145, 114, 240, 114, 50, 60, 145, 60, 240, 60};
    public static int[] slimPositionsBottom = {50, 296, 145, 296, 240, 296, 50, 350, 145, 350, 240, 350};
    /**
     * Seven points: four on the row at y 114 and three on the row at y 60, placed between them.
     */
    public static int[] wideLayoutTop = {28, 114, 106, 114, 184, 114, 262, 114, 67, 60, 145, 60, 223, 60};
    public static int[] wideLayoutBottom = {28, 296, 106, 296, 184, 296, 262, 296, 67, 350, 145, 350, 223, 350};
    public static int[] fullLayoutTop = {27, 114, 75, 114, 122, 114, 169, 114, 216, 114, 263, 114, 50, 60, 97, 60, 145, 60, 192, 60, 240, 60};
    public static int[] fullLayoutBottom = {27, 296, 75, 296, 122, 296, 169, 296, 216, 296, 263, 296, 50, 350, 97, 350, 145, 350, 192, 350, 240, 350};
    public static int[] fullAltTop = {27, 114, 75, 114, 122, 114, 169, 114, 216, 114, 263, 114, 50, 60, 97, 60, 145, 60, 192, 60, 240, 60};
    public static int[] fullAltBottom = {27, 296, 75, 296, 122, 296, 169, 296, 216, 296, 263, 296, 50, 350, 97, 350, 145, 350, 192, 350, 240, 350};
    public static int[] wideAltTop = {28, 114, 106, 114, 184, 114, 262, 114, 67, 60, 145, 60, 223, 60};
    public static int[] wideAltBottom = {28, 296, 106, 296, 184, 296, 262, 296, 67, 350, 145, 350, 223, 350};
    /**
     * Fifteen points in three rows of five, at y 114, 75 and 36 on top and 296, 335 and 374 below.
     */
    public static int[] tallLayoutTop = {50, 114, 97, 114, 145, 114, 192, 114, 240, 114, 50, 75, 97, 75, 145, 75, 192, 75, 240, 75, 50, 36, 97, 36, 145, 36, 192, 36, 240, 36};
    public static int[] tallLayoutBottom = {50, 296, 97, 296, 145, 296, 192, 296, 240, 296, 50, 335, 97, 335, 145, 335, 192, 335, 240, 335, 50, 374, 97, 374, 145, 374, 192, 374, 240, 374};
    public static int[] narrowLayoutTop = {50, 114, 97, 114, 145, 114, 192, 114, 240, 114, 75, 60, 123, 60, 170, 60, 218, 60};
    public static int[] narrowLayoutBottom = {50, 296, 97, 296, 145, 296, 192, 296, 240, 296, 75, 350, 123, 350, 170, 350, 218, 350};
    public static int[] classicLayoutTop = {27, 114, 75, 114, 122, 114, 169, 114, 216, 114, 263, 114, 50, 60, 97, 60, 145, 60, 192, 60, 240, 60};
    public static int[] classicLayoutBottom = {27, 296, 75, 296, 122, 296, 169, 296, 216, 296, 263, 296, 50, 350, 97, 350, 145, 350, 192, 350, 240, 350};
    public static int[] shortLayoutTop = {28, 114, 106, 114, 184, 114, 262, 114, 67, 60, 145, 60, 223, 60};
    public static int[] shortLayoutBottom = {28, 296, 106, 296, 184, 296, 262, 296, 67, 350, 145, 350, 223, 350};
    public static int[] shortAltTop = {28, 114, 106, 114, 184, 114, 262, 114, 67, 60, 145, 60, 223, 60};
    public static int[] shortAltBottom = {28, 296, 106, 296, 184, 296, 262, 296, 67, 350, 145, 350, 223, 350};
    public static int[] midLayoutTop = {75, 114, 216, 114};
    public static int[] midLayoutBottom = {75, 296, 216, 296};

    /**
     * Read by DownloadTask for the size request and by UpdateDownloader for the object request.
     */
    public static String bucketName = "lanvovia2-android";
    public static String awsAccessKey = "YOUR_AWS_ACCESS_KEY";
    public static String awsSecretKey = "YOUR_AWS_SECRET_KEY";
    
    public static String[] sportKeys = {
        "basketball",
        "soccer",
        "volleyball",
        "ice_hockey",
        "football",
        "badminton",
        "field_hockey",
        "floorball",
        "handball",
        "lacrosse_m",
        "lacrosse_w",
        "netball",
        "rugby",
        "baseball",
        "cricket",
        "frisbee",
        "waterpolo",
        "tennis"
    };

    /**
     * ARGB values with full alpha (0xff in the top byte), ten colours in all.
     */
    public static int[] teamColors = { 
        0xffffffff, // ffffff
        0xff000000,
        0xff800080,
        0xffff00ff,
        0xff00ffff,
        0xff0000ff,
        0xff00ff00,
        0xffffff00,
        0xffFFA500,
        0xffff0000,
    };
    
    /**
     * Opaque black in the same ARGB format.
     */
    public static int lineColor = 0xff000000;
    
    /**
     * Six rows of three integers each.
     */
    public static final int lineStyleTable[][] = new int[][] {
        {1,1,1},
        {1,2,1},
        {1,1,2},
        {1,2,2},
        {1,1,3},
        {2,1,4},
    };

    public static int lineStyle = 0;

    public static boolean premiumEnabled = false;

    public static int minPackVersion = 3;
}
