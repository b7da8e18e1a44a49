/*
 * Reads every field of R's nested classes by reflection as an int id and checks that its top byte
 * is 0x7f. Its second byte must be shared within one nested class and differ between classes, and
 * no id value may repeat.
 */
package com.ralnerex.science15319;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
  @Test
  public void idsAreInAppPackageWithOneTypeBytePerClassAndUnique() throws Exception {
    Map<Integer, String> types = new HashMap<>();
    Map<Integer, String> ids = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        // For example, id 0x7f020001 gives type byte 0x02 here and package byte 0x7f on the next
        // line.
        int idType = (id >> 16) & 0xff;
        assertEquals(name + " package", 0x7f, id >>> 24);
        // The first field of each class claims the type byte that every later field must match.
        if (typeByte == null) {
          typeByte = idType;
          String other = types.put(typeByte, type.getSimpleName());
          assertNull(name + " type byte also used by " + other, other);
        }
        assertEquals(name + " type byte", (int) typeByte, idType);
        String other = ids.put(id, name);
        assertNull(name + " id also used by " + other, other);
      }
    }
    // Without this, an R with no fields would pass.
    assertTrue(ids.size() > 0);
  }
}
