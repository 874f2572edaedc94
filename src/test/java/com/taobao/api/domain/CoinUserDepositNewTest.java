/*
 * Checks that CoinUserDepositNew maps creditLimit to the API name credit_limit and keeps its
 * values through a Java serialization round trip.
 */
package com.taobao.api.domain;

import static org.junit.Assert.assertEquals;

import com.taobao.api.internal.mapping.ApiField;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CoinUserDepositNewTest {
    @Test
    public void keepsApiNamesAndSerializes() throws Exception {
        // Read by reflection from the declared field, so renaming the field breaks this test even
        // if the getters stay.
        assertEquals("credit_limit", CoinUserDepositNew.class.getDeclaredField("creditLimit").getAnnotation(ApiField.class).value());

        CoinUserDepositNew deposit = new CoinUserDepositNew();
        deposit.setCreditLimit(5000L);
        deposit.setUserNick("player");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(deposit);
        }
        // Writes and reads back through byte arrays; readObject needs the class to be
        // Serializable.
        CoinUserDepositNew copy = (CoinUserDepositNew) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Long.valueOf(5000L), copy.getCreditLimit());
        assertEquals("player", copy.getUserNick());
    }
}
