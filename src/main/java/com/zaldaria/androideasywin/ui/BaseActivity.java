/*
 * Base for screens: onCreate sets the activity field, pushes the activity onto ActivityStack, runs
 * the preInit hook, inflates the layout from getLayoutId with ButterKnife binding, makes the
 * status bar translucent and then calls initViews, while onDestroy runs releaseResources and pops
 * it from the stack again. A touch-down outside the focused EditText closes the soft keyboard, and
 * onResume and onPause report to MobclickAgent.
 */
package com.zaldaria.androideasywin.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zaldaria.androideasywin.util.ActivityStack;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends AppCompatActivity{

    /**
     * Set to this in onCreate so subclasses can use the activity as a Context; it stays null until
     * onCreate runs.
     */
    protected Context activity;

    //隐藏输入法
    private void hideSoftInput(IBinder token){
        // Without a window token there is no window to hide the keyboard from, so nothing happens.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) BaseActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //触摸点是否在EditText之外
    private boolean isTouchOutsideEditText(View v, MotionEvent event){
        // Only an EditText counts; any other focused view, or no focus at all (null fails
        // instanceof), gives false and the keyboard stays.
        if (v instanceof EditText){
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top+v.getHeight();
            int right = left+v.getWidth();
            // Bounds are exclusive, so a touch on the edge counts as outside; e.g. a 300x80 field
            // at (100, 200) spans x 100..400 and y 200..280, and a touch at (50, 240) is outside.
            return !(event.getX()>left && event.getX()<right && event.getY()>top && event.getY()<bottom);
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar(){
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // ORing keeps every flag the window already had and only adds the translucent status flag.
        localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|localLayoutParams.flags);
        window.setAttributes(localLayoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so the keyboard check runs once per gesture rather than on
        // every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)){
                hideSoftInput(v.getWindowToken());
            }

        }
        // The event is always forwarded, so hiding the keyboard never swallows the tap.
        return super.dispatchTouchEvent(event);
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void preInit(){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ActivityStack.getInstance().push(this);
        // Runs before any layout is set.
        preInit();
        setContentView(getLayoutId());
        setTranslucentStatusBar();
        initViews();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs before the activity leaves ActivityStack.
        releaseResources();
        ActivityStack.getInstance().pop(this);
    }

    protected void releaseResources(){}

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below to bracket each visible period for analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
