/*
 * Stands in for androidx.activity's ComponentActivity (see README): the Activity MainActivity
 * extends and sets as the owner tags of its decor view.
 */
package unnamed;

import android.app.Activity;

public class BaseActivity extends Activity {}
