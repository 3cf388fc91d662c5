/*
 * Downloads one S3 object into a "download" folder on external storage and, when it succeeds,
 * opens it as an Android package install. The task shares its state with its UpdateDownloader
 * owner: the cancel flag, dialog, progress bar, context, handler and target directory.
 * onPreExecute builds the dialog and resets the flag, downloadFile streams on the worker thread,
 * and onProgressUpdate drives the bar. onPostExecute or onCancelled then ends the run and sets
 * SportConfig.downloadIdle back to true.
 */
package com.selvitor.lanvovia.teams;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.selvitor.lanvovia.free.MainActivity;
import com.selvitor.lanvovia.free.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Raw AsyncTask, so parameters, progress and result are plain Objects: the parameters must be a
 * GetObjectRequest array and the result is a Long byte count.
 */
final class DownloadTask extends AsyncTask {
    final UpdateDownloader owner;
    /**
     * Set on the worker thread before the first progress value is published, and held as a float
     * so the percentage division keeps its fraction.
     */
    private float totalLength;
    private String objectName;

    public DownloadTask(UpdateDownloader owner, String objectName) {
        this.owner = owner;
        this.objectName = objectName;
    }

    /**
     * Returns the number of bytes written, or 0 when the stream cannot be opened, storage is not
     * mounted, or any step throws; only requests[0] is read.
     */
    private Long downloadFile(GetObjectRequest... requests) {
        S3ObjectInputStream inputStream = null;
        
        try {
        	inputStream = MainActivity.awsCredentials.getS3Client().getObject(requests[0]).getObjectContent();
        	Log.i("", "is =" + inputStream);
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return 0L;
        }
        
        long totalDownloaded = 0;
        FileOutputStream fileOutput = null;
        
        try {
        	// test availability of external storage
        	if (Environment.getExternalStorageState().equals("mounted")) {
        		// A separate metadata request supplies the size used as the denominator for the
        		// progress percentage.
        		totalLength = (float) MainActivity.awsCredentials.getS3Client().getObjectMetadata(SportConfig.bucketName, this.objectName).getContentLength();
        		Log.i("", "length =" + totalLength + ",objectName = " + this.objectName);
                // Starts at 1 so the loop body runs at least once.
                int numRead = 1;
                String externalStoragePath = Environment.getExternalStorageDirectory() + "/";
                owner.downloadDirectory = externalStoragePath + "download";
                File directory = new File(owner.downloadDirectory);
                if (!directory.exists())
                	directory.mkdir();
                byte[] buf = new byte[1024];
                // An existing file with this name is truncated and overwritten.
                File outputFile = new File(owner.downloadDirectory, this.objectName);
                fileOutput = new FileOutputStream(outputFile);

                // Reading stops at end of stream, on AsyncTask cancellation, or when the owner's
                // cancelled flag is set.
                while (numRead > 0 && !isCancelled() && !owner.cancelled) {
                    numRead = inputStream.read(buf);
                    if (numRead < 0)
                        break;
                    fileOutput.write(buf, 0, numRead);
                    totalDownloaded = totalDownloaded + numRead;
                    // Publishes the running total, e.g. 3072 after three full 1024-byte reads.
                    publishProgress(new Long[] { totalDownloaded });
                }

                // abort drops the S3 connection instead of reading the rest of the object, and the
                // partial count is still returned.
                if (isCancelled() || owner.cancelled)
                	inputStream.abort();
                
                fileOutput.flush();
                fileOutput.close();
                inputStream.close();
            } else
                inputStream.close();
        } catch (Exception e) {
            if (inputStream != null) {
                try {
                    if (fileOutput != null)
                        fileOutput.close();
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        	// Zero tells onPostExecute not to open the installer, even if a partial file is left
        	// on disk.
        	totalDownloaded = 0;
        }
        return totalDownloaded;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (!owner.cancelled) {
	        owner.progressDialog.dismiss();
	        
	        File file = new File(owner.downloadDirectory, this.objectName);
	        
	        // The installer only opens when bytes were counted and the file exists and is not
	        // empty.
	        if (((Long) result).longValue() != 0 && file.exists()) {
				if (file.length() != 0) {
			        Intent intent = new Intent("android.intent.action.VIEW");
					intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
					owner.context.startActivity(intent);
		        	Message msg = owner.handler.obtainMessage();
		        	msg.obj = null;
		        	msg.arg1 = 1;
		        	owner.handler.sendMessage(msg);
	        	}
	        }
        }
        SportConfig.downloadIdle = true;
    }

    @Override
    protected void onCancelled() {
        if (!owner.cancelled) {
        	owner.progressDialog.dismiss();
        }
        SportConfig.downloadIdle = true;
        Message msg = owner.handler.obtainMessage();
    	msg.arg1 = 1;
    	owner.handler.sendMessage(msg);
    }

    @Override
    protected void onPreExecute() {
    	// Drops the last four characters for the dialog title, e.g. "teams.apk" becomes "teams"; a
    	// name shorter than four characters would throw.
    	String apkName = this.objectName.substring(0, this.objectName.length() - 4);
    	owner.cancelled = false;
    	AlertDialog.Builder builder = new AlertDialog.Builder(owner.context, AlertDialog.THEME_HOLO_DARK);
    	builder.setMessage(owner.resources.getString(R.string.download) + " " + apkName);
    	View progressView = LayoutInflater.from(owner.context).inflate(R.layout.softdownload_progress, null);
    	progressView.setPadding(10, 10, 10, 10);
    	owner.progressBar = (ProgressBar) progressView.findViewById(R.id.download_progress);
    	builder.setView(progressView);
    	// The dialog cannot be dismissed by the user, so only onPostExecute or onCancelled close
    	// it.
    	builder.setCancelable(false);
    	owner.progressDialog = builder.create();
    	owner.progressDialog.show();
    	Log.e("showdialog", "ture");
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        Long[] downloaded = (Long[]) values;
        // Converts bytes to a percentage, e.g. 512 of 2048 gives 0.25 * 100 = 25.
        owner.progressBar.setProgress((int) ((downloaded[0] / totalLength) * 100));
    }

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because UpdateDownloader passes a GetObjectRequest array; a plain Object
		// array would throw ClassCastException.
		return downloadFile((GetObjectRequest[]) params);
	}
}
