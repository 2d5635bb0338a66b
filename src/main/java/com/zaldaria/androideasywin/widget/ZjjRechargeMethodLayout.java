/*
 * A choice row that inflates a title and an icon into itself, keeps a display name and an integer
 * on the title view, and shows its checked state by swapping the icon's background.
 */
package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldaria.androideasywin.R;

public class ZjjRechargeMethodLayout extends RelativeLayout{

	private TextView titleView;
	private ImageView iconView;
	private boolean checked = false;
	
	public ZjjRechargeMethodLayout(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.view_zjj_recharge_method_choice, this);
		titleView = (TextView) view.findViewById(R.id.zjj_choice_title);
		iconView = (ImageView) view.findViewById(R.id.zjj_choice_icon);
	}

	/**
	 * Unlike the Context-only constructor, this one inflates nothing, so titleView and iconView
	 * stay null.
	 */
	public ZjjRechargeMethodLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setLabel(int type, String showName, int mobileRelated){
		// Types 0 to 4 all set the same text; any other type leaves the old text, while the tag
		// below is still set.
		switch(type){
		case 0:
			titleView.setText(showName);
			break;
		case 1:
			titleView.setText(showName);
			break;
		case 2:
			titleView.setText(showName);
			break;
		case 3:
			titleView.setText(showName);
			break;
		case 4:
			titleView.setText(showName);
			break;
		}
		titleView.setTag(mobileRelated);
	}
	
	public int getMobileRelated(){
		// Unboxes the tag stored by setLabel, so setLabel must have run first.
		return (Integer) titleView.getTag();
	}
	
	public String getShowName(){
		return titleView.getText().toString();
	}
	
	public boolean isChecked() {
        return checked;
    }
	
	/**
     * <p>Changes the checked state of this button.</p>
     *
     * @param checked true to check the button, false to uncheck it
     */
    public void setChecked(boolean checked) {
        // Returning on an unchanged state skips resetting the same background.
        if (this.checked == checked) {
            return;
        }
        
        if(checked){
        	iconView.setBackgroundResource(R.drawable.recharge_default_pitch);
        }else{
        	iconView.setBackgroundResource(R.drawable.choice_default);
        }
        this.checked = checked;
    }
	
}
