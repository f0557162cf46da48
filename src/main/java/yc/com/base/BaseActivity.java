/*
 * Base for screens. onCreate optionally makes the status bar translucent, then inflates the
 * subclass's getLayoutId(), binds annotated views with ButterKnife, and only then calls init().
 * Subclasses supply a layout and setup code rather than overriding onCreate.
 */
package yc.com.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarMateria()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only after
        // inflation; init runs after binding so bound fields are already set.
        ButterKnife.bind(this);
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

    /**
     * 是否沉浸式状态栏
     */
    public boolean isStatusBarMateria() {
        return false;
    }
}
