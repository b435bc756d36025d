package uni.UNIB807016;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "uni.UNIB807016";
	public static final String BUILD_TYPE = "release";
	public static final String UTSVersion = "42383037303136";
	public static final String OAK ="YOUR_OAK";
	public static final String VERSION_NAME = "100074";
	public static final int VERSION_CODE = 100074;
}
