package com.zaldaria.androideasywin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Vertical group that keeps at most one ZjjRechargeMethodLayout child checked; clicking a new
 * child moves the check, clicking the checked one fires OnItemListener instead.
 */
public class ZjjRechargeMethodGroup extends LinearLayout{
	
	/**
     * Interface definition for a callback to be invoked when the already
     * checked item in this group is clicked again.
     */
	
	public static interface OnItemListener {
       
        /**
         * <p>Called when the already checked item is clicked again.</p>
         *
         * @param group the group in which the item was clicked
         * @param checkedId the unique identifier of the clicked item
         */
        public void onItemSelected(ZjjRechargeMethodGroup group, int checkedId, ZjjRechargeMethodLayout checkedValueId);
    }
    
    public static interface OnItemCheckedListener {
       
        /**
         * <p>Called when the checked item has changed. When the
         * selection is cleared, checkedId is -1.</p>
         *
         * @param group the group in which the checked item has changed
         * @param checkedId the unique identifier of the newly checked item
         */
        public void onItemChecked(ZjjRechargeMethodGroup group, int checkedId, ZjjRechargeMethodLayout checkedValueId);
    }
	
	// holds the checked id; the selection is empty by default
    private int checkedId = -1;

    // callbacks for selection changes and repeated clicks
    private OnItemCheckedListener checkedListener;
    private OnItemListener itemListener;
    
    // tracks children layout state
    private HierarchyListener hierarchyListener;

    /**
     * Not read anywhere in this class; ids come from newViewId.
     */
    private AtomicInteger uniqueId = new AtomicInteger(1);
    
    // handles click events for the children layout views
    private OnClickListener clickListener;
    
    /**
     * Initialises the <code>ZjjRechargeMethodGroup</code> and sets the orientation to
     * vertical.
     */
    public ZjjRechargeMethodGroup(Context context) { 
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }
    
    /**
     * Initialises the <code>ZjjRechargeMethodGroup</code> and sets the orientation to
     * vertical.
     */
    public ZjjRechargeMethodGroup(Context context, AttributeSet attrs) { 
        super(context, attrs);
        setOrientation(VERTICAL);
        initListeners();
	}
    
    /**
     * Initialises the internal click listener and the hierarchy change
     * listener.
     */
    private void initListeners() {
        clickListener = new ClickListener();
        hierarchyListener = new HierarchyListener();
        // Goes through super because HierarchyListener must stay installed to wire click handling
        // on every added child.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }
    

    private void setItemChecked(int id, boolean checked) {
        View checkBox = findViewById(id);
        if (checkBox instanceof ZjjRechargeMethodLayout) {
            ((ZjjRechargeMethodLayout) checkBox).setChecked(checked);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
        ZjjRechargeMethodLayout zjjChoice = (ZjjRechargeMethodLayout) findViewById(checkedId);
        // Throws if no OnItemCheckedListener was set, so one must be registered before any
        // selection or before adding a checked child. For -1 the looked-up view is null.
        checkedListener.onItemChecked(this, checkedId, zjjChoice);
    }
    
    private void setOnClick(int id) {
        checkedId = id;
        ZjjRechargeMethodLayout zjjChoice = (ZjjRechargeMethodLayout) findViewById(checkedId);
        // Same for OnItemListener: a repeated click on the checked child fails unless it is set.
        itemListener.onItemSelected(this, checkedId, zjjChoice);
    }
    
    private class HierarchyListener implements OnHierarchyChangeListener {
        /** {@inheritDoc} */
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (parent == ZjjRechargeMethodGroup.this && child instanceof ZjjRechargeMethodLayout) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                	// Children need a real id because selection is tracked by id and resolved with
                	// findViewById.
                	id = newViewId();
                    child.setId(id);
                }
                // Replaces any click listener the child already had.
                child.setOnClickListener(clickListener);
            }

            if (onHierarchyChangeListener != null) {
                onHierarchyChangeListener.onChildViewAdded(parent, child);
            }
        }
        /** {@inheritDoc} */
        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == ZjjRechargeMethodGroup.this && child instanceof ZjjRechargeMethodLayout) {
                child.setOnClickListener(null);
            }

            if (onHierarchyChangeListener != null) {
                onHierarchyChangeListener.onChildViewRemoved(parent, child);
            }
        }
        /**
         * Never assigned here, so the forwarding calls above do nothing.
         */
        private OnHierarchyChangeListener onHierarchyChangeListener;
    }
    
    private class ClickListener implements OnClickListener {
        /** {@inheritDoc} */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            performSelect(id);
        }
        
    }

    @Override
    public void addView(View child) {
    	// a child added in checked state replaces the current selection
        if (child instanceof ZjjRechargeMethodLayout) {
            ZjjRechargeMethodLayout checkBox = (ZjjRechargeMethodLayout)child;
            if (checkBox.isChecked()) {
                // Unchecks the old child before recording the new one, keeping a single check.
                if (checkedId != -1) {
                    setItemChecked(checkedId, false);
                }

                // Runs before super.addView, so the callback's findViewById returns null for this
                // child, and a child without an id is recorded as View.NO_ID (also -1) since the
                // id is generated only once it is attached.
                setCheckedId(checkBox.getId());
            }
        }

        // Only this single-argument overload checks the child's state; children added through
        // other addView overloads or inflated from XML skip this block.
        super.addView(child);
    }
    
    public void performSelect(int checkedId) {
    	// -1 always takes the first branch, so performSelect(-1) clears the selection and reports
    	// -1 to the checked listener, even when nothing was checked.
    	if (checkedId == -1 || checkedId != this.checkedId) {
            if (this.checkedId != -1) {
                setItemChecked(this.checkedId, false);
            }
            if (checkedId != -1) {
                setItemChecked(checkedId, true); 
            }
            setCheckedId(checkedId);
        } else {
            // Reached only when the id equals the current one, so the checked state is left as is.
            setOnClick(checkedId);
        }
    }

    public int newViewId() {
            return View.generateViewId();
    }

    /**
     * <p>Sets the listener to be called when the checked state of one of the
     * ZjjRechargeMethodLayout is changed.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        checkedListener = listener;
    }
    
    /**
     * <p>Sets the listener to be called when the already checked
     * ZjjRechargeMethodLayout is clicked again.</p>
     *
     * @param listener the callback to call on a repeated click
     */
    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }
    
}
