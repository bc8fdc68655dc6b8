/*
 * Static helpers: a blank test for strings, plus whole-file byte reads and writes delegated to
 * Commons IO.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 字符串与文件工具
 */
public class ClientUtil {

	/**
	 * null、空串或只含空白时为 true
	 */
	public static boolean isBlank(String str) {
		// trim removes characters up to U+0020, so a space followed by a tab counts as blank, but
		// a full-width space does not.
		return str == null || str.trim().isEmpty();
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	public static byte[] readFileToByteArray(File file) throws IOException {
		return FileUtils.readFileToByteArray(file);
	}

	public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
		// Commons IO creates missing parent directories and overwrites an existing file.
		FileUtils.writeByteArrayToFile(file, data);
	}
}
