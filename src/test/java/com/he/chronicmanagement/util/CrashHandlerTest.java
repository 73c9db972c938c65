package com.he.chronicmanagement.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The crash log (JOBS 16.1): the handler that mApp installs. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	private static void crashAThread(String message) throws InterruptedException {
		Thread worker = new Thread(() -> {
			throw new IllegalStateException(message);
		});
		worker.start();
		worker.join();
	}

	/** The crash files under the handler's folder (…/twhb/log/ on external storage) that name the message. */
	private static int crashFiles(String message) throws Exception {
		Field f = CrashHandler.class.getDeclaredField("logDir");
		f.setAccessible(true);
		File[] files = new File((String) f.get(null)).listFiles();
		int n = 0;
		for (File file : files == null ? new File[0] : files) {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			if (file.getName().startsWith("crash") && text.contains("IllegalStateException: " + message)) {
				assertTrue(text.contains("App Version: "));
				n++;
			}
		}
		return n;
	}

	@Test
	public void anUncaughtExceptionIsWrittenToTheCrashFileThenHandedOnOrTheProcessKilled() throws Exception {
		Thread.UncaughtExceptionHandler jvm = Thread.getDefaultUncaughtExceptionHandler();
		assertSame(CrashHandler.getInstance(), jvm); // mApp installed it
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's sdcard
		try {
			// With no handler before it (as mApp found none), the process is killed after the file is written.
			Thread.setDefaultUncaughtExceptionHandler(null);
			CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
			ShadowProcess.clearKilledProcesses();
			crashAThread("step thread died");
			assertEquals(1, crashFiles("step thread died"));
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));

			// With the platform's handler before it, the exception is handed on to that one instead.
			List<Throwable> handedOn = new ArrayList<Throwable>();
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
			CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
			ShadowProcess.clearKilledProcesses();
			Thread.sleep(1000); // crash files are named by the second
			crashAThread("sync thread died");
			assertEquals(1, crashFiles("sync thread died"));
			assertEquals("sync thread died", handedOn.get(0).getMessage());
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(jvm);
		}
	}
}
