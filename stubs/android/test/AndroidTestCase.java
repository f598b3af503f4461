/*
 * Stand-in for android.test.AndroidTestCase (android.test.base), which the android-all jar lacks:
 * a JUnit 3 TestCase that holds the Context a runner hands it.
 */
package android.test;

import android.content.Context;
import junit.framework.TestCase;

public class AndroidTestCase extends TestCase {

	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
