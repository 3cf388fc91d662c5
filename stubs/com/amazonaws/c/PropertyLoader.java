// Stand-in for the app's S3 settings check (the AWS samples' property loader): hasCredentials()
// tells whether the S3 stand-in is configured, that is whether the Java system property "lanvovia.s3.dir"
// names its folder.
package com.amazonaws.c;

public final class PropertyLoader {
    static final String FOLDER = "lanvovia.s3.dir";
    private static final PropertyLoader instance = new PropertyLoader();

    private PropertyLoader() {
    }

    public static PropertyLoader getInstance() {
        return instance;
    }

    public boolean hasCredentials() {
        String folder = System.getProperty(FOLDER);
        return folder != null && folder.length() > 0;
    }
}
