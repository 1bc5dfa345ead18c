package app.base;

import android.app.Activity;

/**
 * Base of every lottery screen. The Java helpers hold screens under this type and cast them back
 * to their own class.
 */
public class BaseActivity extends Activity {
}
