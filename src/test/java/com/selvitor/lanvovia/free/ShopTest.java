/*
 * Exercises ShopActivity as opened from MainActivity's shop button. Setup writes a 5000-byte
 * soccer.apk under the bucket's folder in a temporary directory and points the system property
 * lanvovia.s3.dir at that directory, so downloads read from it. tearDown puts back the build's
 * value. Helpers open the shop, read the purchase button label, move the gallery, poll the
 * download AsyncTask until it finishes, and search the started intents for an installer. The tests
 * cover browsing, opening an installed pack, a successful, failed and cancelled download, and the
 * label when the shop is opened for one sport.
 */
package com.selvitor.lanvovia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.selvitor.lanvovia.teams.SportConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Issue 5: the shop, from the menu's shop button: browse the packs, open an installed one,
 * download a missing one through the S3 stand-in and hand it to the installer, cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * JUnit creates this folder fresh for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder s3 = new TemporaryFolder();
	private MainActivity main;
	private Intent shopIntent;
	private String buildFolder;

	@Before
	public void setUp() throws Exception {
		Harness.reset();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The S3 stand-in serves <folder>/<bucket>/<key>; set after start-up, so no update check runs.
		File bucket = s3.newFolder(SportConfig.bucketName);
		try (FileOutputStream out = new FileOutputStream(new File(bucket, "soccer.apk"))) {
			// These 5000 bytes are the length checked after a successful download.
			out.write(new byte[5000]);
		}
		// Saved so that tearDown can restore the build's setting for later tests.
		buildFolder = System.getProperty("lanvovia.s3.dir");
		System.setProperty("lanvovia.s3.dir", s3.getRoot().getPath());
		// The shop writes downloads to external storage, which must report as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void tearDown() {
		System.setProperty("lanvovia.s3.dir", buildFolder);
	}

	private ShopActivity openShop() {
		MainActivity.menuView.findViewById(R.id.shop_btn).performClick();
		shopIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(ShopActivity.class.getName(), shopIntent.getComponent().getClassName());
		return open(shopIntent);
	}

	/**
	 * Idling after setup lets the gallery's selection callbacks run, which set the label and dots.
	 */
	private static ShopActivity open(Intent intent) {
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
		Harness.idle();
		return shop;
	}

	private static String button(ShopActivity shop) {
		return ((Button) shop.findViewById(R.id.purchaseBtn)).getText().toString();
	}

	private static void select(ShopActivity shop, int position) {
		((Gallery) shop.findViewById(R.id.gallery1)).setSelection(position);
		Harness.idle();
	}

	private static void waitForDownload(ShopActivity shop) throws InterruptedException {
		// Polls at most 500 times, 10 ms apart, for about 5 seconds. Each pass idles the main
		// looper so that the task's completion work runs. If the task is still running after that,
		// the assertion fails.
		for (int i = 0; i < 500 && shop.downloadTask.getStatus() != AsyncTask.Status.FINISHED; i++) {
			Thread.sleep(10);
			Harness.idle();
		}
		assertEquals(AsyncTask.Status.FINISHED, shop.downloadTask.getStatus());
	}

	private static Intent installer(ShopActivity shop) {
		// Drains the queue of started activities and returns the first ACTION_VIEW intent, or null
		// if there is none. Because the queue is consumed, a later call sees only activities
		// started after this one.
		for (Intent i = shadowOf(shop).getNextStartedActivity(); i != null;
				i = shadowOf(shop).getNextStartedActivity()) {
			if (Intent.ACTION_VIEW.equals(i.getAction())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void browsingShowsEighteenPacksWithDotAndButton() {
		// Points back at the build's folder, so the temporary bucket is not used in this test.
		System.setProperty("lanvovia.s3.dir", buildFolder); // the build's default settings
		ShopActivity shop = openShop();
		Gallery gallery = (Gallery) shop.findViewById(R.id.gallery1);
		assertEquals(18, gallery.getAdapter().getCount());
		assertEquals(main.getString(R.string.open) + " " + SportConfig.sportNames[0], button(shop));
		select(shop, 4);
		// Dots are numbered from 1, so gallery position 4 lights dot_5.
		assertEquals(R.drawable.greendot, shadowOf(((ImageView) shop.findViewById(R.id.dot_5))
				.getDrawable()).getCreatedFromResId());
		assertEquals(main.getString(R.string.download) + " " + SportConfig.sportNames[4], button(shop));
	}

	@Test
	public void anInstalledPackOpensAndSwitchesTheSport() {
		// Sport number 3 is gallery position 2, which is selected below.
		MenuTest.install(main, 3);
		ShopActivity shop = openShop();
		select(shop, 2);
		assertEquals(main.getString(R.string.open) + " " + SportConfig.sportNames[2], button(shop));
		shop.findViewById(R.id.purchaseBtn).performClick();
		assertTrue(shop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
		// Feeds the shop's OK result back to MainActivity, which then switches to the pack that
		// was opened.
		shadowOf(main).receiveResult(shopIntent, Activity.RESULT_OK, new Intent());
		assertEquals(3, SportConfig.selectedSport);
	}

	@Test
	public void aMissingPackIsDownloadedFromS3AndHandedToTheInstaller() throws Exception {
		ShopActivity shop = openShop();
		// Position 1 is the pack whose object key is soccer.apk, the file written in setUp.
		select(shop, 1);
		shop.findViewById(R.id.purchaseBtn).performClick();
		// A progress dialog stays up for the download and is dismissed when it ends.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		waitForDownload(shop);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		File apk = new File(shop.downloadDir, "soccer.apk");
		// A length of 5000 shows the whole object was copied.
		assertEquals(5000, apk.length());
		Intent install = installer(shop);
		// The installer intent carries the APK MIME type and points at the downloaded file.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void aFailedDownloadOffersARetryAndInstallsNothing() throws Exception {
		// no cricket.apk in the folder; a partial file from an earlier cancel is on the device
		File partial = new File(Environment.getExternalStorageDirectory(), "download/cricket.apk");
		partial.getParentFile().mkdirs();
		// A 1200-byte leftover file, which must not reach the installer.
		Files.write(partial.toPath(), new byte[1200]);
		ShopActivity shop = openShop();
		// Finds the cricket pack by its key instead of by a fixed gallery position.
		select(shop, Arrays.asList(SportConfig.sportKeys).indexOf("cricket"));
		shop.findViewById(R.id.purchaseBtn).performClick();
		// Kept so the test can check that a retry starts a new task.
		AsyncTask<?, ?, ?> first = shop.downloadTask;
		waitForDownload(shop);
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.download_failed), shadowOf(retry).getMessage().toString());
		assertNull(installer(shop));
		MenuTest.press(retry, DialogInterface.BUTTON_POSITIVE);
		assertFalse(retry.isShowing());
		// The retry runs a fresh task. It fails again because the object is still missing.
		assertNotSame(first, shop.downloadTask);
		waitForDownload(shop);
		assertNull(installer(shop));
	}

	@Test
	public void cancellingADownloadInstallsNothing() throws Exception {
		ShopActivity shop = openShop();
		select(shop, 1);
		// Downloads run one at a time: hold the queue so that Cancel comes before the transfer.
		CountDownLatch hold = new CountDownLatch(1);
		// AsyncTask runs tasks on SERIAL_EXECUTOR by default, so this blocking job keeps the
		// download task queued until the latch opens.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		shop.findViewById(R.id.purchaseBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is the progress dialog's Cancel.
		MenuTest.press(dialog, DialogInterface.BUTTON_NEGATIVE);
		// Releases the queue. A cancelled AsyncTask still ends with status FINISHED, so the wait
		// below completes.
		hold.countDown();
		waitForDownload(shop);
		assertFalse(dialog.isShowing());
		assertNull(installer(shop));
	}

	@Test
	public void openedForASportTheButtonChecksThatSportsPack() {
		// The wheel sends 1-based sport numbers: sport 3 is pack com.selvitor.lanvovia3. The label
		// is read as onCreate sets it, before the gallery reports its selection (create only).
		MenuTest.install(main, 3);
		Intent intent = new Intent(main, ShopActivity.class).putExtra("sportname", 3);
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).create().get();
		assertTrue(button(shop).startsWith(main.getString(R.string.open)));
		// The same intent is reused with sport 2, whose pack is not installed, so the label must
		// read Download.
		intent.putExtra("sportname", 2);
		shop = Robolectric.buildActivity(ShopActivity.class, intent).create().get();
		assertTrue(button(shop).startsWith(main.getString(R.string.download)));
	}
}
