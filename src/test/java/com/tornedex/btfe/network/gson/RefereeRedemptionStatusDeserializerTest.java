package com.tornedex.btfe.network.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tornedex.btfe.models.RedemptionStatus2;
import com.tornedex.btfe.models.RefereeRedemptionStatus;
import org.junit.Test;

/** A referee's status is read from its wire value; an entry whose status is unknown is dropped. */
public class RefereeRedemptionStatusDeserializerTest {
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(RefereeRedemptionStatus.class, new RefereeRedemptionStatusDeserializer())
            .create();

    @Test
    public void readsKnownStatusesAndDropsUnknownOnes() {
        RefereeRedemptionStatus status = gson.fromJson(
                "{\"name\":\"Sam\",\"id\":\"r1\",\"status\":\"BonusAvailable\"}", RefereeRedemptionStatus.class);
        assertEquals(RedemptionStatus2.BONUS_AVAILABLE, status.getStatus());
        assertEquals("Sam", status.getRefereeName());

        assertNull(gson.fromJson("{\"name\":\"Sam\",\"id\":\"r1\",\"status\":\"Sent\"}", RefereeRedemptionStatus.class));
    }
}
