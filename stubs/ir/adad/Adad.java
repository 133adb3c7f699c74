/*
 * Stand-in for the Adad ad SDK, which no registry serves and which is not rebuilt here: it shows
 * no ads, it only keeps the state the app sets, so that what the banner logic decided can be seen.
 */
package ir.adad;

public class Adad {
	private static boolean disabled = false;
	private static boolean testMode = false;

	public static void setDisabled(boolean isDisabled) {
		disabled = isDisabled;
	}

	public static boolean isDisabled() {
		return disabled;
	}

	public static void setTestMode(boolean isTestMode) {
		testMode = isTestMode;
	}
}
