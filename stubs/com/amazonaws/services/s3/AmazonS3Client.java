// Stand-in for the AWS SDK's S3 client: an object is the file <folder>/<bucket>/<key>, where the folder is
// named by the Java system property "lanvovia.s3.dir" (see com.amazonaws.c.a). A missing object fails with
// an unchecked exception, as in the SDK.
package com.amazonaws.services.s3;

import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;

public class AmazonS3Client {
    private final File folder;

    public AmazonS3Client(File folder) {
        this.folder = folder;
    }

    private File file(String bucket, String key) {
        File file = new File(new File(folder, bucket), key);
        if (!file.isFile()) {
            throw new UncheckedIOException(new FileNotFoundException("No such object: " + bucket + "/" + key));
        }
        return file;
    }

    public S3Object getObject(GetObjectRequest request) {
        try {
            return new S3Object(new S3ObjectInputStream(new FileInputStream(file(request.getBucketName(), request.getKey()))));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ObjectMetadata getObjectMetadata(String bucket, String key) {
        return new ObjectMetadata(file(bucket, key).length());
    }
}
