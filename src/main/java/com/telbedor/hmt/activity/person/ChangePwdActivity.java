package com.telbedor.hmt.activity.person;

import android.app.Activity;

/**
 * 更改密码
 *
 */
public class ChangePwdActivity extends Activity {
}
