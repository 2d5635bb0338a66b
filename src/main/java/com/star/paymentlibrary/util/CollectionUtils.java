/*
 * Small static helpers for collections, main-thread checks and installed-package lookup.
 */
package com.star.paymentlibrary.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {
	   /*过滤空对象*/
	   public static <T> List<T> filterNonNull(@NonNull Collection<T> collection) {
	        // Returns a new list in the same order, e.g. [a, null, b] gives [a, b]; the input is
	        // left unchanged.
	        List<T> list = new ArrayList<>(collection.size());
	        for (T t : collection) {
	            if (t != null) {
	                list.add(t);
	            }
	        }
	        return list;
	    }
	   
	    /** 判断当前线程是否为主线程 */
	    public static boolean isMainThread() {
	        return Looper.myLooper() == Looper.getMainLooper();
	    }
	    
	    //判断当前ID对用的应用版本是否已经被安装
	    public static boolean isPackageInstalled(Context context ,String packageName){
	    	// A null or empty name returns false without querying the package manager.
	    	if(packageName == null || "".equals(packageName)){
	    		return false;
	    	}
	    	
	    	List<PackageInfo> pm = context.getPackageManager().getInstalledPackages(0);
	    	if(pm == null || pm.isEmpty()) 
	    		return false;
	    	else{
	    		// Linear scan over every installed package; the first exact name match returns
	    		// true.
	    		for(int i=0; i<pm.size(); i++){
	    			if(packageName.equals(pm.get(i).packageName))
	    				return true;
	    		}
	    	}
	    	
	    	return false;
	    	
	    }
	    
}
