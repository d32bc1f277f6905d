// Stand-in for the game-centre SDK's sign-in and payment screen, which is not rebuilt here: a
// plain Activity.
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
