/*
 * Checks where the launch screen goes after its splash delay, driven entirely by Robolectric's
 * looper clock. A stored signed-in flag sends it to the dashboard, and without one it lands on the
 * login fragment. The second test also renders the resulting window to a PNG image.
 */
package bratano.heroine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import bratano.common.util.Constants;
import bratano.common.util.SharedPreferencesManager;
import bratano.heroine.ui.activity.DashBoardActivity;
import bratano.heroine.ui.activity.LaunchActivtiy;
import bratano.heroine.ui.fragments.LoginFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

	@Test
	public void splashOpensDashboardWhenSignedIn() {
		// The flag is written before the activity is built, so the launch code reads it already
		// set when it decides where to go.
		SharedPreferencesManager.getInstance(RuntimeEnvironment.getApplication())
				.setBoolean(Constants.USER_AUTHENTICATED, true);
		LaunchActivtiy activity = Robolectric.buildActivity(LaunchActivtiy.class).setup().get();
		// The checks at 1900 ms and again 100 ms later confine the splash delay to more than 1900
		// and at most 2000 ms of looper time.
		TestSupport.idle(1900);
		assertFalse(activity.isFinishing());
		TestSupport.idle(100);
		assertTrue(TestSupport.started(activity, DashBoardActivity.class));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Also the README's start: saves the screen the launcher shows to target/launch-screen.png.
	 */
	@Test
	public void splashThenLoginScreen() throws Exception {
		TestSupport.startServer();
		// This is a MAIN/LAUNCHER intent, the same kind the home screen sends, so the activity
		// starts as it would from the launcher icon.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		LaunchActivtiy activity = Robolectric.buildActivity(LaunchActivtiy.class, launcher).setup().get();
		TestSupport.idle(2000);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);

		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, and native graphics mode makes draw()
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/launch-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
