/*
 * Loads a properties file from a filesystem path into a private Properties object and answers
 * lookups by key. Each getInstance call builds a new object and rereads the file, so edits to the
 * file show up only in instances created afterwards.
 */
package cn.org.bjca.client.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * PDFClient.properties 的内容，每次 getInstance 都重新读取该路径的文件
 */
public class PDFClientConfig {

	private Properties properties = new Properties();

	private PDFClientConfig(String path) {
		try (InputStream in = new FileInputStream(path)) {
			properties.load(in);
		} catch (IOException ex) {
			// A missing or unreadable file makes construction fail with an unchecked exception
			// instead of producing an empty configuration.
			throw new UncheckedIOException(ex);
		}
	}

	public static PDFClientConfig getInstance(String path) {
		return new PDFClientConfig(path);
	}

	public String getConfigInfo(String key) {
		// Returns null when the key is absent.
		return properties.getProperty(key);
	}
}
