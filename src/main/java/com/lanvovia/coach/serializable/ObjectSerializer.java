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
        Object result;
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            ObjectInputStream objectInput = new ObjectInputStream(input);
            result = objectInput.readObject();
            objectInput.close();
            input.close();
        } catch (ClassNotFoundException | IOException e) {
            result = null;
        }
        return result;

    }

    /**
     * turn objects into byte[]
     *
     * @param obj objects
     * @return all bytes in byte[], or null if writing failed
     */
    public static byte[] serialize(Object obj) {
        byte[] result = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ObjectOutputStream objectOutput = new ObjectOutputStream(output);
            objectOutput.writeObject(obj);
            objectOutput.close();
            output.close();
            result = output.toByteArray();
        } catch (IOException e) {
        }
        return result;
    }

}
