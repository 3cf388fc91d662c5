// Stand-in for the AWS SDK's S3ObjectInputStream: the bytes of an object of the S3 stand-in; abort() stops
// the download without reading the rest.
package com.amazonaws.services.s3.model;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class S3ObjectInputStream extends FilterInputStream {
    public S3ObjectInputStream(InputStream in) {
        super(in);
    }

    // Like the SDK's abort, it does not throw.
    public void abort() {
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
