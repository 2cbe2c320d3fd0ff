package bratano.heroine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bratano.common.apirequest.ApiClient;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import storefront.StorefrontServer;

/**
 * Starts the storefront stand-in once, on a free localhost port, points ApiClient at it, and idles
 * the main looper until a screen has what a test waits for.
 */
public class TestSupport {

	private static StorefrontServer server;

	public static synchronized void startServer() throws Exception {
		if (server == null) {
			server = new StorefrontServer(0);
			server.start();
			System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getUrl());
		}
	}

	/**
	 * Retrofit posts its answers to the main looper, and Picasso's retries wait on Robolectric's
	 * clock: both move on while this waits.
	 */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (!done.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}
}
