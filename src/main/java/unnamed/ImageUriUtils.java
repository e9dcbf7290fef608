/*
 * Manages image files in a folder on external storage. getAppDir and getImageDir build the folder
 * paths, creating the folders on demand, and newImageFileName gives each new file a timestamped,
 * sequence-numbered name. copyUriToAppDir copies a local file into the folder and downloadImage
 * starts an Ion download there; both return the destination path. The remaining methods turn URIs
 * into Files, read file sizes and read whole files into bytes.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.koushikdutta.ion.Ion;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.SneakyThrows;

public class ImageUriUtils {
	/**
	 * Process-wide counter; incrementAndGet keeps names distinct even across threads.
	 */
	private static final AtomicInteger sNameSeq = new AtomicInteger();

	public static String newImageFileName(String imageExt) {
		// The time resolves only to the second ("sss" is seconds again), so a running sequence
		// number keeps names made in the same second apart.
		String ret = DateUtils2.formatNow("yyyy-MM-dd-HH-mm-ss-sss") + "-"
				+ sNameSeq.incrementAndGet() + "."
				+ imageExt;
		return ret;
	}

	/**
	 * Returns the storage root with a trailing separator plus 'hongniang/', or null when no
	 * external storage directory is available.
	 */
	public static String getAppDir() {
		File extStorage = Environment.getExternalStorageDirectory();
		if (extStorage == null) {
			return null;
		}
		String appDir = extStorage.getAbsolutePath();
		if (!appDir.endsWith("/") && !appDir.endsWith("\\")) {
			appDir += "/";
		}
		appDir += "hongniang/";
		return appDir;
	}

	public static boolean fileExists(Uri uri) {
		if (uri == null)
			return false;
		// Treats the URI's path component as a local file path.
		File file = new File(uri.getPath());
		return file.exists();
	}

	/**
	 * File.length returns 0 when the file does not exist.
	 */
	public static long getFileLength(Uri uri) {
		if (uri == null)
			return 0;
		File file = new File(uri.getPath());
		if (file == null)
			return 0;
		return file.length();
	}

	public static String getImageDir() {
		String result = null;
		// ensureAppDir must run first because mkdir creates only the last path level; the images
		// folder can be made only once the app folder exists.
		if (getAppDir() != null && ensureAppDir()) {
			File f = new File(getAppDir() + "images/");
			if (!f.exists()) {
				f.mkdir();
			}
			result = getAppDir() + "images/";
		}
		return result;
	}

	public static boolean ensureAppDir() {
		String appDir = getAppDir();
		if (appDir != null) {
			File dir = new File(appDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			// Returns true whenever the path is known, whether or not mkdir succeeded.
			return true;
		} else {
			return false;
		}
	}

	@SneakyThrows
	public static void copyFile(File src, File dst) {
		InputStream in = new FileInputStream(src);
		OutputStream out = null;

		// Transfer bytes from in to out
		byte[] buf = new byte[4096];
		int len;
		try {
			out = new FileOutputStream(dst);
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			throw e;
		} finally {
			try {
				in.close();
			} finally {
				if (out != null) {
					out.close();
				}
			}
		}
	}

	public static String copyUriToAppDir(Uri uri) {
		if (uri == null)
			return null;
		String appDir = getImageDir();
		if (appDir == null) {
			return null;
		}

		File src = new File(uri.getPath());

		// Keeps the source file's extension and falls back to jpg when there is none.
		String ext = getFileExtension(uri.getPath());
		if (ext == null) {
			ext = "jpg";
		}
		String pictureFileName = newImageFileName(ext);
		String copiedPictureFileName = appDir + pictureFileName;
		File dst = new File(copiedPictureFileName);

		try {
			// Any copy failure yields null instead of a path.
			copyFile(src, dst);
		} catch (Exception e) {
			return null;
		}

		return copiedPictureFileName;
	}

	/**
	 * Takes the text after the last dot, or null when there is no dot or the dot is last:
	 * 'a/b.png' gives 'png' and 'photo.' gives null.
	 */
	public static String getFileExtension(String filename) {
		String result = null;
		int dotIndex = filename.lastIndexOf(".");
		if (dotIndex < 0 || dotIndex >= (filename.length() - 1)) {
			result = null;
		} else {
			result = filename.substring(dotIndex + 1);
		}
		return result;
	}

	public static List<File> uriListToFiles(List<String> uriList) {
		List<File> result = new ArrayList<File>(uriList.size());
		for (String uriStr : uriList) {
			Uri uri = Uri.parse(uriStr);
			File picFile = new File(uri.getPath());
			result.add(picFile);
		}
		return result;
	}

	public static String downloadImage(Context context, String strUrl) {
		if (strUrl == null)
			return null;
		String dstPath = null;
		String appDir = getImageDir();
		if (appDir == null) {
			return null;
		}

		String fileExt = getFileExtension(strUrl);
		if (fileExt == null) {
			fileExt = "jpg";
		}
		String pictureFileName = newImageFileName(fileExt);
		dstPath = appDir + pictureFileName;
		// The path is returned as soon as the Ion request is issued. The file is written
		// asynchronously and may not exist yet when the caller uses it.
		Ion.with(context).load(strUrl).write(new File(dstPath));
		return dstPath;
	}

	/**
	 * Returns null for an empty path or when the file cannot be opened or read.
	 */
	public static byte[] readFileBytes(String filePath) {
		byte[] b = null;
		if (!TextUtils.isEmpty(filePath)) {
			try {
				File file = new File(filePath);
				FileInputStream in = new FileInputStream(file);
				ByteArrayOutputStream bout = new ByteArrayOutputStream(1000);
				byte[] temp = new byte[1000];
				int size = 0;
				try {
					while ((size = in.read(temp)) != -1) {
						bout.write(temp, 0, size);
					}
				} finally {
					in.close();
				}
				bout.close();
				b = bout.toByteArray();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return b;
	}
}
