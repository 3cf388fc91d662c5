// Stand-in for the app's S3 client manager (the AWS samples' client manager): gives the S3 stand-in's
// client, which reads objects from the folder named by the Java system property "lanvovia.s3.dir".
package com.amazonaws.c;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;

public final class AmazonClientManager {
    public AmazonS3Client getS3Client() {
        return new AmazonS3Client(new File(System.getProperty(PropertyLoader.FOLDER, "")));
    }
}
