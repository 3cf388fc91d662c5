/*
 * Holds the state shared with DownloadTask, which reads and writes these package-private fields
 * directly. The constructor starts the download of the named object from SportConfig.bucketName at
 * once. When NetworkChecker reports no connection, nothing is started and no handler message is
 * sent.
 */
package com.selvitor.lanvovia.teams;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.ProgressBar;

import com.amazonaws.services.s3.model.GetObjectRequest;

public final class UpdateDownloader {

    /**
     * DownloadTask resets this to false in onPreExecute and checks it on each read pass.
     */
    boolean cancelled;
    ProgressBar progressBar;
    Dialog progressDialog;
    Context context;
    Handler handler;
    /**
     * Filled in by DownloadTask before the file is written.
     */
    String downloadDirectory;
    Resources resources;
    private String apkName;

    public UpdateDownloader(Context context, String apkName, Handler handler) {
    	this.cancelled = false;
        this.context = context;
        this.apkName = apkName;
        this.handler = handler;
        this.resources = context.getResources();
        
        if (new NetworkChecker(context).isConnected())
            new DownloadTask(this, apkName).execute(new GetObjectRequest[] { new GetObjectRequest(SportConfig.bucketName, apkName) });
    }
}
