/*
 * Main screen: BaseActivity shows main_activity_main and binds its views, and init adds no further
 * setup.
 */
package com.yc.english.main.view.activitys;

import com.yc.english.R;

import yc.com.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    public void init() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_main;
    }
}
