package com.lanvovia.coach.serializable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This class is the class to do serialization.
 *
 * serialize (objects to byte[]) deserialize (byte[] back to objects)
 *
 */
public final class ObjectSerializer {

    /**
     * turn bytes back to objects
     *
     * @param data all bytes
     * @return objects, or null if reading failed
     */
    public static Object deserialize(byte[] data) {
        Object feature;
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            ObjectInputStream obj = new ObjectInputStream(input);
            feature = obj.readObject();
            obj.close();
            input.close();
        } catch (ClassNotFoundException | IOException e) {
            feature = null;
        }
        return feature;

    }

    /**
     * turn objects into byte[]
     *
     * @param obj objects
     * @return all bytes in byte[], or null if writing failed
     */
    public static byte[] serialize(Object obj) {
        byte[] feature = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ObjectOutputStream object = new ObjectOutputStream(output);
            object.writeObject(obj);
            object.close();
            output.close();
            feature = output.toByteArray();
        } catch (IOException e) {
        }
        return feature;
    }

}
