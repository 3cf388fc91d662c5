// Stand-in for the app's S3 settings check (the AWS samples' property loader): b() tells whether the S3
// stand-in is configured, that is whether the Java system property "lanvovia.s3.dir" names its folder.
package com.amazonaws.c;

public final class b {
    static final String FOLDER = "lanvovia.s3.dir";
    private static final b instance = new b();

    private b() {
    }

    public static b a() {
        return instance;
    }

    public boolean b() {
        String folder = System.getProperty(FOLDER);
        return folder != null && folder.length() > 0;
    }
}
