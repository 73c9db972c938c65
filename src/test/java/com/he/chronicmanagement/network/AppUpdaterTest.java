/*
 * Starts LoadingActivity against the test backend with a newer version published and follows both
 * update paths. In the optional path the offer dialog shows the release note, confirming it opens
 * a progress dialog, and the finished file is handed to the package installer while the splash
 * stays open. In the forced path the progress dialog comes without an offer, and cancelling it
 * finishes the splash with nothing started. The version is cleared after each test.
 */
package com.he.chronicmanagement.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.he.chronicmanagement.LoadingActivity;
import com.he.chronicmanagement.R;
import com.he.chronicmanagement.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import chronic.server.ChronicServer;

/** App update (JOBS 14.1) as the splash joins it, with a newer version published on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
	private static final String PATH = "apk/ChronicManagement.apk";
	private ChronicServer server;
	/**
	 * 200 KiB filled from a fixed seed, so the downloaded file can be compared byte for byte and
	 * is the same on every run.
	 */
	private final byte[] apk = new byte[200 * 1024];

	@Before
	public void publish() {
		server = TestServer.get();
		new Random(14).nextBytes(apk);
		// the external storage root that a phone always has
		new File(AppUpdater.downloadDir).getParentFile().mkdirs();
	}

	@After
	public void unpublish() {
		// Publishes zeros, empty strings and no file, so a later splash in the same run finds no
		// update.
		server.publishVersion(0, 0, "", "", null);
	}

	@Test
	public void optionalUpdateOffersTheVersionThenDownloadsItWithProgressForTheInstaller() throws Exception {
		server.publishVersion(2, 1, "新版本：修复已知问题", PATH, apk); // this app is version 1
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// The offer appears only after the backend replies, so the test polls for a dialog instead
		// of asserting straight after setup.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("新版本：修复已知问题", ((TextView) offer.findViewById(R.id.autoupdate_check_message)).getText().toString());
		// Confirming closes the offer and opens the progress dialog, which becomes the latest
		// dialog.
		offer.findViewById(R.id.autoupdate_check_confirm).performClick();
		assertFalse(offer.isShowing());
		Dialog download = ShadowDialog.getLatestDialog();
		ProgressBar bar = (ProgressBar) download.findViewById(R.id.autoupdate_progress_bar);

		// The installer intent is started only after the download ends, so waiting for it also
		// waits for the file and the full progress bar.
		TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("file://" + AppUpdater.apkFilePath, install.getDataString());
		assertArrayEquals(apk, Files.readAllBytes(new File(AppUpdater.apkFilePath).toPath()));
		assertEquals(100, bar.getProgress());
		assertFalse(download.isShowing());
		// An optional update leaves the splash open.
		assertFalse(splash.isFinishing());
	}

	@Test
	public void forcedUpdateDownloadsAtOnceAndCancellingClosesTheSplash() throws Exception {
		server.publishVersion(3, 2, "", PATH, apk);
		// The server is held while the splash starts and while each of its messages runs, so the download
		// dialog is cancelled before any byte arrives.
		LoadingActivity splash;
		synchronized (server) {
			splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		}
		// Each pass runs at most one main-looper task under the server lock and then looks for the
		// dialog, so the cancel click happens in the same lock before any response can be served.
		Dialog download = null;
		while (download == null) {
			Thread.sleep(10);
			synchronized (server) {
				if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
				download = ShadowDialog.getLatestDialog();
				if (download != null) {
					assertNull(download.findViewById(R.id.autoupdate_check_message)); // no offer first
					assertTrue(download.isShowing());
					download.findViewById(R.id.autoupdate_progress_cancel).performClick();
				}
			}
		}
		assertFalse(download.isShowing());
		TestServer.waitFor(splash::isFinishing);
		// A cancelled forced update starts no activity: neither the installer nor the next screen.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
