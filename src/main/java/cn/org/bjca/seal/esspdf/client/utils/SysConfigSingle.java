/*
 * Lazily loads one properties file from the classpath into a single shared instance on the first
 * getInstance call. Later calls reuse that instance, so changes to the file are not seen again.
 */
package cn.org.bjca.seal.esspdf.client.utils;

import java.io.InputStream;
import java.util.Properties;

/**
 * 系统配置，读自类路径上的 SysConfig.properties
 */
public class SysConfigSingle {

	private static SysConfigSingle single = null;
	private Properties properties = new Properties();

	private SysConfigSingle() throws Exception {
		try (InputStream in = SysConfigSingle.class.getResourceAsStream("/SysConfig.properties")) {
			properties.load(in);
		}
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance. If loading throws,
	 * single stays null and the next call tries again.
	 */
	public static synchronized SysConfigSingle getInstance() throws Exception {
		if (single == null)
			single = new SysConfigSingle();
		return single;
	}

	public String getSysConfigInfo(String key) {
		return properties.getProperty(key);
	}
}
