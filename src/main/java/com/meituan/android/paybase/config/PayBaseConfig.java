package com.meituan.android.paybase.config;

import com.meituan.android.paybase.common.analyse.cat.CatReporter;

/**
 * The pay modules' configuration: the pay SDK version and the monitoring report. The host's
 * initializer, when one is set, runs once before the configuration is first read.
 */
public final class PayBaseConfig {

	/** The version of the pay modules that reports carry. */
	public static final String NB_VERSION = "9.2.0";

	public interface Initializer {
		void initialize();
	}

	private static final PayBaseConfig INSTANCE = new PayBaseConfig();
	private static Initializer initializer;

	/** The pay platform's config values j, k and l that the host gives (none in this app). */
	public String configJ;
	public String configK;
	public String configL;

	private PayBaseConfig() {
	}

	public static synchronized void setInitializer(Initializer init) {
		initializer = init;
	}

	public static synchronized PayBaseConfig get() {
		Initializer init;
		synchronized (PayBaseConfig.class) {
			init = initializer;
			initializer = null;
		}
		if (init != null) {
			init.initialize();
		}
		return INSTANCE;
	}

	public static PayBaseConfig getInstance() {
		return get();
	}

	public String getConfigJ() {
		return configJ;
	}

	public String getConfigK() {
		return configK;
	}

	public String getConfigL() {
		return configL;
	}

	public String getNbVersion() {
		return NB_VERSION;
	}

	/** A monitoring record: the command and its code, with the extra text. */
	public void reportMonitor(long time, String command, int network, int tunnel, int code, int requestBytes,
			int responseBytes, int responseTime, String extra) {
		CatReporter.report(command, code + (extra == null ? "" : " " + extra));
	}
}
