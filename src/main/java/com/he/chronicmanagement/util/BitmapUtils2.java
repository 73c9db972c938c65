/*
 * Loads, downsamples, rotates and JPEG-encodes image files. compressImage chains the other
 * helpers. decodeSampled shrinks the file to roughly screen size, readExifRotation reads the angle
 * the camera recorded, and rotateBitmap applies it. The result is then re-encoded at falling
 * quality until it fits about 1000 KB. saveJpeg writes a bitmap at one given quality without that
 * size loop.
 */
package com.he.chronicmanagement.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {
	/**
	 * Writes the bitmap as JPEG to path, replacing any file there. The stream is closed even when
	 * compress throws, and the File is returned whether or not compress succeeded.
	 */
	public static File saveJpeg(String path, int quality, Bitmap bitmap) throws IOException {
		File file = new File(path);
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		try {
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream)) {
				fileOutputStream.flush();
			}
		} finally {
			fileOutputStream.close();
		}
		return file;
	}

	public static Bitmap decodeFile(Context context, String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap decodeSampled(Context context, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into options without allocating pixels. The
		// second decode reuses the same options with inJustDecodeBounds cleared.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		options.inJustDecodeBounds = false;
		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
		float width = displayMetrics.widthPixels;
		float height = displayMetrics.heightPixels;

		int inSampleSize = 1;

		// The longer side is compared with the matching screen side, and square images use height.
		// Example: a 4000x3000 photo on a 1080-pixel-wide screen gives (int)(4000 / 1080) = 3,
		// which the decoder may round down to a power of two.
		if (bitmapWidth > bitmapHeight) {
			if (bitmapWidth > width) {
				inSampleSize = (int) (options.outWidth / width);
			}
		} else {
			if (bitmapHeight > height) {
				inSampleSize = (int) (options.outHeight / height);
			}
		}

		if (inSampleSize <= 0) {
			inSampleSize = 1;
		}

		options.inSampleSize = inSampleSize;

		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Only the three rotate tags map to degrees. Normal, mirrored or missing orientation, and an
	 * unreadable file, all give 0.
	 */
	public static int readExifRotation(String path) {
		int degree = 0;

		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (rotation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return degree;
	}

	/**
	 * Returns a new rotated bitmap and recycles the input, so callers must drop their reference to
	 * the argument. If allocation runs out of memory, the original is returned unrotated.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotate);

		Bitmap rotated = null;
		try {
			rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (java.lang.OutOfMemoryError ignored) {
		}

		if (rotated == null) {
			rotated = bitmap;
		}

		// createBitmap can return the same object, so recycling only when it differs keeps the
		// returned bitmap usable.
		if (bitmap != rotated) {
			bitmap.recycle();
		}

		return rotated;
	}

	/**
	 * Returns the target path even when decoding or writing fails, because every exception in the
	 * write block is swallowed.
	 */
	public static String compressImage(Context context, String filePath, String targetPath) {
		Bitmap bm = null;
		bm = decodeSampled(context, filePath);

		int degree = readExifRotation(filePath);
		if (degree != 0) {
			bm = rotateBitmap(bm, degree);
		}


		File outputFile = new File(targetPath);

		try {
			// An existing target is deleted first; otherwise its parent directories are created.
			if (!outputFile.exists()) {
				outputFile.getParentFile().mkdirs();
			} else {
				outputFile.delete();
			}
			int options = 100;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
			// lower the quality until the JPEG is at most about 1000 KB
			while (baos.toByteArray().length / 1024 > 1000) {
				options -= 10;
				baos.reset();
				bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}
			// The final write re-encodes at the quality the loop settled on rather than copying
			// the buffer.
			FileOutputStream outputStream = new FileOutputStream(outputFile);
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
				outputStream.flush();
			} finally {
				outputStream.close();
			}
		} catch (Exception e) {
		}
		return outputFile.getPath();
	}
}
