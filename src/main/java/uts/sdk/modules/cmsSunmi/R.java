package uts.sdk.modules.cmsSunmi;

public final class R {
	private R() {}
}
