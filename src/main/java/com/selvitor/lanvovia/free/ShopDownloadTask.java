/*
 * Downloads an S3 object into the external "download" folder for the shop and then installs it.
 * onPreExecute shows the download dialog. The background step streams the object to a file named
 * fileName in 1024-byte chunks and publishes the running byte count, and onPostExecute either
 * installs the file or offers a retry. The returned byte count doubles as the success flag, with 0
 * meaning failure. When the activity's downloading flag is set, the copy loop stops and neither
 * end callback touches the dialog.
 */
package com.selvitor.lanvovia.free;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.selvitor.lanvovia.teams.SportConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class ShopDownloadTask extends AsyncTask {
	final ShopActivity activity;
	/**
	 * Total size read from the object's metadata; it is the divisor for the progress percentage.
	 */
	private float fileLength;
	private String fileName;

	public ShopDownloadTask(ShopActivity activity,
			String fileName) {
		this.activity = activity;
		this.fileName = fileName;
	}

	private Long downloadObject(GetObjectRequest[] params) {

		// It starts at 1 so the loop runs at least once; after that it holds the last read count.
		int i = 1;
		byte[] buffer = new byte[1024];
		S3ObjectInputStream localInputStream = null;
		Long downloaded = Long.valueOf(0L);
		FileOutputStream localFileOutputStream = null;

		try {
			// Any failure to open the stream reports 0 bytes, which onPostExecute treats as a
			// failed download.
			localInputStream = MainActivity.awsCredentials.getS3Client()
					.getObject(params[0]).getObjectContent();
		} catch (Exception localException1) {
			return Long.valueOf(0L);
		}

		try {
			// Without mounted external storage the stream is closed and 0 is returned, so the user
			// gets the retry dialog.
			if (Environment.getExternalStorageState().equals("mounted")) {
				fileLength = MainActivity.awsCredentials
						.getS3Client().getObjectMetadata(SportConfig.bucketName, fileName).getContentLength();
				Log.i("", "length =" + fileLength + ",objectName = "
						+ activity.apkFileName);
				String str = Environment.getExternalStorageDirectory() + "/";
				activity.downloadDir = (str + "download");
				File folder = new File(activity.downloadDir);
				// mkdir creates only the last folder level, so the external storage root must
				// already exist.
				if (!folder.exists())
					folder.mkdir();
				File apkFile = new File(activity.downloadDir, fileName);
				localFileOutputStream = new FileOutputStream(
						apkFile);
				while ((i > 0) && (!isCancelled()) && (!activity.downloading)) {
					int j = localInputStream.read(buffer);
					// read() returns -1 once the stream is exhausted
					if (j > 0) {
						localFileOutputStream.write(buffer, 0, j);
						downloaded = Long.valueOf(downloaded.longValue() + j);
						publishProgress(new Long[] { downloaded });
					}
					i = j;
				}
				// abort drops the rest of the HTTP stream instead of draining it before the close.
				if ((isCancelled()) || (activity.downloading))
					localInputStream.abort();
				localFileOutputStream.flush();
				localFileOutputStream.close();
				localInputStream.close();
			} else
				localInputStream.close();
		} catch (Exception localException2) {
			// On any error, the streams that were opened are closed and the count is reset to 0,
			// so onPostExecute offers a retry instead of installing.
			if (localInputStream != null) {
				try {
					if (localFileOutputStream != null)
						localFileOutputStream.close();
					localInputStream.close();
				} catch (IOException localIOException) {
					localIOException.printStackTrace();
				}
			}
			downloaded = Long.valueOf(0L);
		}
		return downloaded;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return downloadObject((GetObjectRequest[]) paramArrayOfObject);
	}

	/**
	 * After a cancel, AsyncTask calls this instead of onPostExecute, so the dialog has to be
	 * closed here.
	 */
	protected final void onCancelled() {
		if (!activity.downloading)
			activity.downloadDialog.dismiss();
	}

	protected final void onPostExecute(Object paramObject) {
		if (!activity.downloading) {
			activity.downloadDialog.dismiss();
			// A failed download (0 bytes) offers a retry and installs nothing.
			if (((Long) paramObject).longValue() == 0L) {
				new AlertDialog.Builder(activity, 2)
						.setMessage(activity.resources.getString(R.string.download_failed))
						.setPositiveButton(activity.resources.getString(R.string.yes), new ShopRetryDialogListener(activity))
						.setNegativeButton(activity.resources.getString(R.string.cancel), null).show();
			} else {
				ShopActivity.installApk(this.activity, this.fileName);
			}
		}
	}

	protected final void onPreExecute() {
		ShopActivity.showDownloadDialog(this.activity, this.fileName);
	}

	protected final void onProgressUpdate(Object[] paramArrayOfLong) {
		Long[] localObject = (Long[]) paramArrayOfLong;
		// Percentage of fileLength: 512000 of 1024000 bytes gives 100 * 0.5 = 50.
		activity.downloadProgress
				.setProgress((int) (100.0F * (localObject[0].longValue() / this.fileLength)));
	}
}
