/*
 * Wraps PackageManager lookups on the given context. It can find an installed package by a
 * sport-numbered name pattern, read this app's own version code, and test whether a package name
 * is known.
 */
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

    /**
     * Returns the first installed package whose name matches the pattern, or null. The prefix dots
     * are unescaped and find() searches anywhere in the name, so sport 3 matches
     * "com.selvitor.lanvovia3" and also "com.selvitor.lanvovia31".
     */
    public PackageInfo findInstalledPackage(int sportNumber) {
    	PackageInfo result = null;
    	suffixIndex = sportNumber;
    	PackageInfo packageInfo = new PackageInfo();
    	boolean found = false;
    	Iterator<PackageInfo> packagesIterator = context.getPackageManager().getInstalledPackages(0).iterator();

    	while (!found && packagesIterator.hasNext()) {
	    	packageInfo = packagesIterator.next();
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

    /**
     * Returns this app's own versionCode, or 0 if the lookup throws NameNotFoundException.
     */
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
    
    public boolean isPackageInstalled(String packageName) {
    	boolean flag = false;
    	
    	// Null or empty names give false without a lookup.
    	if (packageName != null && !"".equals(packageName)) {
    		try {
    			// GET_UNINSTALLED_PACKAGES also finds apps removed but with their data kept; a
    			// NameNotFoundException leaves the result false.
    			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
    			flag = true;
    		}
    		catch (PackageManager.NameNotFoundException e) {
    		}
    	}
    	return flag;
    }
}
