package com.selvitor.lanvovia.teams;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Iterator;
import java.util.regex.Pattern;

public final class PackageHelper {

    private Context context;
    private String packagePrefix = "com.selvitor.lanvovia";
    private int suffixIndex;

    public PackageHelper(Context context) {
    	this.context = context;
    }

    public PackageInfo findInstalledPackage(int i) {
    	PackageInfo result = null;
    	suffixIndex = i;
    	PackageInfo packageInfo = new PackageInfo();
    	boolean found = false;
    	Iterator<PackageInfo> packagesIterator = context.getPackageManager().getInstalledPackages(0).iterator();

    	while (!found && packagesIterator.hasNext()) {
	    	packageInfo = (PackageInfo) packagesIterator.next();
	    	String name = packageInfo.packageName;
	    	String pattern = packagePrefix + suffixIndex;
	    	if (suffixIndex == 1)
	    		pattern = packagePrefix + "(?![0-9])";
	    	found = Pattern.compile(pattern).matcher(name).find();
    	}
    	
    	if (found)
    		result = packageInfo;

    	return result;
    }

    public int getVersionCode() {
       	PackageInfo packageInfo = null;
    	int version = 0;
    	
    	try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		return version;
	}
    
    public boolean isPackageInstalled(String s) {
    	boolean flag = false;
    	
    	if (s != null && !"".equals(s)) {
    		try {
    			context.getPackageManager().getApplicationInfo(s, 8192);
    			flag = true;
    		}
    		catch (PackageManager.NameNotFoundException e) {
    		}
    	}
    	return flag;
    }
}
