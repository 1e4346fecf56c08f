/*
 * Round-trips a PropertyContainerImpl subclass through Java object serialization and checks that
 * its properties survive.
 */
package cn.com.dalderix.rbac.util.property;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class PropertyContainerImplTest {

    /**
     * A static nested class needs no outer instance, so only the container itself is serialized.
     */
    static class Container extends PropertyContainerImpl {
    }

    @Test
    public void aContainerIsSerializedWithItsProperties() throws Exception {
        Container container = new Container();
        // addProperty takes the value first and the key second: getProperty("k") must answer "v".
        container.addProperty("v", "k");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(container);
        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("v", ((Container) back).getProperty("k"));
    }
}
